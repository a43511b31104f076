package com.norvatro.android.data.entity;

import java.util.List;

import jsonannotations.JsonKey;

public class ModuleAppListInfo {
    @JsonKey("title")
    private String title;
    @JsonKey("bannerimg")
    private String bannerImg;
    @JsonKey("appinfos")
    private List<AppInfo> appInfos;

    public String getTitle() {
        return title;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }
}
