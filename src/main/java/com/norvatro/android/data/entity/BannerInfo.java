/*
 * Read-only Gson record pairing a banner's image URL with the JumpInfo parsed from its jumpdata
 * object.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class BannerInfo {
    @SerializedName("imageurl")
    private String imageUrl;
    @SerializedName("jumpdata")
    private JumpInfo jumpData;

    public String getImageUrl() {
        return imageUrl;
    }

    public JumpInfo getJumpData() {
        return jumpData;
    }
}
