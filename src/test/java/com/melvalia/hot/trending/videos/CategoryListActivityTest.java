/*
 * Tests CategoryListActivity against ServerTestBase's mock server. Each test stores statuslist
 * reply bodies under replies, opens the screen for category id 5 with a type extra, and waits on
 * activity.data. It then inspects the recorded requests, the toasts and the started intents. The
 * cases are category versus artist queries, paging up to the total, failed and empty replies, and
 * a refresh while offline.
 */
package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest extends ServerTestBase {

    /**
     * Builds a statuslist reply with page and total as strings and the limit fixed at "2". For
     * example, page(2, 4, c, d) gives page "2", total_rec "4" and two rows; with no rows, data is
     * an empty array.
     */
    public String page(int page, int total, String... rows) {
        return "{\"success\":1,\"page\":\"" + page + "\",\"total_rec\":\"" + total + "\",\"limit\":\"2\",\"data\":["
                + String.join(",", rows) + "]}";
    }

    /**
     * Type "1" is used for a category and "2" for an artist, matching the queries asserted below.
     */
    public CategoryListActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra("catid", "5").putExtra("catname", "Funny").putExtra("type", type);
        return Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryShowsItsFirstPageAndATapOpensTheDetails() throws Exception {
        replies.put("statuslist", page(1, 2, video(1, "Cat Jumps", "cat"), video(2, "Dog Dances", "dog")));
        final CategoryListActivity activity = open("1");
        waitFor(() -> activity.data.size() == 2);
        assertEquals("5", calls("statuslist").get(0).getRequestUrl().queryParameter("category_id"));
        assertEquals("Funny", activity.getSupportActionBar().getTitle());

        // row lays the list out first so that position 1 has a view holder to click.
        row(activity.recyclerView, 1).performClick();
        Intent intent = started();
        assertEquals(VideoDescActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.data, intent.getSerializableExtra("data"));
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void anArtistAsksForTheArtistsList() throws Exception {
        replies.put("statuslist", page(1, 1, video(1, "Cat Jumps", "cat")));
        final CategoryListActivity activity = open("2");
        waitFor(() -> activity.data.size() == 1);
        RecordedRequest request = calls("statuslist").get(0);
        // With type "2" the same catid goes out as artist_id instead of category_id.
        assertEquals("5", request.getRequestUrl().queryParameter("artist_id"));
        assertNull(request.getRequestUrl().queryParameter("category_id"));
    }

    @Test
    public void scrollingToTheEndAppendsPage2OnceAfterAllOfPage1AndStopsAtTheTotal() throws Exception {
        replies.put("statuslist", page(1, 4, video(1, "A", "a"), video(2, "B", "b")));
        // The dispatcher picks this key only when a request carries page=2; a request without a
        // page parameter falls back to the plain "statuslist" body.
        replies.put("statuslist&page=2", page(2, 4, video(3, "C", "c"), video(4, "D", "d")));
        final CategoryListActivity activity = open("1");
        // The wait also requires a non-null fourth entry, so the list must hold real rows 1 to 4,
        // not just four slots.
        waitFor(() -> row(activity.recyclerView, 0) != null && activity.data.size() == 4 && activity.data.get(3) != null);
        for (int i = 0; i < 4; i++) {
            assertEquals("" + (i + 1), activity.data.get(i).getId());
        }
        // Laying out to the last row reaches the end of the list, which would ask for another page
        // if one were due.
        row(activity.recyclerView, 3);
        // An always-true condition idles the main looper exactly once, letting any load the scroll
        // triggered start before the counts are checked.
        waitFor(() -> true);
        // Only two statuslist calls were made, so no third page was requested once 4 rows matched
        // total_rec 4.
        assertEquals(2, calls("statuslist").size());
        assertEquals("2", calls("statuslist").get(1).getRequestUrl().queryParameter("page"));
        assertEquals(4, activity.data.size());
    }

    @Test
    public void aFailedReplyAddsNothingAndAnEmptyFirstPageSaysNoRecordFound() throws Exception {
        replies.put("statuslist", "{\"success\":0,\"page\":\"1\",\"total_rec\":\"0\",\"limit\":\"2\"}");
        final CategoryListActivity failed = open("1");
        // Visibility 0 is View.VISIBLE, so this waits until the loader is hidden after the failed
        // reply.
        waitFor(() -> calls("statuslist").size() == 1 && failed.relScreenLoder.getVisibility() != 0);
        assertTrue(failed.data.isEmpty());
        // A reply with success 0 adds no rows and shows no toast.
        assertNull(ShadowToast.getLatestToast());

        // This reply succeeds but has an empty data array on page 1, which is the case that shows
        // the "No record found" toast.
        replies.put("statuslist", page(1, 0));
        open("1");
        waitFor(() -> ShadowToast.showedToast("No record found"));
    }

    @Test
    public void refreshWhileOfflineKeepsTheList() throws Exception {
        replies.put("statuslist", page(1, 1, video(1, "Cat Jumps", "cat")));
        final CategoryListActivity activity = open("1");
        waitFor(() -> activity.data.size() == 1);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The offline refresh must show the toast, keep the one row, make no new request and stop
        // the refresh spinner.
        activity.onRefresh();
        assertTrue(ShadowToast.showedToast("No Network Present!!"));
        assertEquals(1, activity.data.size());
        assertEquals(1, calls("statuslist").size());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }
}
