/*
 * Result of an identity lookup: an int state with the name and idcard strings returned alongside
 * it, all read-only.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class QueryIdentityInfo {
    @SerializedName("state")
    private int state;
    @SerializedName("name")
    private String name;
    @SerializedName("idcard")
    private String idcard;

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
