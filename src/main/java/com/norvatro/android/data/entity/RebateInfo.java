package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class RebateInfo {
    @JsonKey("app")
    private AppInfo app;
    @JsonKey("text")
    private String text;
    @JsonKey("updatetime")
    private String updateTime;
    @JsonKey("paytime")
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
