package com.melvalia.hot.trending.videos;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvalia.hot.trending.videos.netutils.RetrofitClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;

/**
 * A local MockWebServer as the video server: each action answers with the body a test put in
 * replies, and /media/ serves a made-up file of MEDIA_SIZE bytes.
 */
public abstract class ServerTestBase {

    public static final int MEDIA_SIZE = 200_000;

    public MockWebServer server;
    public final Map<String, String> replies = new HashMap<>();
    public final CopyOnWriteArrayList<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request);
                if (request.getPath().startsWith("/media/")) {
                    return new MockResponse().setBody(new Buffer().write(new byte[MEDIA_SIZE]));
                }
                String body = replies.get(request.getRequestUrl().queryParameter("action"));
                return new MockResponse().setBody(body == null ? "{\"success\":0}" : body);
            }
        });
        server.start();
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

    /** A reply carrying rows. */
    public static String rows(String... rows) {
        return "{\"success\":1,\"data\":[" + String.join(",", rows) + "]}";
    }

    /** Idles the main looper until the condition holds, for five seconds at most. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
