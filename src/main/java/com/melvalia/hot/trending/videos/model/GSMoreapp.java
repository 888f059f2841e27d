/*
 * A plain holder for one "moreapps" row. Its name, icon and url are filled from the response keys
 * of the same names.
 */
package com.melvalia.hot.trending.videos.model;

/**
 * Another app listed in the more-apps dialog.
 */
public class GSMoreapp {
    public String name;
    public String icon;
    public String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
