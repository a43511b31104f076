/*
 * Read-only record of one activity entry on a game's detail data, mapped from the JSON keys title,
 * createtime and url. createtime stays an unparsed string.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class GameDetailActivityInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("createtime")
    private String createtime;
    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getUrl() {
        return url;
    }
}
