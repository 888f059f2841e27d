/*
 * Fills CategoryListActivity's six @BindView fields by looking up each view id in a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each lookup is required: Utils.findRequiredViewAsType fails when the id is
 * absent or the view has another type, and names the field in its message.
 */
package com.melvalia.hot.trending.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvalia.R;

public class CategoryListActivity_ViewBinding implements Unbinder {
    public CategoryListActivity target;

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target) {
        // Binding against the decor view covers the whole content set by setContentView, so this
        // must run after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryListActivity_ViewBinding(CategoryListActivity target, View source) {
        this.target = target;

        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
        target.relScreenLoder = Utils.findRequiredViewAsType(source, R.id.rel_screen_loder, "field 'relScreenLoder'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.fabGoToTop = Utils.findRequiredViewAsType(source, R.id.fabGoToTop, "field 'fabGoToTop'", FloatingActionButton.class);
        target.flAdplaceholder = Utils.findRequiredViewAsType(source, R.id.fl_adplaceholder, "field 'flAdplaceholder'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryListActivity target = this.target;
        // unbind works once. target is nulled first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not reached after unbinding.
        target.progressBar2 = null;
        target.relScreenLoder = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.fabGoToTop = null;
        target.flAdplaceholder = null;
    }
}
