package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class BannerInfo {
    @JsonKey("imageurl")
    private String imageUrl;
    @JsonKey("jumpdata")
    private JumpInfo jumpData;

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }
}
