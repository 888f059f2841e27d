package com.melvalia.hot.trending.videos.support;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A GridLayoutManager without predictive item animations, which break when rows are added and
 * removed between layouts.
 */
public class NpaGridLayoutManager extends GridLayoutManager {

    public NpaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // False makes RecyclerView skip its pre-layout pass for animations, which otherwise runs
        // against the rows of the previous layout.
        return false;
    }
}
