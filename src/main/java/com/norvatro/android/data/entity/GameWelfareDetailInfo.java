package com.norvatro.android.data.entity;

import java.util.List;

import jsonannotations.JsonKey;

public class GameWelfareDetailInfo {
    @JsonKey("fanliname")
    private String fanLiName;
    @JsonKey("fanlitxt")
    private String fanLiTxt;
    @JsonKey("appid")
    private String appId;
    @JsonKey("rechargetype")
    private String rechargeType;
    @JsonKey("fanlilist")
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
