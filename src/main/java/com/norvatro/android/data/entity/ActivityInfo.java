package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class ActivityInfo {
    @JsonKey("type")
    private String type;
    @JsonKey("title")
    private String title;
    @JsonKey("time")
    private String time;
    @JsonKey("url")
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
