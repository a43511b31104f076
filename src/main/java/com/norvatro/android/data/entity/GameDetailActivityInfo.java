package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class GameDetailActivityInfo {
    @JsonKey("title")
    private String title;
    @JsonKey("createtime")
    private String createtime;
    @JsonKey("url")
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
