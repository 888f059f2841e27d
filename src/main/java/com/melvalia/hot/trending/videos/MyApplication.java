/*
 * Installs MultiDex as the base context attaches, before other app code runs, so classes in
 * secondary dex files load.
 */
package com.melvalia.hot.trending.videos;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

/**
 * Custom Application class.
 *
 */
public class MyApplication extends Application {

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
