/*
 * Gson record of one coupon: id, name, amount and descriptions as received, plus a state and a
 * remaining count that each come with a display text. State, state text, remaining count and
 * remaining text have setters, so they can change after parsing. The total count, the amounts and
 * the rest stay as the JSON gave them.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class CouponInfo {
    @SerializedName("couponid")
    private String couponId;
    @SerializedName("couponname")
    private String couponName;
    /**
     * The amount is kept as the server's string, not as a number.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("moneyleveldesc")
    private String moneyLevelDesc;
    @SerializedName("desc1")
    private String desc1;
    @SerializedName("desc2")
    private String desc2;
    /**
     * state and stateDesc are set separately, so updating one leaves the other as it was.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("statedesc")
    private String stateDesc;
    @SerializedName("leftdesc")
    private String leftDesc;
    /**
     * Likewise, leftNum and leftDesc are independent fields; changing the number does not rewrite
     * the text.
     */
    @SerializedName("leftnum")
    private int leftNum;
    @SerializedName("totalnum")
    private int totalNum;
    @SerializedName("jumpinfo")
    private JumpInfo jumpInfo;
    @SerializedName("appid")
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
