package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class PayRecordInfo {
    @JsonKey("timestr")
    private String timeStr;
    @JsonKey("money")
    private String money;
    @JsonKey("paytypedesc")
    private String payTypeDesc;
    @JsonKey("targetdesc")
    private String targetDesc;
    @JsonKey("tip")
    private String tip;
    @JsonKey("orderid")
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
