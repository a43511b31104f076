/*
 * Read-only rebate entry that links an AppInfo to its text, an update time kept as a string, and a
 * pay time held as a long.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class RebateInfo {
    @SerializedName("app")
    private AppInfo app;
    @SerializedName("text")
    private String text;
    @SerializedName("updatetime")
    private String updateTime;
    /**
     * Unlike updateTime, payTime is numeric; its unit isn't fixed here.
     */
    @SerializedName("paytime")
    private long payTime;

    public AppInfo getApp() {
        return app;
    }

    public String getText() {
        return text;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getPayTime() {
        return payTime;
    }
}
