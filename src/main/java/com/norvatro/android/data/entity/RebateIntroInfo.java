/*
 * Holds one string from the JSON key history, read-only.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class RebateIntroInfo {
    @SerializedName("history")
    private String history;

    public String getHistory() {
        return history;
    }
}
