/*
 * Connects DownloadedListActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id and fails if a view is missing or is of another type. unbind nulls
 * the fields and can run only once.
 */
package com.melvalia.hot.trending.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.R;

public class DownloadedListActivity_ViewBinding implements Unbinder {
  public DownloadedListActivity target;

  @UiThread
  public DownloadedListActivity_ViewBinding(DownloadedListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadedListActivity_ViewBinding(DownloadedListActivity target, View source) {
    this.target = target;

    // txtMessage and button2 are required here too, so the layout must contain them even though
    // the activity does not read them.
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txtMessage, "field 'txtMessage'", TextView.class);
    target.button2 = Utils.findRequiredViewAsType(source, R.id.button2, "field 'button2'", Button.class);
    target.relNoFavouriteRecode = Utils.findRequiredViewAsType(source, R.id.relNoFavouriteRecode, "field 'relNoFavouriteRecode'", RelativeLayout.class);
    target.downloadRecyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'downloadRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running twice.
    this.target = null;

    target.txtMessage = null;
    target.button2 = null;
    target.relNoFavouriteRecode = null;
    target.downloadRecyclerView = null;
  }
}
