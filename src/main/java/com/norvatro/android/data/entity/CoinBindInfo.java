package com.norvatro.android.data.entity;

import java.util.List;

import jsonannotations.JsonKey;

public class CoinBindInfo {
    @JsonKey("appname")
    private String appName;
    @JsonKey("totalbindcoin")
    private String totalBindCoin;
    @JsonKey("list")
    private List<CoinBindItemInfo> list;
    private boolean expand;

    public String getAppName() {
        return appName;
    }

    public String getTotalBindCoin() {
        return totalBindCoin;
    }

    public List<CoinBindItemInfo> getList() {
        return list;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
