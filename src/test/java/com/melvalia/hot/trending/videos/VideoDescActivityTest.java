/*
 * Tests VideoDescActivity, opened through listIntent with a list of models and a position. open
 * waits until the related-videos spinner is hidden. The tests cover the related request and the
 * favourite toggle, playing from the last position, a full download, a cancelled download, the
 * permission and network guards, and sharing through the chooser or a single app. Downloads read
 * bodies from the server's /media/ path, MEDIA_SIZE bytes each.
 */
package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.support.ImageStorage;
import com.melvalia.hot.trending.videos.support.Preferance;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoDescActivityTest extends ServerTestBase {

    public VideoDescActivity open(int position, ModelVideoList... videos) throws Exception {
        final VideoDescActivity activity = Robolectric.buildActivity(VideoDescActivity.class, listIntent(VideoDescActivity.class, position, videos)).setup().get();
        // The related spinner hides once the related request has finished, so the related rows are
        // in place when open returns.
        waitFor(() -> activity.progressBarRelatednew.getVisibility() == View.GONE);
        return activity;
    }

    public void grantStorage() {
        // Downloads check this permission first; see the last test for what happens without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public int iconOf(android.widget.ImageView view) {
        // Returns the resource id the view's drawable was made from, so a test can tell which icon
        // is shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheVideoWithItsRelatedVideosAndTogglesTheFavourite() throws Exception {
        replies.put("relatedstatus", rows(video(5, "Cat Falls", "cat"), video(6, "Cat Naps", "cat")));
        // Position 1 selects "Cat Jumps", id 2, tag "cat", and the related query below must carry
        // that id and tag.
        VideoDescActivity activity = open(1, model(1, "Dog Dances", "dog"), model(2, "Cat Jumps", "cat"));
        assertEquals("Cat Jumps", activity.txtVideoTitleDetails.getText().toString());
        // The recorded path includes the query string, so parsing it as a Uri gives access to the
        // parameters.
        Uri related = Uri.parse(calls("relatedstatus").get(0).getPath());
        assertEquals("2", related.getQueryParameter("id"));
        assertEquals("cat", related.getQueryParameter("tag"));
        assertEquals(2, activity.modelVideoListList.size());

        row(activity.recyclerViewRelated, 1).performClick();
        Intent intent = started();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.modelVideoListList, intent.getSerializableExtra("data"));
        assertEquals(1, intent.getIntExtra("position", -1));

        // The first click stores the favourite and shows the filled icon; the second removes it
        // and restores the border icon.
        activity.imgFavourite.performClick();
        assertTrue(new Database(activity).checkFavourite("2"));
        assertEquals(R.drawable.ic_favorite_black_24dp, iconOf(activity.imgFavourite));
        activity.imgFavourite.performClick();
        assertFalse(new Database(activity).checkFavourite("2"));
        assertEquals(R.drawable.ic_favorite_border_black_24dp, iconOf(activity.imgFavourite));
    }

    @Test
    public void playOnTheLastVideoOpensThePlayerOnThatVideo() throws Exception {
        replies.put("relatedstatus", rows(video(5, "Cat Falls", "cat")));
        // Position 2 of three models selects id 3; the player gets all three and must open on that
        // third video.
        VideoDescActivity activity = open(2, model(1, "A", "a"), model(2, "B", "b"), model(3, "C", "c"));
        activity.imgPlayIco.performClick();
        Intent intent = started();
        assertEquals(3, ((ArrayList<?>) intent.getSerializableExtra("data")).size());
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        assertEquals("3", player.video.getId());
    }

    @Test
    public void aDownloadEndsWithTheFileAndThenOpensIt() throws Exception {
        grantStorage();
        final VideoDescActivity activity = open(0, model(1, "Cat Jumps", "cat"));
        activity.imgDownloadVideoDetails.performClick();
        // The progress layout appears at once on click, before any bytes arrive.
        assertEquals(View.VISIBLE, activity.layoutProgress.getVisibility());
        final File file = ImageStorage.getDownloadedImage("Cat Jumps.mp4");
        // The share layout becomes visible when the download has finished.
        waitFor(() -> activity.layoutShare.getVisibility() == View.VISIBLE);
        // The whole MEDIA_SIZE body of 200000 bytes must be on disk.
        assertEquals(MEDIA_SIZE, file.length());
        assertEquals(R.mipmap.ic_download_complete, iconOf(activity.imgDownloadVideoDetails));
        assertEquals(1, new Database(activity).getAllDownloadedStatus().size());
        // After completion, the stored download value for id 1 is back to 0.
        assertEquals(0, Preferance.getDownloadFileValue(activity, "1"));

        // Clicking the icon again after completion opens the file with ACTION_VIEW as video/mp4
        // through the provider URI, instead of starting another download.
        activity.imgDownloadVideoDetails.performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("video/mp4", intent.getType());
        assertEquals("com.hotvideo.funnyvideo.provider", intent.getData().getAuthority());
    }

    @Test
    public void cancelStopsTheDownloadAndRemovesItsFileAndNotification() throws Exception {
        grantStorage();
        // Throttled at 8192 bytes per 100 ms, the 200000-byte body needs 25 chunks, about 2.5
        // seconds, which leaves time to cancel mid-download.
        slowMedia = true;
        final VideoDescActivity activity = open(0, model(1, "Cat Jumps", "cat"));
        activity.imgDownloadVideoDetails.performClick();
        final NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification shows that the download is running.
        waitFor(() -> shadowOf(notifications).size() == 1);

        activity.imgCancelDownload.performClick();
        // Idling 300 ms of looper time runs the UI updates the cancel posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, activity.layoutShare.getVisibility());
        assertEquals(View.GONE, activity.layoutProgress.getVisibility());
        assertEquals(0, shadowOf(notifications).size());
        // Real time passes so the background download can stop; the second idle then runs anything
        // it posted. The file must be gone, the stored value 0 and no notification back.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ImageStorage.checkifImageExistsInDownload("Cat Jumps.mp4"));
        assertEquals(0, Preferance.getDownloadFileValue(activity, "1"));
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void withoutPermissionOrNetworkNoDownloadStarts() throws Exception {
        VideoDescActivity activity = open(0, model(1, "Cat Jumps", "cat"));
        activity.imgDownloadVideoDetails.performClick();
        // Without the permission, the click only asks for write access to external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        grantStorage();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the click shows a toast, keeps the progress layout hidden and leaves the stored
        // value at 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.imgDownloadVideoDetails.performClick();
        assertTrue(ShadowToast.showedToast("No Network Present"));
        assertEquals(View.GONE, activity.layoutProgress.getVisibility());
        assertEquals(0, Preferance.getDownloadFileValue(activity, "1"));
    }

    @Test
    public void aDownloadedVideoIsSharedInAChooserOrToOneApp() throws Exception {
        grantStorage();
        VideoDescActivity activity = open(0, model(1, "Cat Jumps", "cat"));
        File file = ImageStorage.getDownloadedImage("Cat Jumps.mp4");
        // An empty file at the download path is enough for sharing, since only its URI is sent.
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();

        activity.imgShareAction.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("com.hotvideo.funnyvideo.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // A single-app button sends the same ACTION_SEND directly, pinned to that app's package
        // rather than wrapped in a chooser.
        activity.imgShareWhatsandroid.performClick();
        send = started();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
    }
}
