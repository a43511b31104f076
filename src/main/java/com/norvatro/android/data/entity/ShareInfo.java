package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class ShareInfo {
    @JsonKey("title")
    private String title;
    @JsonKey("intro")
    private String intro;
    @JsonKey("img")
    private String img;
    @JsonKey("url")
    private String url;
    @JsonKey("qrurl")
    private String qrUrl;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getQrUrl() {
        return qrUrl;
    }
}
