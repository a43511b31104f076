/*
 * Holds the single string read from the JSON key headurl, exposed read-only.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class HeadUrlInfo {
    @SerializedName("headurl")
    private String headurl;

    public String getHeadurl() {
        return headurl;
    }
}
