/*
 * Maps a file name to its path under the external storage root and checks whether that file
 * exists. ManagerDW writes its downloads to the same path.
 */
package com.melvalia.hot.trending.videos.support;

import android.os.Environment;

import java.io.File;

/**
 * Files downloaded under external storage's Video/VideoStatus/.
 */
public class ImageStorage {

    public static File getDownloadedImage(String fileName) {
        return new File(Environment.getExternalStorageDirectory(), "Video/VideoStatus/" + fileName);
    }

    public static boolean checkifImageExistsInDownload(String fileName) {
        return getDownloadedImage(fileName).exists();
    }
}
