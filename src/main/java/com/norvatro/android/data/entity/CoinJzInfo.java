package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class CoinJzInfo {
    @JsonKey("datetime")
    private String dateTime;
    @JsonKey("coin")
    private String coin;
    @JsonKey("type")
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
