/*
 * Holds one row of the "artistlist" or "categorylist" response as three strings copied in by
 * MainActivity's parsing. For artists, the same category_ fields carry the artist's id, name and
 * image.
 */
package com.melvalia.hot.trending.videos.model;

/**
 * A category or an artist of the home screen.
 */
public class GSCategory {
    public String category_id;
    public String category_name;
    public String category_image;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }
}
