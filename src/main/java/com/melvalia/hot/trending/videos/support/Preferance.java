package com.melvalia.hot.trending.videos.support;

import android.content.Context;

/**
 * Keeps the id of a running download under its video id; 0 means none.
 */
public class Preferance {

    /**
     * The preference file: each key is a video id, and each value a ManagerDW download id.
     */
    public static final String PREF_DOWNLOADS = "downloads";

    public static int getDownloadFileValue(Context context, String videoId) {
        // A video never downloaded reads 0, the same as a finished or cancelled one.
        return context.getSharedPreferences(PREF_DOWNLOADS, Context.MODE_PRIVATE).getInt(videoId, 0);
    }

    public static void setDownloadFileValue(Context context, String videoId, int downloadId) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        context.getSharedPreferences(PREF_DOWNLOADS, Context.MODE_PRIVATE).edit().putInt(videoId, downloadId).apply();
    }
}
