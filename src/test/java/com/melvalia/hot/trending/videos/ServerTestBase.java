package com.melvalia.hot.trending.videos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvalia.hot.trending.videos.model.ModelVideoList;
import com.melvalia.hot.trending.videos.netutils.RetrofitClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A local MockWebServer as the video server: each action (or "action&page=N") answers with the
 * body a test put in replies, and /media/ serves a made-up file of MEDIA_SIZE bytes.
 */
public abstract class ServerTestBase {

    /**
     * With slowMedia on, the 8192 bytes per 100 ms throttle makes this about 25 chunks, or about
     * 2.4 s per file.
     */
    public static final int MEDIA_SIZE = 200_000;

    public MockWebServer server;
    public final Map<String, String> replies = new HashMap<>();
    /**
     * Copy-on-write because the dispatcher adds requests on the server thread while tests read
     * them on the test thread.
     */
    public final CopyOnWriteArrayList<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /** When set, media files come slowly, so that a download can be cancelled halfway. */
    public volatile boolean slowMedia = false;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                if (request.getPath().startsWith("/media/")) {
                    MockResponse media = new MockResponse().setBody(new Buffer().write(new byte[MEDIA_SIZE]));
                    return slowMedia ? media.throttleBody(8192, 100, TimeUnit.MILLISECONDS) : media;
                }
                String action = request.getRequestUrl().queryParameter("action");
                // Tries a page-specific key first and then the plain action. For example,
                // statuslist with page=2 looks up "statuslist&page=2", while a request without a
                // page looks up "statuslist&page=null", which tests never set.
                String body = replies.getOrDefault(action + "&page=" + request.getRequestUrl().queryParameter("page"), replies.get(action));
                // Any action without a reply answers success 0, so screens see a failed reply
                // rather than an empty body.
                return new MockResponse().setBody(body == null ? "{\"success\":0}" : body);
            }
        });
        server.start();
        // FileProvider keeps the roots of the first test's storage; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Set for each test, since every server gets a new port.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** A video row as the server sends it. */
    public String video(int id, String name, String tag) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"imgurl\":\"" + server.url("/media/" + id + ".png")
                + "\",\"videourl\":\"" + server.url("/media/clip" + id + ".mp4") + "\",\"tag\":\"" + tag
                + "\",\"downloads\":\"1\",\"view\":\"2\",\"share\":\"3\",\"status\":\"1\",\"datetime\":\"2026-12-01\"}";
    }

    /** The same video as a model, as the screens pass it on. */
    public ModelVideoList model(int id, String name, String tag) {
        ModelVideoList video = new ModelVideoList();
        video.setId("" + id);
        video.setName(name);
        video.setImgurl(server.url("/media/" + id + ".png").toString());
        video.setVideourl(server.url("/media/clip" + id + ".mp4").toString());
        video.setTag(tag);
        return video;
    }

    /** An intent carrying a list of videos and a position, as the lists send it. */
    public static Intent listIntent(Class<?> screen, int position, ModelVideoList... videos) {
        ArrayList<ModelVideoList> list = new ArrayList<>();
        java.util.Collections.addAll(list, videos);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("data", list).putExtra("position", position);
    }

    /** The requests made with this action so far. */
    public List<RecordedRequest> calls(String action) {
        List<RecordedRequest> calls = new ArrayList<>();
        for (RecordedRequest request : requests) {
            if (action.equals(request.getRequestUrl().queryParameter("action"))) {
                calls.add(request);
            }
        }
        return calls;
    }

    /** Lays the list out and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out at 1080x1920. A row outside that height has no view holder, and the
        // next line then throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The next activity the app started. */
    public static Intent started() {
        // Each call takes one intent, in start order, so two starts need two calls.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A reply carrying rows. */
    public static String rows(String... rows) {
        // A reply with no paging fields.
        return "{\"success\":1,\"data\":[" + String.join(",", rows) + "]}";
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 250 rounds of 20 ms sleeps gives about five seconds, not counting the time spent idling.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after idling, so callbacks posted by network replies have
            // run.
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
