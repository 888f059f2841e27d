package com.melvalia.hot.trending.videos.support;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled near its end, and not again until its row
 * count has changed.
 */
public abstract class EndlessRecyclerOnScrollListenerForStrageredView extends RecyclerView.OnScrollListener {

    /**
     * How many rows before the end the next page is asked for.
     */
    public static final int VISIBLE_THRESHOLD = 2;

    /**
     * A GridLayoutManager is a LinearLayoutManager too, so grids work here.
     */
    public LinearLayoutManager layoutManager;
    public int previousTotal = 0;
    public boolean loading = false;
    /**
     * Starts at 1, so the first onLoadMore asks for page 2.
     */
    public int current_page = 1;

    public EndlessRecyclerOnScrollListenerForStrageredView(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onFirstVisibleItem(layoutManager.findFirstVisibleItemPosition());
        int totalItemCount = layoutManager.getItemCount();
        // A changed row count means a page has arrived, or the list was reset, which ends the
        // wait.
        if (totalItemCount != previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example with 20 rows: loading starts once index 18 is visible, because 18 + 2 >= 20.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            current_page++;
            onLoadMore(current_page);
            loading = true;
            // The count is read after onLoadMore, so a row added inside it, such as a progress
            // row, is not taken for the page arriving.
            previousTotal = layoutManager.getItemCount();
        }
    }

    public abstract void onLoadMore(int current_page);

    public abstract void onFirstVisibleItem(int pos);
}
