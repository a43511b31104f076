/*
 * Read-only Gson record of a start date, an end date and a bindCoin value, all kept as strings.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class CoinBindItemInfo {
    @SerializedName("startdate")
    private String startDate;
    @SerializedName("enddate")
    private String endDate;
    @SerializedName("bindcoin")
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
