/*
 * Shows the detail screen for one video chosen from a list passed in the launching intent: its
 * title and thumbnail, a sideways strip of related videos fetched from the server, the favourite
 * and download state icons, and a banner ad. onCreate reads the list and index, derives the local
 * file name once into downloadImageFileName, starts the related-videos request and registers a
 * download listener with the ManagerDW singleton. Each tap goes through onClick, which checks
 * storage permission and then either acts on the file already on disk or hands the video URL to
 * ManagerDW. In that second case it records in imageAction which share to run once
 * onDownloadComplete reports this video's id. currentVideo, downloadImageFileName and imageAction
 * are the state shared between the click handlers and that callback, and onDestroy unregisters the
 * listener.
 */
package com.melvalia.hot.trending.videos;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.facebook.ads.NativeAdLayout;
import com.melvalia.R;
import com.melvalia.hot.trending.videos.adapter.RelatedVideoAdapter;
import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.netutils.GlobalElements;
import com.melvalia.hot.trending.videos.netutils.RequestInterface;
import com.melvalia.hot.trending.videos.netutils.RetrofitClient;
import com.melvalia.hot.trending.videos.support.FacebookAds;
import com.melvalia.hot.trending.videos.support.GoogleAds;
import com.melvalia.hot.trending.videos.support.ImageStorage;
import com.melvalia.hot.trending.videos.support.ManagerDW;
import com.melvalia.hot.trending.videos.support.Preferance;
import com.melvalia.hot.trending.videos.support.SharingImage;
import com.melvalia.hot.trending.videos.support.SingleMediaScanner;
import com.melvalia.hot.trending.videos.support.Utils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class VideoDescActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built in onCreate from the application context. showNativeBanner loads the banner through
     * it, and once related videos have loaded, onClick calls caclulateIntersialAds on every tap
     * before running the tapped action.
     */
    public GoogleAds googleAds;
    /**
     * Full list read from the intent extra "data". It is passed on as is, with position, to
     * VideoViewActivity. It stays empty when the extra is an empty list.
     */
    public ArrayList<ModelVideoList> videoList = new ArrayList<>();
    @BindView(R.id.recyclerViewRelated)
    public RecyclerView recyclerViewRelated;
    /**
     * Backing list of relatedVideoAdapter. The adapter receives this same reference in onCreate,
     * so the Retrofit callback appends to it and notifies the adapter. Assigning a new list here
     * would detach it from what the strip displays.
     */
    public ArrayList<ModelVideoList> modelVideoListList = new ArrayList<>();
    public RelatedVideoAdapter relatedVideoAdapter;


    /**
     * Stays a blank model unless the intent supplies a non-empty list. Every id comparison, file
     * name and server request on this screen is taken from it.
     */
    public ModelVideoList currentVideo = new ModelVideoList();

    /**
     * Index into videoList, read from the "position" extra with 0 as the default.
     */
    public int position = 0;
    public Database database;
    /**
     * Request code shared by every storage permission request made in onClick.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 3;
    public SharingImage sharingImage;
    public FacebookAds facebookAds;
    /**
     * Sanitized local file name computed once in onCreate. It is the target name given to
     * callDownload, the file deleted on cancel, and the name looked up before the tag-based share.
     * It stays "" if the derivation throws.
     */
    public String downloadImageFileName = "";
    /**
     * Tag of the share to run after a download finishes. It is set in onClick before callDownload
     * and read in onDownloadComplete, and "" runs no share.
     */
    public String imageAction = "";
    /**
     * Becomes true only when the related response carries success == 1. It gates the interstitial
     * call at the top of onClick.
     */
    public boolean relatedLoaded = false;
    public AdRequest request;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.textView2)
    public TextView textView2;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.img_home)
    public ImageView imgHome;
    @BindView(R.id.native_banner_ad_container)
    public NativeAdLayout native_banner_ad_container;
    @BindView(R.id.layoutHeaderDetails)
    public FrameLayout layoutHeaderDetails;
    @BindView(R.id.imgPlayIco)
    public ImageView imgPlayIco;

    @BindView(R.id.imageViewThumbDetails)
    public ImageView imageViewThumbDetails;
    @BindView(R.id.txtVideoTitleDetails)
    public TextView txtVideoTitleDetails;

    @BindView(R.id.layout_share)
    public LinearLayout layoutShare;
    @BindView(R.id.layoutProgress)
    public LinearLayout layoutProgress;

    @BindView(R.id.imgdownloadview)
    public ImageView imgdownloadview;
    @BindView(R.id.imgDownloadVideoDetails)
    public ImageView imgDownloadVideoDetails;
    @BindView(R.id.imgCancelDownload)
    public ImageView imgCancelDownload;
    @BindView(R.id.imgFavourite)
    public ImageView imgFavourite;

    @BindView(R.id.imgInstragramAction)
    public ImageView imgInstragramAction;
    @BindView(R.id.imgShareWhatsandroid)
    public ImageView imgShareWhatsandroid;
    @BindView(R.id.imgSharefbandroid)
    public ImageView imgSharefbandroid;
    @BindView(R.id.imgShareAction)
    public ImageView imgShareAction;
    @BindView(R.id.progressBarDownloadNumber)
    public NumberProgressBar progressBarDownloadNumber;
    @BindView(R.id.progressBarRelatednew)
    public ProgressBar progressBarRelatednew;

    @BindView(R.id.layoutHeaderContainer)
    public FrameLayout layoutHeaderContainer;
    @BindView(R.id.layoutAdsContainer)
    public FrameLayout layoutAdsContainer;
    @BindView(R.id.layoutScrollContainer)
    public LinearLayout layoutScrollContainer;
    @BindView(R.id.adView)
    public AdView mAdView;
    /**
     * Holds the listener most recently registered by videoUpdatemanager, so onDestroy can remove
     * that same instance from the singleton.
     */
    public ManagerDW.DownloadStatusIndication downloadListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_desc);
        // Fills every @BindView field from the layout just inflated, so it must follow
        // setContentView and come before any bound view is used.
        ButterKnife.bind(this);
        request = new AdRequest.Builder().build();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VideoDescActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });


        // All setup sits in one try with an empty catch. A null "data" extra, for instance, throws
        // at list.size(), and every later step, including the click listeners, is silently
        // skipped.
        try {
            ArrayList list = (ArrayList) getIntent().getSerializableExtra("data");
            // Only a non-empty list replaces the defaults. position is not range-checked, so an
            // index past the end throws IndexOutOfBoundsException into the outer catch.
            if (list.size() != 0) {
                videoList = (ArrayList<ModelVideoList>) getIntent().getSerializableExtra("data");
                position = getIntent().getIntExtra("position", 0);
                currentVideo = videoList.get(position);


            }
            // Starts with the outline heart tinted in the accent colour, and updateFavouriteIcon
            // below replaces it according to the stored favourite state.
            Drawable yourDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(VideoDescActivity.this, R.drawable.ic_favorite_border_black_24dp));
            DrawableCompat.setTint(yourDrawable, this.getResources().getColor(R.color.colorAccent));
            imgFavourite.setImageDrawable(yourDrawable);

            database = new Database(VideoDescActivity.this);
            sharingImage = new SharingImage(VideoDescActivity.this);

            mAdView = findViewById(R.id.adView);

            googleAds = new GoogleAds(getApplicationContext());

            facebookAds = new FacebookAds(getApplicationContext());

            // This activity handles taps on all the action icons, and onClick tells them apart by
            // view id. The play icon is wired last, after the thumbnail load.
            imgDownloadVideoDetails.setOnClickListener(this);
            imgShareWhatsandroid.setOnClickListener(this);
            imgCancelDownload.setOnClickListener(this);
            imgInstragramAction.setOnClickListener(this);
            imgShareAction.setOnClickListener(this);
            imgFavourite.setOnClickListener(this);
            imgSharefbandroid.setOnClickListener(this);
            // Appending "" turns a null name into the text "null" instead of throwing.
            txtVideoTitleDetails.setText(currentVideo.getName() + "");

            if (GlobalElements.isConnectingToInternet(this)) {
                textView2.setVisibility(View.GONE);
            } else {
                textView2.setVisibility(View.VISIBLE);
            }


            try {

                // Slashes and backslashes become underscores, so the name cannot reach into
                // another folder. For example, "a/b\c.mp4" becomes "a_b_c.mp4", while a bare "."
                // becomes "_" and ".." becomes "__".
                String baseName = Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName()).replace('/', '_').replace('\\', '_');
                if (baseName.equals("..") || baseName.equals(".")) {
                    baseName = baseName.replace('.', '_');
                }
                downloadImageFileName = baseName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The related videos scroll sideways.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoDescActivity.this, LinearLayoutManager.HORIZONTAL, false);

            recyclerViewRelated = findViewById(R.id.recyclerViewRelated);
            // Tells RecyclerView its own size does not depend on the adapter contents, so
            // appending related items does not re-measure the strip.
            recyclerViewRelated.setHasFixedSize(true);
            recyclerViewRelated.setLayoutManager(linearLayoutManager);
            relatedVideoAdapter = new RelatedVideoAdapter(VideoDescActivity.this, modelVideoListList);
            recyclerViewRelated.setAdapter(relatedVideoAdapter);

            // This starts the related request before the thumbnail and icons are set up. Its
            // callback touches the adapter, which already exists at this point.
            getRelatedStatus();

            // Only spaces are percent-encoded, so "my clip.jpg" becomes "my%20clip.jpg". Other
            // characters reach Picasso unchanged.
            String imageUrl = currentVideo.getImgurl().replace(" ", "%20");

            Picasso.with(VideoDescActivity.this).load(imageUrl).placeholder(R.drawable.bg_default_album_art_empity)
                    .error(R.drawable.bg_default_album_art_empity).into(imageViewThumbDetails);

            // Registers the download listener before the icons are refreshed, so progress for a
            // download already running for this id shows up.
            videoUpdatemanager();
            updateDownloadIcon();
            updateFavouriteIcon();
            showNativeBanner();
            imgPlayIco.setOnClickListener(this);

        } catch (Exception ex) {

        }


    }

    /**
     * Asks the server for videos related to the current id and tag, using Retrofit's asynchronous
     * enqueue. On Android its callbacks arrive on the main thread, so they update views and the
     * adapter directly. The body is read as raw text and parsed as JSON holding an int "success"
     * and a "data" array of objects.
     */
    private void getRelatedStatus() {
        RequestInterface requestInterface = RetrofitClient.getClient().create(RequestInterface.class);
        // Appending "" sends the text "null" for a null id or tag instead of failing.
        Call<ResponseBody> getStatus = requestInterface.getRelatedStatus("relatedstatus", "" + currentVideo.getId(), "" + currentVideo.getTag());
        getStatus.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is hidden before parsing, so it also disappears when parsing fails.
                progressBarRelatednew.setVisibility(View.GONE);


                try {
                    // body() is null for an unsuccessful HTTP status. The NullPointerException
                    // that follows lands in the catch, and the strip stays empty.
                    String s = response.body().string();
                    JSONObject jsonObj = new JSONObject(s);
                    // Any other value leaves the list empty and relatedLoaded false, so onClick
                    // never calls the interstitial.
                    if (jsonObj.getInt("success") == 1) {
                        relatedLoaded = true;
                        JSONArray jsonArray = jsonObj.getJSONArray("data");
                        // getString throws JSONException when any of the ten keys is missing,
                        // ending the loop. Items added before the bad one stay in the list, but
                        // notifyDataSetChanged is then skipped.
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                            ModelVideoList videoModelList = new ModelVideoList();
                            videoModelList.setId("" + jsonObject2.getString("id"));
                            videoModelList.setName("" + jsonObject2.getString("name"));
                            videoModelList.setImgurl("" + jsonObject2.getString("imgurl"));
                            videoModelList.setVideourl("" + jsonObject2.getString("videourl"));
                            videoModelList.setTag("" + jsonObject2.getString("tag"));
                            videoModelList.setDownloads("" + jsonObject2.getString("downloads"));
                            videoModelList.setView("" + jsonObject2.getString("view"));
                            videoModelList.setShare("" + jsonObject2.getString("share"));
                            videoModelList.setStatus("" + jsonObject2.getString("status"));
                            videoModelList.setDatetime("" + jsonObject2.getString("datetime"));

                            modelVideoListList.add(videoModelList);
                        }
                        // One notification after all items are appended redraws the strip once.
                        relatedVideoAdapter.notifyDataSetChanged();

                    }


                } catch (Exception ex) {
                    ex.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only hides the spinner and leaves relatedLoaded false.
                progressBarRelatednew.setVisibility(View.GONE);
                System.out.print("error" + t.getMessage());
            }
        });
    }

    /**
     * When online, shows mAdView, hides the offline text and asks googleAds to load a banner into
     * it. Otherwise it only shows the offline text.
     */
    private void showNativeBanner() {
        if (GlobalElements.isConnectingToInternet(this)) {
            mAdView.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            this.googleAds.bannerAds(mAdView);
        } else {
            textView2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers a fresh listener on each resume, so progress for the current video shows after
        // returning from another screen. downloadListener then refers to this newest instance.
        videoUpdatemanager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener kept in downloadListener so the singleton stops calling into this
        // destroyed screen's views.
        ManagerDW.getInstance().removeDownloadStatusIndicationInterface(downloadListener);
    }


    /**
     * Creates a DownloadStatusIndication, keeps it in downloadListener and registers it with the
     * ManagerDW singleton. Each callback gets the id the event concerns, and only ids equal to
     * currentVideo's id change this screen.
     */
    public void videoUpdatemanager() {

        ManagerDW.getInstance().setDownloadStatusIndicationInterface(downloadListener = new ManagerDW.DownloadStatusIndication() {
            @Override
            public void onDownloadComplete(String fileIdIntent, String responseData) {
                // Builds this screen's video path under external storage and scans it on every
                // completion, whichever id finished, so the media store picks up the file.
                File filePath = new File(Environment.getExternalStorageDirectory().getPath() + "/Video/VideoStatus/" + Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName()));
                new SingleMediaScanner(VideoDescActivity.this, filePath);

                if (fileIdIntent.equals(currentVideo.getId())) {

                    updateDownloadIcon();
                    layoutProgress.setVisibility(View.GONE);
                    layoutShare.setVisibility(View.VISIBLE);


                    // A share runs only when the file is actually on disk, and imageAction picks
                    // the share method that receives it. For example, tapping the general share
                    // icon with no local copy sets "share" and starts a download, and on
                    // completion for this id generalShare is called here. A tag of "" or any other
                    // value matches no branch.
                    if (filePath.exists()) {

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
            public void onDownloadUpdate(String fileIdIntent, String responseData, int percentageDonewnload) {

                if (fileIdIntent.equals(currentVideo.getId())) {


                    layoutProgress.setVisibility(View.VISIBLE);
                    layoutShare.setVisibility(View.GONE);

                    progressBarDownloadNumber.setMax(100);
                    progressBarDownloadNumber.setProgress(percentageDonewnload);
                }
            }
        });
    }


    /**
     * Chooses the plain or completed download icon from whether the video's file exists in the
     * folder. When it exists, the video is also recorded through database.addDownloadedStatus on
     * every call. Any exception is swallowed, leaving the previous icon.
     */
    public void updateDownloadIcon() {
        try {
            if (!Utils.checkifVideoExistsInFolder(currentVideo.getVideourl(), currentVideo.getName())) {
                imgDownloadVideoDetails.setImageDrawable(getResources().getDrawable(R.mipmap.ic_download_1));
            } else {
                imgDownloadVideoDetails.setImageDrawable(getResources().getDrawable(R.mipmap.ic_download_complete));
                database.addDownloadedStatus(currentVideo);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the filled heart if Utils reports the id as a favourite and the outline heart
     * otherwise, both tinted with the accent colour. Exceptions leave the current icon in place.
     */
    public void updateFavouriteIcon() {
        try {
            if (!Utils.checkIfVideoAddedToFav(currentVideo.getId(), VideoDescActivity.this)) {
                Drawable yourDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(VideoDescActivity.this, R.drawable.ic_favorite_border_black_24dp));
                DrawableCompat.setTint(yourDrawable, this.getResources().getColor(R.color.colorAccent));
                imgFavourite.setImageDrawable(yourDrawable);
            } else {
                Drawable yourDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(VideoDescActivity.this, R.drawable.ic_favorite_black_24dp));
                DrawableCompat.setTint(yourDrawable, this.getResources().getColor(R.color.colorAccent));
                imgFavourite.setImageDrawable(yourDrawable);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // Runs before the tapped action, and only after the related list has loaded successfully.
        if (relatedLoaded) {
            googleAds.caclulateIntersialAds();
        }

        switch (v.getId()) {
            case R.id.imgPlayIco:
                Intent intent = new Intent(VideoDescActivity.this, VideoViewActivity.class);
                // Hands the whole list and the index to the player, so it opens on the same item.
                intent.putExtra("data", videoList);
                intent.putExtra("position", position);
                startActivity(intent);
                break;
            case R.id.imgCancelDownload:
                // Without write permission, this branch only asks for it and does nothing else, so
                // the user taps again after granting it.
                if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {

                    // The local copy is deleted first, so updateDownloadIcon then shows the plain
                    // download icon again.
                    File filePath = new File(Environment.getExternalStorageDirectory(), "Video/VideoStatus/" + downloadImageFileName);
                    if (filePath.exists()) {
                        filePath.delete();
                    }
                    updateDownloadIcon();
                    // Preferance maps the video id to a stored download value. A value of 0 means
                    // none is recorded, so the cancel, the notification removal and the layout
                    // swap are all skipped.
                    int id2 = Preferance.getDownloadFileValue(VideoDescActivity.this, currentVideo.getId());
                    if (id2 != 0) {
                        ManagerDW.getInstance().cancleSpecifiedFile(id2);
                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(NOTIFICATION_SERVICE);
                        // The notification is identified by the video id, so the id string must
                        // parse as an int.
                        int id = Integer.parseInt(currentVideo.getId());

                        notificationManager.cancel(id);
                        // Swaps the progress row back to the share row 200 ms later on the main
                        // looper, after the cancel request has been made.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                layoutProgress.setVisibility(View.GONE);
                                layoutShare.setVisibility(View.VISIBLE);
                            }
                        }, 200);
                    }

                }


                break;
            case R.id.imgDownloadVideoDetails:
                if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {
                    // Gives sharingImage the current video before either the download or the
                    // playback path runs.
                    sharingImage.inilizeOnShare(currentVideo);
                    if (!ImageStorage.checkifImageExistsInDownload(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName()))) {
                        // imageAction is left unchanged here, so a tag set by an earlier share tap
                        // still applies when this download completes.
                        if (GlobalElements.isConnectingToInternet(this)) {
                            layoutProgress.setVisibility(View.VISIBLE);
                            layoutShare.setVisibility(View.GONE);
                            String imageUrl = currentVideo.getVideourl().replace(" ", "%20");

                            ManagerDW.getInstance().callDownload(VideoDescActivity.this, currentVideo.getId(), imageUrl, downloadImageFileName, currentVideo);

                        } else {
                            Toast.makeText(this, "No Network Present", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        try {
                            File filePath = new File(Environment.getExternalStorageDirectory(), "Video/VideoStatus/" + downloadImageFileName);
                            // Builds a content URI through the FileProvider registered under this
                            // authority. A path outside that provider's configured roots throws
                            // IllegalArgumentException, which the outer catch logs.
                            Uri videoURI = FileProvider.getUriForFile(
                                    getApplicationContext(),
                                    "com.hotvideo.funnyvideo.provider",
                                    filePath);
                            Intent intent3 = new Intent(Intent.ACTION_VIEW, videoURI);
                            intent3.setAction(Intent.ACTION_VIEW);
                            // The receiving player is granted read access to the content URI for
                            // this launch.
                            intent3.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent3.setDataAndType(videoURI, "video/mp4");
                            try {
                                startActivity(intent3);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(VideoDescActivity.this, "No any suitable app found to play video", Toast.LENGTH_LONG).show();

                            }

                        } catch (Exception ez) {
                            ez.printStackTrace();
                        }
                    }
                }
                // Shown after every branch of this case, including the permission request and the
                // offline toast.
                Toast.makeText(this, "Download Process", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgFavourite:
                // The icon is refreshed from the stored state right after addToFav, so it shows
                // whatever that call left behind.
                Utils.addToFav(currentVideo, VideoDescActivity.this);
                updateFavouriteIcon();
                break;
            case R.id.imgShareWhatsandroid:
                if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {
                    if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                    } else {
                        sharingImage.inilizeOnShare(currentVideo);
                        if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                        } else {
                            // Looks the file up by downloadImageFileName. If it is present the
                            // share runs now. Otherwise the tag is recorded and the download
                            // started, and onDownloadComplete performs the share.
                            if (ImageStorage.checkifImageExistsInDownload(downloadImageFileName)) {
                                sharingImage.whatsappShare(ImageStorage.getDownloadedImage(downloadImageFileName));
                            } else {
                                // The tag must be set before callDownload so it is already in
                                // place when onDownloadComplete reads it.
                                imageAction = "whatsapp";
                                String imageUrl = currentVideo.getVideourl().replace(" ", "%20");
                                ManagerDW.getInstance().callDownload(VideoDescActivity.this, currentVideo.getId(), imageUrl, downloadImageFileName, currentVideo);
                            }
                        }
                    }
                }
                break;

            case R.id.imgInstragramAction:
                if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {
                    // The tag is set before the lookup, so it is in place whichever branch runs.
                    // The lookup uses the name from getFilenameWithExtension, which equals
                    // downloadImageFileName unless that name contains slashes or is "." or "..".
                    imageAction = "instagram";
                    sharingImage.inilizeOnShare(currentVideo);
                    if (ImageStorage.checkifImageExistsInDownload(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName()))) {
                        sharingImage.instagramShare(ImageStorage.getDownloadedImage(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName())));
                    } else {
                        imageAction = "instagram";

                        String imageUrl = currentVideo.getVideourl().replace(" ", "%20");
                        ManagerDW.getInstance().callDownload(VideoDescActivity.this, currentVideo.getId(), imageUrl, downloadImageFileName, currentVideo);
                    }
                }

                break;
            case R.id.imgShareAction:
                if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {
                    // Same flow as the other share icons: share at once if the file exists,
                    // otherwise download with the tag set so onDownloadComplete shares it.
                    imageAction = "share";
                    sharingImage.inilizeOnShare(currentVideo);
                    if (ImageStorage.checkifImageExistsInDownload(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName()))) {
                        sharingImage.generalShare(ImageStorage.getDownloadedImage(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName())));
                    } else {
                        imageAction = "share";
                        String imageUrl = currentVideo.getVideourl().replace(" ", "%20");
                        ManagerDW.getInstance().callDownload(VideoDescActivity.this, currentVideo.getId(), imageUrl, downloadImageFileName, currentVideo);
                    }
                }

                break;
            case R.id.imgSharefbandroid:
                if (ContextCompat.checkSelfPermission(VideoDescActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(VideoDescActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {
                    // Same flow again, with the tag that onDownloadComplete routes to
                    // facebookShare.
                    imageAction = "facebook";
                    sharingImage.inilizeOnShare(currentVideo);
                    if (ImageStorage.checkifImageExistsInDownload(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName()))) {
                        sharingImage.facebookShare(ImageStorage.getDownloadedImage(Utils.getFilenameWithExtension(currentVideo.getVideourl(), currentVideo.getName())));
                    } else {
                        imageAction = "facebook";
                        String imageUrl = currentVideo.getVideourl().replace(" ", "%20");
                        ManagerDW.getInstance().callDownload(VideoDescActivity.this, currentVideo.getId(), imageUrl, downloadImageFileName, currentVideo);
                    }
                }
                break;


        }
    }
}
