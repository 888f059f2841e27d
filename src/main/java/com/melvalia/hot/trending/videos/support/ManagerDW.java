/*
 * Runs downloads through one shared instance. callDownload registers a Task under a new id,
 * records that id in Preferance under the video id, and streams the body on a background thread.
 * Each progress and completion report is posted to the main-thread handler, which first checks the
 * task is still registered; cancleSpecifiedFile removes the task, so later posts from its thread
 * are dropped. Preferance returns to 0 when a download completes or is cancelled.
 */
package com.melvalia.hot.trending.videos.support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.melvalia.R;
import com.melvalia.hot.trending.videos.model.ModelVideoList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's downloads. Each runs on its own thread into Video/VideoStatus/, shows its progress in
 * a notification whose id is the video id, and reports to the one current listener on the main
 * thread.
 */
public class ManagerDW {

    /**
     * Callbacks run on the main thread after the notification has been updated; percent ranges
     * from 0 to 100.
     */
    public interface DownloadStatusIndication {
        void onDownloadUpdate(String videoId, String fileName, int percent);

        void onDownloadComplete(String videoId, String fileName);
    }

    public static final String CHANNEL_ID = "downloads";

    /**
     * Created lazily by getInstance, which is synchronized so two first callers get the same
     * object.
     */
    private static ManagerDW instance;

    public DownloadStatusIndication listener;
    public OkHttpClient client = new OkHttpClient();
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The running downloads by download id; touched on the main thread only.
     */
    public HashMap<Integer, Task> tasks = new HashMap<>();
    /**
     * Incremented before use, so the first id is 1 and 0 stays free to mean none in Preferance.
     * The counter lives in memory, so numbering restarts at 1 with the process.
     */
    public int lastId = 0;

    /**
     * What cancellation needs: the call to cancel, the partial file to delete, and the video id
     * for the preference entry and the notification.
     */
    public static class Task {
        public Context context;
        public Call call;
        public File file;
        public String videoId;
    }

    public static synchronized ManagerDW getInstance() {
        if (instance == null) {
            instance = new ManagerDW();
        }
        return instance;
    }

    public void setDownloadStatusIndicationInterface(DownloadStatusIndication listener) {
        this.listener = listener;
    }

    /**
     * Lets the listener go when a screen that set it closes, unless another screen has set its own
     * since.
     */
    public void removeDownloadStatusIndicationInterface(DownloadStatusIndication listener) {
        // Compared by identity, not by equals.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void callDownload(Context context, final String videoId, String url, final String fileName, ModelVideoList video) {
        final int id = ++lastId;
        final Task task = new Task();
        // Keeps the application context rather than the given one, so the task does not hold a
        // screen that may close before the download ends.
        task.context = context.getApplicationContext();
        task.videoId = videoId;
        task.file = ImageStorage.getDownloadedImage(fileName);
        // Creates Video/VideoStatus/ if it is missing; otherwise FileOutputStream would fail.
        task.file.getParentFile().mkdirs();
        task.call = client.newCall(new Request.Builder().url(url).build());
        // The task is registered before the thread starts, so even the first report finds it.
        tasks.put(id, task);
        Preferance.setDownloadFileValue(task.context, videoId, id);

        final NotificationManager notificationManager = (NotificationManager) task.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel whose id already exists
        // changes nothing, so each download may call this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        // One builder per download, reused for every update. setOnlyAlertOnce stops repeated
        // progress notifications from alerting again.
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(task.context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(video.getName())
                .setOnlyAlertOnce(true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response on every path, including failure.
                try (Response response = task.call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; in that case percent
                    // stays 0 until completion.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(task.file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // For example, total 2,000,000 and done 1,000,000 give 100,000,000 /
                            // 2,000,000 = 50. Multiplying as long avoids int overflow.
                            final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            // Posting only when the whole-number percent changes limits progress
                            // posts to about 101 per download, rather than one per 8 KB buffer.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                report(percent, false);
                            }
                        }
                    }
                    // Reached only after the loop ends normally and both streams are closed.
                    report(100, true);
                } catch (IOException e) {
                    // Any failure, including an HTTP error or the IOException raised when the call
                    // is cancelled, goes through cancellation on the main thread. For a task
                    // already removed, cancleSpecifiedFile finds nothing and returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cancleSpecifiedFile(id);
                        }
                    });
                }
            }

            private void report(final int percent, final boolean complete) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A download cancelled meanwhile reports nothing more.
                        if (!tasks.containsKey(id)) {
                            return;
                        }
                        if (complete) {
                            // Removing the task first means a later cancel for this id does
                            // nothing, and the finished file stays.
                            tasks.remove(id);
                            Preferance.setDownloadFileValue(task.context, videoId, 0);
                            notification.setContentText("Download complete").setProgress(0, 0, false);
                        } else {
                            notification.setContentText(percent + "%").setProgress(100, percent, false);
                        }
                        // The notification id is the video id parsed as an int, so each video has
                        // a single notification that each update replaces.
                        notificationManager.notify(Integer.parseInt(videoId), notification.build());
                        // The notification is updated even when no listener is set.
                        if (listener == null) {
                            return;
                        }
                        if (complete) {
                            listener.onDownloadComplete(videoId, fileName);
                        } else {
                            listener.onDownloadUpdate(videoId, fileName, percent);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Stops the download and removes its partial file and its notification.
     */
    public void cancleSpecifiedFile(int id) {
        // Returns early for an unknown or already finished id, so repeated calls do nothing more.
        Task task = tasks.remove(id);
        if (task == null) {
            return;
        }
        // Cancelling makes the worker's execute or read throw; its failure post then finds the
        // task gone.
        task.call.cancel();
        task.file.delete();
        Preferance.setDownloadFileValue(task.context, task.videoId, 0);
        ((NotificationManager) task.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Integer.parseInt(task.videoId));
    }
}
