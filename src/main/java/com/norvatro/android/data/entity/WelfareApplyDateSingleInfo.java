/*
 * Gson holder of a single "value" string; null when the key is absent.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class WelfareApplyDateSingleInfo {
    @SerializedName("value")
    private String value;

    public String getValue() {
        return value;
    }
}
