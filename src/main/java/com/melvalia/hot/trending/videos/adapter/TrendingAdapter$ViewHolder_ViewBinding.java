/*
 * Fills the view fields of TrendingAdapter.ViewHolder from a row's views and clears them again on
 * unbind. ButterKnife.bind finds this class by the holder's binary name plus "_ViewBinding".
 */
package com.melvalia.hot.trending.videos.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TrendingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TrendingAdapter.ViewHolder target;

  @UiThread
  public TrendingAdapter$ViewHolder_ViewBinding(TrendingAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException naming the quoted
    // field.
    target.imgTrending = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'imgTrending'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_trending, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot, because a second call finds null.
    this.target = null;

    target.imgTrending = null;
    target.tvTitle = null;
  }
}
