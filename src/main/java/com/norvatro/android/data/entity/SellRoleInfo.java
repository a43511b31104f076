/*
 * Read-only data for a role offered for sale: the game's AppInfo and app id, the altId, a
 * nickname, and an int payMoney, all mapped from JSON.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class SellRoleInfo {
    @SerializedName("appinfo")
    private AppInfo appInfo;
    @SerializedName("appid")
    private String appId;
    @SerializedName("altid")
    private String altId;
    @SerializedName("nickname")
    private String nickname;
    /**
     * An int, like GoodsInfo's payMoney under the same key; no conversion happens here.
     */
    @SerializedName("paymoney")
    private int payMoney;

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getAltId() {
        return altId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPayMoney() {
        return payMoney;
    }
}
