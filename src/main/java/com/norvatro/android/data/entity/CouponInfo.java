package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class CouponInfo {
    @JsonKey("couponid")
    private String couponId;
    @JsonKey("couponname")
    private String couponName;
    @JsonKey("money")
    private String money;
    @JsonKey("moneyleveldesc")
    private String moneyLevelDesc;
    @JsonKey("desc1")
    private String desc1;
    @JsonKey("desc2")
    private String desc2;
    @JsonKey("state")
    private int state;
    @JsonKey("statedesc")
    private String stateDesc;
    @JsonKey("leftdesc")
    private String leftDesc;
    @JsonKey("leftnum")
    private int leftNum;
    @JsonKey("totalnum")
    private int totalNum;
    @JsonKey("jumpinfo")
    private JumpInfo jumpInfo;
    @JsonKey("appid")
    private String appid;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getMoney() {
        return money;
    }

    public String getMoneyLevelDesc() {
        return moneyLevelDesc;
    }

    public String getDesc1() {
        return desc1;
    }

    public String getDesc2() {
        return desc2;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getLeftDesc() {
        return leftDesc;
    }

    public void setLeftDesc(String leftDesc) {
        this.leftDesc = leftDesc;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }

    public String getAppid() {
        return appid;
    }
}
