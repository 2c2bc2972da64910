/*
 * Holds four strings taken from share JSON: a download URL, a title, a description and a URL. A
 * new instance has all four null until its setters fill them, and clone gives a separate object
 * with the same values.
 */
package com.bralatro.youxu.database.model;

public class ShareLink implements Cloneable {
    // JSON 中的 download_url
    private String downloadUrl;
    // JSON 中的 Title
    private String title;
    // JSON 中的 Description
    private String description;
    // JSON 中的 Url
    private String url;


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Object clone() {
        ShareLink o = null;
        try {
            // Object.clone copies each field, and since all four are immutable Strings, later
            // setter calls on the copy leave the original unchanged.
            o = (ShareLink) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
