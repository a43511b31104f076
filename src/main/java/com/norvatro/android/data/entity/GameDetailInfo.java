package com.norvatro.android.data.entity;

import java.util.List;

import jsonannotations.JsonKey;

public class GameDetailInfo {
    @JsonKey("app")
    private AppInfo app;
    @JsonKey("isfavor")
    private int isFavor;
    @JsonKey("goodstip")
    private String goodsTip;
    @JsonKey("relatelist")
    private List<AppInfo> relateList;
    @JsonKey("activitylist")
    private List<GameDetailActivityInfo> activityList;
    @JsonKey("photolist")
    private List<GameImageInfo> photoList;
    @JsonKey("shareinfo")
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
