/*
 * Wires each view field of VideoDescActivity to its view in the layout by resource id, and clears
 * those fields again when the binding is released. Either constructor resolves every field through
 * Butter Knife's Utils lookups, against an explicit root view or against the activity's window
 * decor view. A lookup fails with an exception when an id is absent or has the wrong type.
 * unbind() works once per binding and reverses every assignment, so the activity must not use
 * these fields after it.
 */
package com.melvalia.hot.trending.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.ads.NativeAdLayout;
import com.melvalia.R;
import com.google.android.gms.ads.AdView;

public class VideoDescActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind() sets this to null, which is how a second
     * unbind() call is detected.
     */
    public VideoDescActivity target;

    @UiThread
    public VideoDescActivity_ViewBinding(VideoDescActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set; otherwise the required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches source's hierarchy for the id and casts the view to the given class. It
     * throws IllegalStateException naming the quoted field if the view is missing or of another
     * type. A failure part way leaves the earlier fields already assigned.
     */
    @UiThread
    public VideoDescActivity_ViewBinding(VideoDescActivity target, View source) {
        this.target = target;

        target.imgInstragramAction = Utils.findRequiredViewAsType(source, R.id.imgInstragramAction, "field 'imgInstragramAction'", ImageView.class);
        target.imgShareAction = Utils.findRequiredViewAsType(source, R.id.imgShareAction, "field 'imgShareAction'", ImageView.class);
        target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
        target.imgFavourite = Utils.findRequiredViewAsType(source, R.id.imgFavourite, "field 'imgFavourite'", ImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgSharefbandroid = Utils.findRequiredViewAsType(source, R.id.imgSharefbandroid, "field 'imgSharefbandroid'", ImageView.class);
        target.layoutHeaderDetails = Utils.findRequiredViewAsType(source, R.id.layoutHeaderDetails, "field 'layoutHeaderDetails'", FrameLayout.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
        target.imageViewThumbDetails = Utils.findRequiredViewAsType(source, R.id.imageViewThumbDetails, "field 'imageViewThumbDetails'", ImageView.class);
        target.imgPlayIco = Utils.findRequiredViewAsType(source, R.id.imgPlayIco, "field 'imgPlayIco'", ImageView.class);
        target.layoutHeaderContainer = Utils.findRequiredViewAsType(source, R.id.layoutHeaderContainer, "field 'layoutHeaderContainer'", FrameLayout.class);
        target.txtVideoTitleDetails = Utils.findRequiredViewAsType(source, R.id.txtVideoTitleDetails, "field 'txtVideoTitleDetails'", TextView.class);
        target.imgShareWhatsandroid = Utils.findRequiredViewAsType(source, R.id.imgShareWhatsandroid, "field 'imgShareWhatsandroid'", ImageView.class);
        target.imgDownloadVideoDetails = Utils.findRequiredViewAsType(source, R.id.imgDownloadVideoDetails, "field 'imgDownloadVideoDetails'", ImageView.class);
        target.imgdownloadview = Utils.findRequiredViewAsType(source, R.id.imgdownloadview, "field 'imgdownloadview'", ImageView.class);
        // A NumberProgressBar from the numberprogressbar library, unlike the platform ProgressBar
        // used for progressBarRelatednew below, so the layout must declare that exact class for
        // the cast to succeed.
        target.progressBarDownloadNumber = Utils.findRequiredViewAsType(source, R.id.progressBarDownloadNumber, "field 'progressBarDownloadNumber'", NumberProgressBar.class);
        target.imgCancelDownload = Utils.findRequiredViewAsType(source, R.id.imgCancelDownload, "field 'imgCancelDownload'", ImageView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
        // Bound under the generic id textView2; the same id feeds the addHeaderText field in
        // VideoViewActivity's binding.
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.layoutAdsContainer = Utils.findRequiredViewAsType(source, R.id.layoutAdsContainer, "field 'layoutAdsContainer'", FrameLayout.class);
        target.recyclerViewRelated = Utils.findRequiredViewAsType(source, R.id.recyclerViewRelated, "field 'recyclerViewRelated'", RecyclerView.class);
        target.progressBarRelatednew = Utils.findRequiredViewAsType(source, R.id.progressBarRelatednew, "field 'progressBarRelatednew'", ProgressBar.class);
        target.layoutScrollContainer = Utils.findRequiredViewAsType(source, R.id.layoutScrollContainer, "field 'layoutScrollContainer'", LinearLayout.class);
        // Both ad containers are required like every other view, so a layout without either of
        // them fails binding.
        target.native_banner_ad_container = Utils.findRequiredViewAsType(source, R.id.native_banner_ad_container, "field 'native_banner_ad_container'", NativeAdLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDescActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor assigned, so the activity stops referencing the
        // views; a field added to the constructor needs a matching line here.
        target.imgInstragramAction = null;
        target.imgShareAction = null;
        target.layoutShare = null;
        target.imgFavourite = null;
        target.imgBack = null;
        target.toolbar = null;
        target.imgSharefbandroid = null;
        target.layoutHeaderDetails = null;
        target.imgHome = null;
        target.imageViewThumbDetails = null;
        target.imgPlayIco = null;
        target.layoutHeaderContainer = null;
        target.txtVideoTitleDetails = null;
        target.imgShareWhatsandroid = null;
        target.imgDownloadVideoDetails = null;
        target.imgdownloadview = null;
        target.progressBarDownloadNumber = null;
        target.imgCancelDownload = null;
        target.layoutProgress = null;
        target.textView2 = null;
        target.layoutAdsContainer = null;
        target.recyclerViewRelated = null;
        target.progressBarRelatednew = null;
        target.layoutScrollContainer = null;
        target.native_banner_ad_container = null;
        target.mAdView = null;
    }
}
