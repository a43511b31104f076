/*
 * Gson record holding an integer state and a tip text; what each state value means is not defined
 * here.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class CollectIdentityInfo {
    @SerializedName("state")
    private int state;
    @SerializedName("tip")
    private String tip;

    public int getState() {
        return state;
    }

    public String getTip() {
        return tip;
    }
}
