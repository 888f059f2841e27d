/*
 * Adds one file to the media store. The constructor connects at once, the connected callback scans
 * the file's absolute path, and the completion callback disconnects, so each instance handles a
 * single scan.
 */
package com.melvalia.hot.trending.videos.support;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Scans one file into the media store, so galleries and players find it.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public MediaScannerConnection connection;
    public File file;

    public SingleMediaScanner(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // Passing a null MIME type lets the scanner infer the type from the file itself.
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
