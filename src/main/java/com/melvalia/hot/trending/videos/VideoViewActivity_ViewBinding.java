/*
 * Connects VideoViewActivity's view fields to views in its layout, including an ExoMedia
 * VideoView, a CircularProgressBar and a loading indicator, and releases them on unbind.
 * Construction resolves every field against a root view, which is the window decor view when none
 * is given. It throws as soon as a required id is missing or of the wrong class. unbind() clears
 * the binding's target first and then each field, so it may be called only once.
 */
package com.melvalia.hot.trending.videos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.melvalia.R;
import com.melvalia.hot.trending.videos.support.CircularProgressBar;
import com.google.android.gms.ads.AdView;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; null after unbind(), which turns a second unbind() into an
     * exception.
     */
    public VideoViewActivity target;

    @UiThread
    public VideoViewActivity_ViewBinding(VideoViewActivity target) {
        // The decor view is searched, so setContentView must already have run on the activity, or
        // every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoViewActivity_ViewBinding(VideoViewActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
        target.imageViewThumbDetails = Utils.findRequiredViewAsType(source, R.id.imageViewThumbDetails, "field 'imageViewThumbDetails'", ImageView.class);
        target.layoutHeaderDetails = Utils.findRequiredViewAsType(source, R.id.layoutHeaderDetails, "field 'layoutHeaderDetails'", FrameLayout.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        // Several fields read ids named differently from themselves: addHeaderText reads
        // textView2, imgReport reads img_home and numberProgressBar reads
        // progressBarDownloadNumber. Renaming an id in the layout means changing it here too.
        target.addHeaderText = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'addHeaderText'", TextView.class);
        target.imgPlayIco = Utils.findRequiredViewAsType(source, R.id.imgPlayIco, "field 'imgPlayIco'", ImageView.class);
        // The id avi must resolve to an AVLoadingIndicatorView, which is stored in the field
        // progressView.
        target.progressView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'progressView'", AVLoadingIndicatorView.class);
        target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layoutProgress, "field 'layoutProgress'", LinearLayout.class);
        target.imgReport = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgReport'", ImageView.class);
        target.imgFavourite = Utils.findRequiredViewAsType(source, R.id.imgFavourite, "field 'imgFavourite'", ImageView.class);
        target.imgShareAction = Utils.findRequiredViewAsType(source, R.id.imgShareAction, "field 'imgShareAction'", ImageView.class);
        target.imgDownloadAction = Utils.findRequiredViewAsType(source, R.id.imgDownloadAction, "field 'imgDownloadAction'", ImageView.class);
        target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layoutShare, "field 'layoutShare'", LinearLayout.class);
        // llDownload must be a RelativeLayout in this layout; the cast fails for any other
        // container type.
        target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", RelativeLayout.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
        target.numberProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarDownloadNumber, "field 'numberProgressBar'", NumberProgressBar.class);
        // findRequiredView skips the type cast, so mainView can be any View subclass.
        target.view = Utils.findRequiredView(source, R.id.mainView, "field 'view'");
        target.imgCancelDownload = Utils.findRequiredViewAsType(source, R.id.imgCancelDownload, "field 'imgCancelDownload'", ImageView.class);
        // The layout must use this package's own CircularProgressBar class, not a platform
        // progress bar, or the cast fails.
        target.circularProgressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress, "field 'circularProgressBar'", CircularProgressBar.class);
        target.imgShareWhatsandroid = Utils.findRequiredViewAsType(source, R.id.imgShareWhatsandroid, "field 'imgShareWhatsandroid'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and then nulled before the fields are cleared, so a repeated call
        // stops at the exception below and changes nothing.
        VideoViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the fields assigned in the constructor; a new binding there needs its own
        // null assignment here.
        target.toolbar = null;
        target.videoView = null;
        target.imageViewThumbDetails = null;
        target.layoutHeaderDetails = null;
        target.imgBack = null;
        target.mAdView = null;
        target.addHeaderText = null;
        target.imgPlayIco = null;
        target.progressView = null;
        target.tvStatusName = null;
        target.tvUsername = null;
        target.layoutProgress = null;
        target.imgReport = null;
        target.imgFavourite = null;
        target.imgShareAction = null;
        target.imgDownloadAction = null;
        target.layoutShare = null;
        target.llDownload = null;
        target.imgUser = null;
        target.numberProgressBar = null;
        target.view = null;
        target.imgCancelDownload = null;
        target.circularProgressBar = null;
        target.imgShareWhatsandroid = null;
    }
}
