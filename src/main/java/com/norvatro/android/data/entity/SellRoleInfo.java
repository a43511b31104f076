package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class SellRoleInfo {
    @JsonKey("appinfo")
    private AppInfo appInfo;
    @JsonKey("appid")
    private String appId;
    @JsonKey("altid")
    private String altId;
    @JsonKey("nickname")
    private String nickname;
    @JsonKey("paymoney")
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
