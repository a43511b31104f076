/*
 * Gson holder of a single "tips" string; null when the key is absent.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class WelfareApplyMatchInfo {
    @SerializedName("tips")
    private String tips;

    public String getTips() {
        return tips;
    }
}
