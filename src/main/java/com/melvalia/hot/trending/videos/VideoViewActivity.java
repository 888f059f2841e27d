/*
 * Plays one video chosen from a list passed in the launching intent, and lets the user mark it as
 * a favourite, download it, cancel the download, open the saved file, or share it. onCreate reads
 * the list and position, binds the views, sets the icons, registers the download listener, starts
 * playback, sizes the player, shows a banner and reports a view to the server. Downloads run
 * through the ManagerDW singleton, whose progress and completion reports come back to the listener
 * set in videoUpdatemanager and are matched to the shown video by id. imageAction carries the
 * share target from the click that started a download to the completion callback, which then
 * finishes that share.
 */
package com.melvalia.hot.trending.videos;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.melvalia.R;
import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.netutils.GlobalElements;
import com.melvalia.hot.trending.videos.netutils.RequestInterface;
import com.melvalia.hot.trending.videos.netutils.RetrofitClient;
import com.melvalia.hot.trending.videos.support.CircularProgressBar;
import com.melvalia.hot.trending.videos.support.FacebookAds;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.ImageStorage;
import com.melvalia.hot.trending.videos.support.ManagerDW;
import com.melvalia.hot.trending.videos.support.Preferance;
import com.melvalia.hot.trending.videos.support.SharingImage;
import com.melvalia.hot.trending.videos.support.SingleMediaScanner;
import com.melvalia.hot.trending.videos.support.Utils;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Every click is routed through the single onClick switch on view ids. The video fields below are
 * filled once in onCreate and read by all later steps.
 */
public class VideoViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index into videoList of the video being shown. It defaults to 0 and is read from the intent
     * again after the file name is built.
     */
    public int position = 0;
    @BindView(R.id.video_view)
    public VideoView videoView;
    /**
     * The whole list passed under the extra "data". Only the entry at position is used on this
     * screen.
     */
    public ArrayList<ModelVideoList> videoList = new ArrayList<>();
    /**
     * Starts as an empty model, so code that runs after a missing or empty extra still has an
     * object to read. Every network call, file name and id check uses this video.
     */
    public ModelVideoList video = new ModelVideoList();
    @SuppressWarnings("unused")
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.circular_progress)
    public CircularProgressBar circularProgressBar;
    @BindView(R.id.imgShareWhatsandroid)
    public ImageView imgShareWhatsandroid;
    @BindView(R.id.progressBarDownloadNumber)
    public NumberProgressBar numberProgressBar;
    @BindView(R.id.layoutProgress)
    public LinearLayout layoutProgress;
    @BindView(R.id.layoutShare)
    public LinearLayout layoutShare;
    @BindView(R.id.ll_download)
    public RelativeLayout llDownload;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_status_name)
    public TextView tvStatusName;
    @BindView(R.id.mainView)
    public View view;

    @BindView(R.id.avi)
    public AVLoadingIndicatorView progressView;

    @BindView(R.id.img_home)
    public ImageView imgReport;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_user)
    public CircleImageView imgUser;
    @BindView(R.id.layoutHeaderDetails)
    public FrameLayout layoutHeaderDetails;
    public Database database;
    /**
     * Snapshot of GoogleAds.intersialPlaying() taken in playVideo. When it is true, no prepared or
     * completion listeners are set and onResume does not start playback.
     */
    public boolean adPlaying;
    @BindView(R.id.imgCancelDownload)
    public ImageView imgCancelDownload;
    @BindView(R.id.imgDownloadAction)
    public ImageView imgDownloadAction;

    @BindView(R.id.imgFavourite)
    public ImageView imgFavourite;

    @BindView(R.id.imgShareAction)
    public ImageView imgShareAction;

    @BindView(R.id.imgPlayIco)
    public ImageView imgPlayIco;
    @BindView(R.id.imageViewThumbDetails)
    public ImageView imageViewThumbDetails;

    /**
     * Share target that asked for a pending download. Its values are the string keys compared in
     * onDownloadComplete, and "" means none, so completion only updates the UI. In this class only
     * "share" and "whatsapp" are assigned.
     */
    public String imageAction = "";

    public boolean playVisible = false;
    public SharingImage sharingImage;
    @SuppressWarnings("deprecation")
    public Boolean isStarted = false, isVisible = false;
    public Unbinder unbinder;

    @SuppressWarnings("unused")
    @BindView(R.id.adView)
    public AdView mAdView;
    public GoogleAds googleAds;
    public FacebookAds facebookAds;
    /**
     * Built once in onCreate. It is the file name under "Video/VideoStatus/" used for downloading,
     * deleting, the share lookups and opening the file.
     */
    public String downloadImageFileName = "";

    @BindView(R.id.textView2)
    public TextView addHeaderText;
    /**
     * Held so that onDestroy can pass this same instance to
     * removeDownloadStatusIndicationInterface.
     */
    public ManagerDW.DownloadStatusIndication downloadListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        ButterKnife.bind(this);
        googleAds = new GoogleAds(this);
        facebookAds = new FacebookAds(this);
        database = new Database(this);
        sharingImage = new SharingImage(this);
        try {
            // The cast is unchecked. A missing extra throws a NullPointerException and an
            // out-of-range position throws in get; both are caught here and leave video as the
            // empty default. An empty list skips the assignment. With a list of 3 and position 2,
            // video becomes the third entry.
            if (!(((ArrayList<ModelVideoList>) getIntent().getSerializableExtra("data")).size() == 0)) {
                videoList = ((ArrayList<ModelVideoList>) getIntent().getSerializableExtra("data"));
                position = getIntent().getIntExtra("position", 0);
                video = videoList.get(position);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failure here is caught, which leaves downloadImageFileName as "" and sets no path on
        // the player.
        try {
            // The saved file name is the video's name plus the URL's extension, e.g.
            // ".../clip.mp4" with name "Funny" gives "Funny.mp4", and ".../clip" gives "Funny".
            downloadImageFileName = Utils.getFilenameWithExtension(video.getVideourl(), video.getName());
            String downloadUrl = video.getVideourl();
            videoView.setVideoPath(downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        position = getIntent().getIntExtra("position", 0);
        videoView.getVideoControls();
        imgBack.setOnClickListener(this);
        imgPlayIco.setOnClickListener(this);
        videoView.setOnClickListener(this);
        // Draws a first outline heart tinted with colorAccent. updateFavouriteIcon, called further
        // down, then redraws it from the stored favourite state.
        Drawable myFabSrc = ContextCompat.getDrawable(this, R.drawable.ic_favorite_border_black_24dp);
        Drawable wrapped = DrawableCompat.wrap(myFabSrc);
        DrawableCompat.setTint(wrapped, getResources().getColor(R.color.colorAccent));
        imgFavourite.setImageDrawable(wrapped);
        imgFavourite.setOnClickListener(this);
        imgDownloadAction.setOnClickListener(this);
        imgCancelDownload.setOnClickListener(this);
        imgShareAction.setOnClickListener(this);
        imgPlayIco.setOnClickListener(this);
        videoView.setOnClickListener(this);
        imgShareWhatsandroid.setOnClickListener(this);
        videoView.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgUser.setOnClickListener(this);
        imgReport.setOnClickListener(this);

        mAdView.setOnClickListener(this);

        // The download icon is checked first so that a file already on disk is recorded in the
        // database. The listener is registered before playback starts. addToView("viewstatus")
        // reports one view for each run of onCreate.
        updateDownloadIcon();
        videoUpdatemanager();
        updateFavouriteIcon();
        playVideo();
        setLayoutParams();
        showNativeBanner();
        addToView("viewstatus");
    }


    /**
     * Shows the double-tick icon when the video's file exists on disk and records the video as
     * downloaded in the database each time that check passes. Otherwise it shows the download
     * arrow. Any exception is swallowed, and the icon stays as it was.
     */
    public void updateDownloadIcon() {
        try {
            if (!Utils.checkifVideoExistsInFolder(video.getVideourl(), video.getName())) {
                imgDownloadAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_file_download_black_24dp));
            } else {
                imgDownloadAction.setImageDrawable(getResources().getDrawable(R.drawable.ic_double_tick_download_complete));
                database.addDownloadedStatus(video);
            }
        } catch (Exception e) {
        }
    }

    /**
     * ManagerDW keeps a single listener, so each call replaces the one before it. The click
     * handlers call this again after each new download to keep this activity as the receiver;
     * onDestroy lets it go.
     */
    public void videoUpdatemanager() {
        ManagerDW.getInstance().setDownloadStatusIndicationInterface(downloadListener = new ManagerDW.DownloadStatusIndication() {
            @Override
            public void onDownloadComplete(String videoid, String filename) {
                // The path is built the same way as downloadImageFileName: the external storage
                // root, then "/Video/VideoStatus/", then the current video's name with its
                // extension. It does not use the filename parameter.
                File imagefile = new File(Environment.getExternalStorageDirectory().getPath() + "/Video/VideoStatus/"
                        + Utils.getFilenameWithExtension(video.getVideourl(), video.getName()));

                // The media scan runs for every completion report, before the id check.
                new SingleMediaScanner(getApplicationContext(), imagefile);
                // The server is told of the download and the UI is updated only when the finished
                // download belongs to the video on screen, whose id the report carries.
                if (videoid.equals(video.getId())) {
                    addToView("downlodsstatus");
                    updateDownloadIcon();
                    Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
                    videoView.start();
                    layoutProgress.setVisibility(View.GONE);
                    layoutShare.setVisibility(View.VISIBLE);
                    numberProgressBar.setVisibility(View.GONE);
                    // The share step runs only when the file is found on disk. The image lookups
                    // use downloadImageFileName, which points at the same file.
                    if (imagefile.exists()) {
                        if (imageAction.equals("share")) {
                            sharingImage.generalShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                        } else if (imageAction.equals("whatsapp")) {
                            sharingImage.whatsappShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                        } else if (imageAction.equals("hike")) {
                            sharingImage.hikeShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                        } else if (imageAction.equals("messagner")) {
                            sharingImage.fbmessagnerShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                        } else if (imageAction.equals("instagram")) {
                            sharingImage.instagramShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                        } else if (imageAction.equals("facebook")) {
                            sharingImage.facebookShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                        }
                    }

                }

            }

            @Override
            public void onDownloadUpdate(String videoid, String filename, int progress) {
                // Progress for other videos is ignored. The maximum is set to 100, so a report of
                // 45 fills the bar 45%.
                if (videoid.equals(video.getId())) {
                    layoutProgress.setVisibility(View.VISIBLE);
                    layoutShare.setVisibility(View.GONE);
                    numberProgressBar.setMax(100);
                    numberProgressBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * Loads the thumbnail, points the player at the video and shows the spinner. It wires up the
     * prepare and completion listeners only when no interstitial ad is playing.
     */
    private void playVideo() {
        videoView.requestFocus();
        videoView.requestFocus();
        videoView.setBackgroundColor(Color.TRANSPARENT);
        String thumnailurl = video.getImgurl();
        // Only spaces are encoded. For example, "a b.jpg" becomes "a%20b.jpg".
        String image_link = thumnailurl.replace(" ", "%20");
        Picasso.with(this)
                .load(Utils.getImageUriFromPath(image_link))
                .placeholder(R.drawable.bg_default_album_art_empity)
                .error(R.drawable.bg_default_album_art_empity)
                .into(imageViewThumbDetails);
         final String videoUrl = video.getVideourl();

            // Pauses any current playback before the source is replaced.
            if (videoView.isPlaying()) {
                videoView.pause();
            }

        // Replaces the path set in onCreate, and this is the source that actually plays.
        videoView.setVideoURI(Utils.getVideoUrifromPath(videoUrl));
        isStarted = true;
        showProgress();

        // If an ad is showing, no prepared listener is set, so playback does not start by itself
        // on prepare and the spinner is never hidden.
        adPlaying = GoogleAds.intersialPlaying();
        if (adPlaying == false) {
            videoView.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared() {
                    // A second, separate MediaPlayer prepares the same URL in the background, only
                    // to read the video's pixel size for the minimum dimensions, and is released
                    // once prepared or failed. The spinner is hidden only when that prepare
                    // succeeds.
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        mp.setDataSource(video.getVideourl());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Both sizes are read before release, because the getters cannot be
                            // used on a released player.
                            int videoWidth = mp.getVideoWidth();
                            int videoHeight = mp.getVideoHeight();
                            mp.release();
                            // The screen may have been left while the size was read.
                            if (videoView != null) {
                                videoView.setMinimumHeight(videoHeight);
                                videoView.setMinimumWidth(videoWidth);
                                hideProgress();
                            }
                        }
                    });
                    mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            mp.release();
                            // Returning true marks the error as handled, so the platform does not
                            // go on to call a completion listener for this probe player.
                            return true;
                        }
                    });
                    mp.prepareAsync();
                    // Playback and the icon update start at once and do not wait for the size
                    // probe to finish.
                    videoView.start();
                    setPlayButton();
                }
            });

            // Reload the source so the video rests on its first frame after finishing
            videoView.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Pausing right after the reload keeps the video still until togglePlayer or
                    // onResume starts it again.
                    videoView.setVideoURI(Utils.getVideoUrifromPath(videoUrl));
                    videoView.pause();
                }
            });
        }

    }

    /**
     * Measures the display in pixels. The params set last fill the whole display, for example
     * 1080×1920, and CENTER_CROP scales the video to cover that box, cropping whatever overflows.
     */
    private void setLayoutParams() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height - Utils.getSoftButtonsBarHeight(this) - (int) getResources().getDimension(R.dimen._40sdp)));
        videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        videoView.setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Picks the icon from the current playing state, makes the icon fully visible, then fades it
     * out over 600 ms after a 1000 ms delay.
     */
    private void setPlayButton() {
        if (videoView.isPlaying()) {
            imgPlayIco.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_play_circle_filled_black_48dp));
            imageViewThumbDetails.setVisibility(View.GONE);
        } else {
            imgPlayIco.setVisibility(View.VISIBLE);
            imgPlayIco.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_48dp));

        }
        // Cancelling the running fade before resetting the alpha restarts the delay on each tap,
        // so repeated taps keep the icon visible.
        imgPlayIco.animate().cancel();
        imgPlayIco.setAlpha(1f);
        imgPlayIco.animate()
                .alpha(0f)
                .setDuration(600)
                .setStartDelay(1000);

    }

    /**
     * Posts an event kind and the video id to the server: "viewstatus" from onCreate and
     * "downlodsstatus" after a finished download. A JSON reply whose "sucess" is not 1 shows its
     * "ack_msg" in a toast, and network failures are only printed.
     */
    private void addToView(final String detailsFrom) {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setTitle("Please Wait");
            mProgressDialog.setMessage("Loading");
            mProgressDialog.setCancelable(true);
            final RequestInterface service = RetrofitClient.getClient().create(RequestInterface.class);
            Call<ResponseBody> call = service.view(detailsFrom, "" + video.getId());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    System.out.print("error" + t.getMessage());
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Retrofit returns a null body for a response that is not successful. The
                        // NullPointerException this causes is caught below and only logged.
                        String responseBody = response.body().string();
                        JSONObject obj = new JSONObject(responseBody);
                        if (obj.getInt("sucess") != 1) {
                            Toast toast = Toast.makeText(getApplicationContext(), "" + obj.getString("ack_msg"), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, it shows and loads the banner and hides the fallback text. When offline, it
     * shows the text and leaves the ad view's visibility as set in the layout.
     */
    private void showNativeBanner() {
        if (GlobalElements.isConnectingToInternet(VideoViewActivity.this)) {
            mAdView.setVisibility(View.VISIBLE);
            addHeaderText.setVisibility(View.GONE);
            googleAds.bannerAds(mAdView);
        } else {
            addHeaderText.setVisibility(View.VISIBLE);
        }
    }

    private void toggle() {
        setPlayButton();
        playVisible = !playVisible;
    }


    /**
     * Pauses if the video is playing and starts it otherwise, then refreshes the icon. The null
     * checks cover clicks that arrive after onDestroy has cleared videoView.
     */
    private void togglePlayer() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();

        } else {
            if (videoView == null)
                return;
            videoView.start();
        }
        setPlayButton();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgPlayIco:
            case R.id.mainView:
            case R.id.video_view:
                if (videoView != null) {
                    togglePlayer();
                }
                break;
            // Both the back icon and the img_home icon only close the screen.
            case R.id.img_back:
            case R.id.img_home:
                finish();
                break;
            case R.id.imgFavourite:
                // Utils.addToFav changes the stored favourite state, and the icon is then redrawn
                // from that state.
                Utils.addToFav(video, getApplicationContext());
                updateFavouriteIcon();
                break;
            // Without storage permission, the click only requests it and does nothing more, so the
            // user must tap again. The same holds for the other file actions below.
            case R.id.imgCancelDownload: {
                if (ContextCompat.checkSelfPermission(VideoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }

                // Deletes whatever file is under the download name, finished or partial, then
                // redraws the icon so it shows the arrow again.
                final File imagefile = new File(Environment.getExternalStorageDirectory(), "Video/VideoStatus/" + downloadImageFileName);
                if (imagefile.exists())
                    imagefile.delete();
                updateDownloadIcon();
                // Preferance maps the video id to the manager's download id. A value of 0 means no
                // download is recorded, so only the file deletion and the icon refresh happen.
                int id = Preferance.getDownloadFileValue(VideoViewActivity.this, video.getId());
                if (id != 0) {
                    ManagerDW.getInstance().cancleSpecifiedFile(id);
                    NotificationManager mNotificationManager =
                            (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // The notification is looked up by the video id read as an int. For example,
                    // id "42" cancels notification 42.
                    mNotificationManager.cancel(Integer.parseInt(video.getId()));
                    final Handler handler = new Handler();
                    // The share row is shown again 200 ms after the cancel.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            layoutShare.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                }
                break;
            }

            // If the file is already saved, it is shared at once. Otherwise "whatsapp" is stored
            // and a download starts, and onDownloadComplete performs the share when the file
            // arrives.
            case R.id.imgShareWhatsandroid:

                if (ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                // sharingImage is given the current video before any share call.
                sharingImage.inilizeOnShare(video);
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }

                if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                    sharingImage.whatsappShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                } else {
                    imageAction = "whatsapp";

                    // The download URL gets the same space encoding as the thumbnail, and the
                    // target name matches the one used in the existence checks.
                    ManagerDW.getInstance().callDownload(this, video.getId(), video.getVideourl().replace(" ", "%20"), downloadImageFileName, video);
                    // Registering again keeps this activity as the receiver of the reports for the
                    // download just started.
                    videoUpdatemanager();

                }
                break;

            // If the file is saved, it opens in an external player. Otherwise it starts a download
            // when online and shows a toast when offline.
            case R.id.imgDownloadAction:
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                sharingImage.inilizeOnShare(video);
                // The name is rebuilt from the URL and the video name. It equals
                // downloadImageFileName when onCreate computed that name successfully.
                if (ImageStorage.checkifImageExistsInDownload
                        (Utils.getFilenameWithExtension(video.getVideourl(), video.getName()))) {

                    try {
                        final File imagefile = new File(Environment.getExternalStorageDirectory(), "Video/VideoStatus/" + downloadImageFileName);
                        String image_path = imagefile.toString();
                        // getUriForFile throws IllegalArgumentException if the authority has no
                        // matching provider or the file lies outside its paths. That exception is
                        // caught below and only logged.
                        Uri mSelectedVideo = FileProvider.getUriForFile(VideoViewActivity.this, "com.hotvideo.funnyvideo.provider", new File(image_path));
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, mSelectedVideo);

                        viewIntent.setAction(Intent.ACTION_VIEW);
                        // Lets the receiving player read the content URI. setFlags replaces any
                        // flags set earlier.
                        viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        viewIntent.setDataAndType(mSelectedVideo, "video/mp4");
                        try {
                            startActivity(viewIntent);
                        } catch (ActivityNotFoundException anfe) {
                            Toast.makeText
                                    (VideoViewActivity.this, "No any suitable app found to play video", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (GlobalElements.isConnectingToInternet(this)) {
                        layoutShare.setVisibility(View.GONE);
                        ManagerDW.getInstance().callDownload(this, video.getId(), video.getVideourl().replace(" ", "%20"), downloadImageFileName, video);
                        videoUpdatemanager();
                    } else
                        Toast.makeText(this, "No Network Present", Toast.LENGTH_LONG).show();
                }
                break;

            // "share" is stored before the existence check, so a download started here ends in a
            // general share when onDownloadComplete fires.
            case R.id.imgShareAction:
                if (ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoViewActivity.this, new String[]{WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    return;
                }
                imageAction = "share";
                sharingImage.inilizeOnShare(video);
                if (ImageStorage.checkifImageExistsInDownload(Utils.getFilenameWithExtension(video.getVideourl(), video.getName()))) {
                    sharingImage.generalShare(ImageStorage.getDownloadedImage(Utils.getFilenameWithExtension(video.getVideourl(), video.getName())));
                } else {
                    // The share row is hidden while the download runs, and onDownloadComplete
                    // shows it again.
                    layoutShare.setVisibility(View.GONE);
                    ManagerDW.getInstance().callDownload(this, video.getId(), video.getVideourl().replace(" ", "%20"), downloadImageFileName, video);
                    videoUpdatemanager();
                }
                break;
        }
    }

    /**
     * Shows the outline heart when the video is not a favourite and the filled heart when it is.
     * Both are tinted colorPrimaryDark. Failures are logged and leave the icon as it was.
     */
    public void updateFavouriteIcon() {
        try {
            if (!Utils.checkIfVideoAddedToFav(video.getId(), this)) {
                Drawable myFabSrc = ContextCompat.getDrawable(VideoViewActivity.this, R.drawable.ic_favorite_border_black_24dp);
                if (myFabSrc.equals("")) {
                    imgFavourite.setImageResource(R.drawable.ic_favorite_border_black_24dp);
                } else {
                    Drawable bad_prof_wrap = DrawableCompat.wrap(myFabSrc);
                    DrawableCompat.setTint(bad_prof_wrap, this.getResources().getColor(R.color.colorPrimaryDark));
                    imgFavourite.setImageDrawable(bad_prof_wrap);
                }
            } else {
                Drawable myFabSrc = ContextCompat.getDrawable(VideoViewActivity.this, R.drawable.ic_favorite_black_24dp);
                if (myFabSrc.equals("")) {
                    imgFavourite.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    Drawable bad_prof_wrap = DrawableCompat.wrap(myFabSrc);
                    DrawableCompat.setTint(bad_prof_wrap, this.getResources().getColor(R.color.colorPrimaryDark));
                    imgFavourite.setImageDrawable(bad_prof_wrap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One request code shared by every storage-permission request made on this screen.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3;

    /**
     * Called in playVideo. hideProgress is called only from the size probe's successful prepare.
     */
    public void showProgress() {
        progressView.show();
    }

    public void hideProgress() {
        progressView.hide();
    }

    /**
     * After this, videoView is null. Any later listener or onClick that reaches videoView without
     * a null check will throw, so the download listener is let go here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that was registered, before the player is reset.
        ManagerDW.getInstance().removeDownloadStatusIndicationInterface(downloadListener);
        // Resets the player so it drops its media before the field is cleared.
        videoView.reset();
        imgPlayIco.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_48dp));
        videoView = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's home arrow closes the screen, and the call still goes on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when playing, and shows the pause icon for the return to this screen.
        if (videoView.isPlaying()) {
            imgPlayIco.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_pause_circle_filled_black_48dp));
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this start can come before the video has
        // prepared. Playback is skipped while an interstitial ad was playing at the time playVideo
        // ran.
        if (adPlaying == false) {
            if (!videoView.isPlaying()) {
                setPlayButton();
                videoView.start();
            }

        }
    }
}
