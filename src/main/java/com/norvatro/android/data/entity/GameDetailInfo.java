/*
 * Aggregates a game's detail response: the game's own AppInfo plus related games, activity
 * entries, image items and share data. All of it is filled by JSON mapping and read through
 * getters; the class has no setters.
 */
package com.norvatro.android.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GameDetailInfo {
    @SerializedName("app")
    private AppInfo app;
    /**
     * Kept as the raw int from the JSON key isfavor; no boolean conversion happens here.
     */
    @SerializedName("isfavor")
    private int isFavor;
    @SerializedName("goodstip")
    private String goodsTip;
    /**
     * Related games reuse AppInfo, the same type as app.
     */
    @SerializedName("relatelist")
    private List<AppInfo> relateList;
    @SerializedName("activitylist")
    private List<GameDetailActivityInfo> activityList;
    @SerializedName("photolist")
    private List<GameImageInfo> photoList;
    @SerializedName("shareinfo")
    private ShareInfo shareInfo;

    public AppInfo getApp() {
        return app;
    }

    public int getIsFavor() {
        return isFavor;
    }

    public String getGoodsTip() {
        return goodsTip;
    }

    public List<AppInfo> getRelateList() {
        return relateList;
    }

    public List<GameDetailActivityInfo> getActivityList() {
        return activityList;
    }

    public List<GameImageInfo> getPhotoList() {
        return photoList;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }
}
