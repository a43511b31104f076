/*
 * One welfare item: an image URL and a jumpdata string. Both are kept raw, and nothing here parses
 * the jump data.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class HomeWelfareInfo {
    @SerializedName("imageurl")
    private String imageUrl;
    @SerializedName("jumpdata")
    private String jumpData;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpData() {
        return jumpData;
    }
}
