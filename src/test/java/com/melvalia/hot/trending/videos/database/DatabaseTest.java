package com.melvalia.hot.trending.videos.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.support.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    public static ModelVideoList video(String id) {
        ModelVideoList video = new ModelVideoList();
        video.setId(id);
        video.setName("Video " + id);
        return video;
    }

    @Test
    public void aFavouriteTogglesByIdAndStaysApartFromTheDownloads() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        Utils.addToFav(video("4"), RuntimeEnvironment.getApplication());
        assertTrue(Utils.checkIfVideoAddedToFav("4", RuntimeEnvironment.getApplication()));
        assertFalse(database.checkFavourite("5"));
        assertTrue(database.getAllDownloadedStatus().isEmpty());

        Utils.addToFav(video("4"), RuntimeEnvironment.getApplication());
        assertFalse(database.checkFavourite("4"));
        assertTrue(database.getAllFavStatus().isEmpty());
    }

    @Test
    public void theSameDownloadTwiceStaysOneRow() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addDownloadedStatus(video("7"));
        database.addDownloadedStatus(video("7"));
        assertEquals(1, database.getAllDownloadedStatus().size());
        assertEquals("Video 7", database.getAllDownloadedStatus().get(0).getName());
        assertTrue(database.getAllFavStatus().isEmpty());
    }
}
