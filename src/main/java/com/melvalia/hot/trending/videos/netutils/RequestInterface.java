package com.melvalia.hot.trending.videos.netutils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The video server's calls; each names its action first.
 */
public interface RequestInterface {

    /**
     * The home screen's lists: "trending", "categorylist", "artistlist" and "moreapps".
     */
    @GET("api.php")
    Call<ResponseBody> getList(@Query("action") String action);

    /**
     * Same endpoint as getList. The page number is sent as text.
     */
    @GET("api.php")
    Call<ResponseBody> getStatusListFromCat(@Query("action") String action, @Query("category_id") String catid, @Query("page") String page);

    /**
     * Like getStatusListFromCat, but keyed by artist_id.
     */
    @GET("api.php")
    Call<ResponseBody> getStatusListFromArtist(@Query("action") String action, @Query("artist_id") String artistid, @Query("page") String page);

    @GET("api.php")
    Call<ResponseBody> getRelatedStatus(@Query("action") String action, @Query("id") String id, @Query("tag") String tag);

    /**
     * Counts a view ("viewstatus") or a download ("downlodsstatus") of the video.
     */
    @GET("api.php")
    Call<ResponseBody> view(@Query("action") String action, @Query("id") String id);
}
