package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class FanLiInfo {
    @JsonKey("money")
    private String money;
    @JsonKey("content")
    private String content;

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }
}
