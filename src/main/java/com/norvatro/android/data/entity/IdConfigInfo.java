/*
 * Carries one configuration string, the tip text from the JSON key realnameauthloginaftertip,
 * read-only.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class IdConfigInfo {
    @SerializedName("realnameauthloginaftertip")
    private String realNameAuthLoginAfterTip;

    public String getRealNameAuthLoginAfterTip() {
        return realNameAuthLoginAfterTip;
    }
}
