package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.support.ImageStorage;
import com.melvalia.hot.trending.videos.support.ManagerDW;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest extends ServerTestBase {

    public ActivityController<VideoViewActivity> controller() {
        return Robolectric.buildActivity(VideoViewActivity.class,
                listIntent(VideoViewActivity.class, 1, model(1, "Cat Jumps", "cat"), model(2, "Dog Dances", "dog"))).setup();
    }

    public VideoViewActivity open() {
        return controller().get();
    }

    @Test
    public void playsTheVideoAtThePositionPausesOnTapTogglesTheFavouriteAndReportsTheView() throws Exception {
        replies.put("viewstatus", "{\"sucess\":0,\"ack_msg\":\"Unknown video\"}");
        final VideoViewActivity activity = open();
        assertEquals(server.url("/media/clip2.mp4").toString(), shadowOf(activity.videoView.player).getVideoURIString());
        assertTrue(activity.videoView.isPlaying());
        activity.imgPlayIco.performClick();
        assertFalse(activity.videoView.isPlaying());
        activity.imgPlayIco.performClick();
        assertTrue(activity.videoView.isPlaying());

        activity.imgFavourite.performClick();
        assertTrue(new Database(activity).checkFavourite("2"));
        activity.imgFavourite.performClick();
        assertFalse(new Database(activity).checkFavourite("2"));

        waitFor(() -> ShadowToast.showedToast("Unknown video"));
        assertEquals("2", Uri.parse(calls("viewstatus").get(0).getPath()).getQueryParameter("id"));
    }

    @Test
    public void aFinishedDownloadIsReportedToTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        replies.put("downlodsstatus", "{\"sucess\":1,\"ack_msg\":\"Counted\"}");
        final VideoViewActivity activity = open();
        activity.imgDownloadAction.performClick();
        waitFor(() -> calls("downlodsstatus").size() == 1);
        assertEquals("2", Uri.parse(calls("downlodsstatus").get(0).getPath()).getQueryParameter("id"));
        assertEquals(R.drawable.ic_double_tick_download_complete, shadowOf(activity.imgDownloadAction.getDrawable()).getCreatedFromResId());
        assertTrue(ShadowToast.showedToast("Download Complete"));
    }

    @Test
    public void theSizeIsReadWithoutBlockingThenTheSecondPlayerIsReleased() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        VideoViewActivity activity = open();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity.video.getVideourl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(activity.videoView.player).getOnPreparedListener().onPrepared(null);
        assertEquals(View.VISIBLE, activity.progressView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.progressView.getVisibility());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void leavingTheScreenDuringADownloadLetsItFinishWithoutTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<VideoViewActivity> controller = controller();
        controller.get().imgDownloadAction.performClick();
        controller.pause().stop().destroy();
        waitFor(() -> ManagerDW.getInstance().tasks.isEmpty());
        assertEquals(MEDIA_SIZE, ImageStorage.getDownloadedImage("Dog Dances.mp4").length());
    }
}
