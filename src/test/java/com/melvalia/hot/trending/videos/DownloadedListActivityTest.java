/*
 * Tests DownloadedListActivity in its two modes: "from" = "1" lists downloads and "2" lists
 * favourites. Each test seeds the Database and an empty file at the download path, then opens the
 * screen. deleteRow clicks a row's delete icon, confirms with the dialog's positive button and
 * idles the main looper. The tests then check the list, the database, the file and the empty-state
 * view.
 */
package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.support.ImageStorage;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DownloadedListActivityTest extends ServerTestBase {

    public DownloadedListActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadedListActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(DownloadedListActivity.class, intent).setup().get();
    }

    public void deleteRow(DownloadedListActivity activity, int position) {
        // row must lay the list out before the delete icon of that position can be found.
        row(activity.downloadRecyclerView, position).findViewById(R.id.imgDeleteVideo).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the confirm button posted to the main looper, so the asserts see
        // the finished delete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void deletingTheLastDownloadRemovesItsRowRecordAndFileAndShowsTheEmptyState() throws Exception {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addDownloadedStatus(model(1, "Cat Jumps", "cat"));
        // The file is named after the video's name plus ".mp4", the same path a download of "Cat
        // Jumps" would use.
        File file = ImageStorage.getDownloadedImage("Cat Jumps.mp4");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        DownloadedListActivity activity = open("1");
        assertEquals("Downloads", activity.getSupportActionBar().getTitle());
        // The empty-state view stays hidden while at least one row is listed.
        assertEquals(View.GONE, activity.relNoFavouriteRecode.getVisibility());

        // In downloads mode a delete removes the list entry, the database record and the file
        // together, and the empty list then shows the empty state.
        deleteRow(activity, 0);
        assertTrue(activity.modelVideoListList.isEmpty());
        assertTrue(database.getAllDownloadedStatus().isEmpty());
        assertFalse(file.exists());
        assertEquals(View.VISIBLE, activity.relNoFavouriteRecode.getVisibility());
    }

    @Test
    public void favouritesOpenThePlayerAndDeletingOneRemovesTheFavouriteButKeepsItsFile() throws Exception {
        Database database = new Database(RuntimeEnvironment.getApplication());
        database.addFavStatus(model(1, "Cat Jumps", "cat"));
        database.addFavStatus(model(2, "Dog Dances", "dog"));
        File file = ImageStorage.getDownloadedImage("Cat Jumps.mp4");
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
        DownloadedListActivity activity = open("2");
        assertEquals("Favorites", activity.getSupportActionBar().getTitle());

        // In favourites mode a tap opens the player with the whole list and the tapped position.
        row(activity.downloadRecyclerView, 1).performClick();
        Intent intent = started();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.modelVideoListList, intent.getSerializableExtra("data"));
        assertEquals(1, intent.getIntExtra("position", -1));

        // Deleting row 0 removes favourite id 1 only; id 2 remains and the file on disk is left
        // alone, so the empty state stays hidden.
        deleteRow(activity, 0);
        assertEquals(1, database.getAllFavStatus().size());
        assertEquals("2", database.getAllFavStatus().get(0).getId());
        assertTrue(file.exists());
        assertEquals(View.GONE, activity.relNoFavouriteRecode.getVisibility());
    }
}
