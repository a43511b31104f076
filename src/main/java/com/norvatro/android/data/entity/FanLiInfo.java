/*
 * Read-only Gson record of an amount, kept as a string, and its content text, both taken from the
 * JSON.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class FanLiInfo {
    @SerializedName("money")
    private String money;
    @SerializedName("content")
    private String content;

    public String getMoney() {
        return money;
    }

    public String getContent() {
        return content;
    }
}
