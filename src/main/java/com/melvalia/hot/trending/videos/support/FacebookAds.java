package com.melvalia.hot.trending.videos.support;

import android.content.Context;

/**
 * The screens' handle on Audience Network ads; its callers only construct it.
 */
public class FacebookAds {

    /**
     * Only keeps the context; no ad is requested here.
     */
    public Context context;

    public FacebookAds(Context context) {
        this.context = context;
    }
}
