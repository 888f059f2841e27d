package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest extends ServerTestBase {

    public VideoViewActivity open() {
        return Robolectric.buildActivity(VideoViewActivity.class,
                listIntent(VideoViewActivity.class, 1, model(1, "Cat Jumps", "cat"), model(2, "Dog Dances", "dog"))).setup().get();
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
}
