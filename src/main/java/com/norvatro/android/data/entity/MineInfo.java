/*
 * Data for the user's own page: a UserInfo, coupon, gift, warm and favorite counts, and a list of
 * EntranceInfo service entries. All of it is read-only and comes from JSON.
 */
package com.norvatro.android.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MineInfo {
    @SerializedName("userinfo")
    private UserInfo userInfo;
    /**
     * The counts are ints taken as given; nothing here clamps negatives or checks them against any
     * list.
     */
    @SerializedName("couponnum")
    private int couponNum;
    @SerializedName("giftnum")
    private int giftNum;
    @SerializedName("warmnum")
    private int warmNum;
    @SerializedName("favoritenum")
    private int favoriteNum;
    @SerializedName("myservicelist")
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
