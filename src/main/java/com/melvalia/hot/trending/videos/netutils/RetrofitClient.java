package com.melvalia.hot.trending.videos.netutils;

import retrofit2.Retrofit;

public class RetrofitClient {

    /**
     * The system property that names the video server; by default the server on this machine.
     */
    public static final String SERVER_PROPERTY = "video.server";
    /**
     * Must end in '/', since Retrofit refuses base urls without it; the same holds for a value set
     * in the property.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private static Retrofit retrofit;

    /**
     * The Retrofit for the video server, made again when the setting has changed.
     */
    public static synchronized Retrofit getClient() {
        String baseUrl = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        // No converter factory is added, so only ResponseBody and Void results work with this
        // client.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder().baseUrl(baseUrl).build();
        }
        return retrofit;
    }
}
