package com.norvatro.android.data.entity;

import java.util.List;

import jsonannotations.JsonKey;

public class MineInfo {
    @JsonKey("userinfo")
    private UserInfo userInfo;
    @JsonKey("couponnum")
    private int couponNum;
    @JsonKey("giftnum")
    private int giftNum;
    @JsonKey("warmnum")
    private int warmNum;
    @JsonKey("favoritenum")
    private int favoriteNum;
    @JsonKey("myservicelist")
    private List<EntranceInfo> myServiceList;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public int getWarmNum() {
        return warmNum;
    }

    public int getFavoriteNum() {
        return favoriteNum;
    }

    public List<EntranceInfo> getMyServiceList() {
        return myServiceList;
    }
}
