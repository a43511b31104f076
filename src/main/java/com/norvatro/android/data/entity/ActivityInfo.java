/*
 * Read-only record of one activity entry, filled by Gson from the type, title, time and url keys;
 * all four stay strings and have no setters.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class ActivityInfo {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
