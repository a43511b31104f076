package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class HeadUrlInfo {
    @JsonKey("headurl")
    private String headurl;

    public String getHeadurl() {
        return headurl;
    }
}
