/*
 * Tests MainActivity's three-tab home. launch stores trending, artistlist and categorylist
 * replies, builds the activity and waits until all three lists are filled. The tests then reach
 * each tab's RecyclerView through the static viewPager, tap rows and drawer items, and read the
 * intents the app started. They also cover the more-apps dialog, which is fetched only when its
 * drawer item is picked.
 */
package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvalia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTestBase {

    public MainActivity launch() throws Exception {
        // The two trending rows become three entries: trendingList gains a final "ViewMore" entry,
        // which is why the wait below expects 3.
        replies.put("trending", rows(video(1, "Cat Jumps", "cat"), video(2, "Dog Dances", "dog")));
        replies.put("artistlist", rows(category(7, "Ana")));
        replies.put("categorylist", rows(category(3, "Funny"), category(4, "Dance")));
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.trendingList.size() == 3 && activity.artistList.size() == 1 && activity.categoryList.size() == 2);
        return activity;
    }

    /**
     * Builds a category row whose image URL points at the mock server, so thumbnail loads stay
     * local.
     */
    public String category(int id, String name) {
        return "{\"category_id\":\"" + id + "\",\"category_name\":\"" + name + "\",\"category_image\":\"" + server.url("/c.png") + "\"}";
    }

    public RecyclerView page(MainActivity activity, int position) {
        // Pager children are taken by index: the asserts below show 0 holds trending (3 rows), 1
        // artists (1 row) and 2 categories (2 rows).
        return (RecyclerView) MainActivity.viewPager.getChildAt(position);
    }

    @Test
    public void launchShowsTheThreePagesFromTheServerAndTheDrawerOpensEachScreen() throws Exception {
        MainActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(3, activity.tabLayout.getTabCount());
        assertEquals("Artists", activity.tabLayout.getTabAt(1).getText());
        assertEquals("ViewMore", activity.trendingList.get(2).getName());
        assertEquals(3, page(activity, 0).getAdapter().getItemCount());
        assertEquals(1, page(activity, 1).getAdapter().getItemCount());
        assertEquals(2, page(activity, 2).getAdapter().getItemCount());

        // The Downloads item starts DownloadedListActivity with from "1", and Favorites starts it
        // with from "2", the two modes of that screen.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_downloads));
        Intent intent = started();
        assertEquals(DownloadedListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("from"));
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_favorites));
        assertEquals("2", started().getStringExtra("from"));
    }

    @Test
    public void moreAppsListsTheAppsByNameAndATapClosesTheDialogAndOpensTheAppsUrl() throws Exception {
        MainActivity activity = launch();
        // The reply is added after launch because the list is requested only when the drawer item
        // is picked.
        replies.put("moreapps", rows("{\"name\":\"Quotes\",\"icon\":\"" + server.url("/i.png") + "\",\"url\":\"https://example.com/quotes\"}"));
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.nav_more_apps));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The app list is the first child of the dialog's custom content frame.
        final RecyclerView list = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Quotes", ((TextView) row.findViewById(R.id.txtmoreapptitle)).getText().toString());

        // A row tap must both dismiss the dialog and open the app's url with ACTION_VIEW.
        row.performClick();
        assertFalse(dialog.isShowing());
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/quotes", intent.getDataString());
    }

    @Test
    public void aTrendingTapOpensThePlayerWithTheListAndViewMoreMovesToTheCategories() throws Exception {
        MainActivity activity = launch();
        // Tapping trending row 1 opens the player with the full trending list and position 1.
        row(page(activity, 0), 1).performClick();
        Intent intent = started();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.trendingList, intent.getSerializableExtra("data"));
        assertEquals(1, intent.getIntExtra("position", -1));

        // Row 2 is the ViewMore entry; it starts no screen and instead moves the pager to item 2,
        // the categories tab.
        row(page(activity, 0), 2).performClick();
        assertEquals(2, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void categoryAndArtistTapsOpenTheirVideoGrid() throws Exception {
        MainActivity activity = launch();
        // Category row 1 is "Dance", id 4, so the grid opens with catid "4" and type "1".
        row(page(activity, 2), 1).performClick();
        Intent intent = started();
        assertEquals(CategoryListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4", intent.getStringExtra("catid"));
        assertEquals("Dance", intent.getStringExtra("catname"));
        assertEquals("1", intent.getStringExtra("type"));

        // An artist tap reuses the catid extra for the artist id 7 and marks it with type "2".
        row(page(activity, 1), 0).performClick();
        intent = started();
        assertEquals("7", intent.getStringExtra("catid"));
        assertEquals("2", intent.getStringExtra("type"));
    }
}
