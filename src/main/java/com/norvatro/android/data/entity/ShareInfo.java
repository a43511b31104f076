/*
 * Gson-mapped share payload holding a title, intro text, image, link and QR link. It has no
 * setters, so its values come only from deserialisation.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class ShareInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("intro")
    private String intro;
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;
    /**
     * The JSON key "qrurl" maps onto the camel-cased field, so the Java name can change without
     * changing the wire name.
     */
    @SerializedName("qrurl")
    private String qrUrl;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getQrUrl() {
        return qrUrl;
    }
}
