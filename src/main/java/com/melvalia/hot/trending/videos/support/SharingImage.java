package com.melvalia.hot.trending.videos.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.melvalia.hot.trending.videos.model.ModelVideoList;

import java.io.File;

/**
 * Sends a downloaded video to other apps, in a chooser or to one app.
 */
public class SharingImage {

    /**
     * The tests below check that the shared content URI carries exactly this authority.
     */
    public static final String AUTHORITY = "com.hotvideo.funnyvideo.provider";

    public Context context;
    /**
     * This stays null until inilizeOnShare is called, and shareIntent checks for that before
     * adding the name.
     */
    public ModelVideoList video;

    public SharingImage(Context context) {
        this.context = context;
    }

    /**
     * Remembers the video being shared; its name goes with the file.
     */
    public void inilizeOnShare(ModelVideoList video) {
        this.video = video;
    }

    public void generalShare(File file) {
        context.startActivity(Intent.createChooser(shareIntent(file), "Share via"));
    }

    public void whatsappShare(File file) {
        shareTo(file, "com.whatsapp", "WhatsApp");
    }

    public void hikeShare(File file) {
        shareTo(file, "com.bsb.hike", "Hike");
    }

    public void fbmessagnerShare(File file) {
        shareTo(file, "com.facebook.orca", "Messenger");
    }

    public void instagramShare(File file) {
        shareTo(file, "com.instagram.android", "Instagram");
    }

    public void facebookShare(File file) {
        shareTo(file, "com.facebook.katana", "Facebook");
    }

    private Intent shareIntent(File file) {
        // FileProvider throws IllegalArgumentException when the file lies outside the roots
        // configured for this authority, so the file must sit in a shared directory.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (video != null) {
            intent.putExtra(Intent.EXTRA_TEXT, video.getName());
        }
        // Without this grant the receiving app could not open the content URI, since the file is
        // not exposed any other way.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    private void shareTo(File file, String packageName, String appName) {
        Intent intent = shareIntent(file);
        // Pinning the package limits resolution to that one app. If it is not installed,
        // startActivity throws ActivityNotFoundException, which the catch turns into a short toast
        // naming appName.
        intent.setPackage(packageName);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, appName + " is not installed", Toast.LENGTH_SHORT).show();
        }
    }
}
