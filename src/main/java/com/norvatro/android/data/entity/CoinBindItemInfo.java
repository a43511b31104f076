package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class CoinBindItemInfo {
    @JsonKey("startdate")
    private String startDate;
    @JsonKey("enddate")
    private String endDate;
    @JsonKey("bindcoin")
    private String bindCoin;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBindCoin() {
        return bindCoin;
    }
}
