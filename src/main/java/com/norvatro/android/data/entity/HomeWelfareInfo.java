package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class HomeWelfareInfo {
    @JsonKey("imageurl")
    private String imageUrl;
    @JsonKey("jumpdata")
    private String jumpData;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpData() {
        return jumpData;
    }
}
