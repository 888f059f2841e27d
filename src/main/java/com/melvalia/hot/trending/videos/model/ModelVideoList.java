/*
 * Carries one video's fields as strings, exactly as the server's rows give them; counts such as
 * downloads, views and shares stay text. Because it is Serializable, HomeAdapter can put a whole
 * ArrayList of these in an intent extra, so any field added must also be serializable.
 */
package com.melvalia.hot.trending.videos.model;

import java.io.Serializable;

/**
 * One video as the server sends it; it travels between screens in intent extras.
 */
public class ModelVideoList implements Serializable {
    public String id;
    /**
     * MainActivity sets "ViewMore" here, with an empty image URL, for the marker row at the end of
     * the trending page.
     */
    public String name;
    /**
     * HomeAdapter replaces spaces in this URL with %20 before loading it.
     */
    public String imgurl;
    public String videourl;
    public String tag;
    public String downloads;
    public String view;
    public String share;
    public String status;
    public String datetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
