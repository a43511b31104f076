/*
 * Gson holder of a single "title" string; null when the key is absent.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class WelfareApplyDateMultiInfo {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
