/*
 * Read-only payment record. Time, amount, pay type, target and tip are all strings kept as
 * received, and orderId is the order's identifier.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class PayRecordInfo {
    @SerializedName("timestr")
    private String timeStr;
    /**
     * money is a string, so no arithmetic or rounding is done on it here.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("paytypedesc")
    private String payTypeDesc;
    @SerializedName("targetdesc")
    private String targetDesc;
    @SerializedName("tip")
    private String tip;
    @SerializedName("orderid")
    private String orderId;

    public String getTimeStr() {
        return timeStr;
    }

    public String getMoney() {
        return money;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getTargetDesc() {
        return targetDesc;
    }

    public String getTip() {
        return tip;
    }

    public String getOrderId() {
        return orderId;
    }
}
