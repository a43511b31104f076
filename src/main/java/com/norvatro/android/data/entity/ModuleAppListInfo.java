/*
 * A titled module of games, with a banner image URL and the AppInfo list it holds, mapped
 * read-only from JSON.
 */
package com.norvatro.android.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ModuleAppListInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("bannerimg")
    private String bannerImg;
    @SerializedName("appinfos")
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
