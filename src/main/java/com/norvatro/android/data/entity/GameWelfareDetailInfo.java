/*
 * Read-only rebate detail for one game, mapped from JSON. It holds a name, descriptive text, an
 * app id, a recharge type and a list of FanLiInfo entries.
 */
package com.norvatro.android.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GameWelfareDetailInfo {
    @SerializedName("fanliname")
    private String fanLiName;
    @SerializedName("fanlitxt")
    private String fanLiTxt;
    @SerializedName("appid")
    private String appId;
    /**
     * The recharge type stays a string as received; nothing here parses or checks it.
     */
    @SerializedName("rechargetype")
    private String rechargeType;
    @SerializedName("fanlilist")
    private List<FanLiInfo> fanLiList;

    public String getFanLiName() {
        return fanLiName;
    }

    public String getFanLiTxt() {
        return fanLiTxt;
    }

    public String getAppId() {
        return appId;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public List<FanLiInfo> getFanLiList() {
        return fanLiList;
    }
}
