/*
 * Static helpers for the video screens. They turn path strings into URIs with spaces encoded as
 * %20, toggle and query a video's favourite flag through Database, and measure the window and
 * soft-button heights from the default display. They also locate downloaded videos under external
 * storage. checkifVideoExistsInFolder chains getfilenameFromVideoURL, getFilenameWithExtension and
 * getVideoFromStorage, so a saved file is looked up by the same naming rule. No state is shared,
 * and each favourite call opens its own Database.
 */
package com.melvalia.hot.trending.videos.support;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.melvalia.hot.trending.videos.database.Database;
import com.melvalia.hot.trending.videos.model.ModelVideoList;

import java.io.File;

public class Utils {

    /**
     * Only spaces are escaped; every other character reaches Uri.parse unchanged.
     */
    public static Uri getVideoUrifromPath(String path) {
        return Uri.parse(path.replace(" ", "%20"));
    }

    /**
     * Returns null for an empty path; otherwise the encoded path is rebuilt from its two halves,
     * so "my dir/a b.jpg" gives "my%20dir/a%20b.jpg".
     */
    public static String getImageUriFromPath(String path) {
        String fileName = "";
        if (!path.equals("")) {
            String encoded = path.replace(" ", "%20");
            String directory = "";
            try {
                // Split into directory part and file name
                directory = encoded.substring(0, encoded.lastIndexOf('/') + 1);
                fileName = encoded.substring(encoded.lastIndexOf('/') + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return directory + fileName;
        }
        return null;
    }

    /**
     * A video already stored as a favourite is removed by its id; any other video is added as a
     * whole object.
     */
    public static void addToFav(ModelVideoList modelVideoList, Context context) {
        Database database = new Database(context);
        if (database.checkFavourite(modelVideoList.getId())) {
            database.deleteFavouriteStatus(modelVideoList.getId());
        } else {
            database.addFavStatus(modelVideoList);
        }
    }

    public static boolean checkIfVideoAddedToFav(String videoId, Context context) {
        return new Database(context).checkFavourite(videoId);
    }

    public static int getSoftButtonsBarHeight(Activity activity) {
        // getRealMetrics needs API 17, so older releases report 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Difference between the real display height and the usable height
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int usableHeight = displayMetrics.heightPixels;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int realHeight = displayMetrics.heightPixels;
            // A real height of 1920 and a usable height of 1776 give 144; when no bar takes space,
            // the result is 0.
            return realHeight > usableHeight ? realHeight - usableHeight : 0;
        }
        return 0;
    }

    public static int getWndowHeight(Activity activity) {
        // This is the same usable height that getSoftButtonsBarHeight reads, so it does not
        // include the soft-button bar.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    public static boolean checkifVideoExistsInFolder(String url, String name) {
        // An empty last segment, as for short URLs or ones ending in "/", means there is nothing
        // to check.
        String fileName = getfilenameFromVideoURL(url);
        if (!fileName.equals("")) {
            // The saved file's name, so "a/clip.mp4" with name "x" checks "/x.mp4", and "a/clip"
            // checks "/x".
            return getVideoFromStorage("/" + getFilenameWithExtension(url, name) + "").exists();
        }
        return false;
    }

    public static File getVideoFromStorage(String name) {
        File file = null;
        try {
            File storageDir = new File(Environment.getExternalStorageDirectory().toString());
            // Returns null when the storage root is absent; the Video/VideoStatus folder is not
            // created here.
            if (!storageDir.exists()) {
                return null;
            }
            file = new File(storageDir.getPath() + "/Video/VideoStatus/" + name + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static String getfilenameFromVideoURL(String url) {
        // Strings of four characters or fewer give "". A URL with no "/" is returned whole, since
        // lastIndexOf gives -1 and the substring then starts at 0.
        if (url.length() > 4) {
            try {
                return url.substring(url.lastIndexOf('/') + 1);
            } catch (Exception unused) {
                return "";
            }
        }
        return "";
    }

    public static String getFilenameWithExtension(String url, String name) {
        String fileName = getfilenameFromVideoURL(url);
        // Keeps the extension of the URL's last path segment and puts name in front of it; a
        // segment with no "." adds no extension. The screens name downloads by this rule.
        return name + (fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf(".")));
    }
}
