/*
 * Read-only Gson record of a date-time, a coin value and a type, each kept as the string the JSON
 * gave.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class CoinJzInfo {
    @SerializedName("datetime")
    private String dateTime;
    @SerializedName("coin")
    private String coin;
    @SerializedName("type")
    private String type;

    public String getDateTime() {
        return dateTime;
    }

    public String getCoin() {
        return coin;
    }

    public String getType() {
        return type;
    }
}
