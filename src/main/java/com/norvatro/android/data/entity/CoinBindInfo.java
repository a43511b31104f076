/*
 * Gson record with an app name, a total kept as a string and a list of CoinBindItemInfo entries,
 * plus a local expand flag.
 */
package com.norvatro.android.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CoinBindInfo {
    @SerializedName("appname")
    private String appName;
    @SerializedName("totalbindcoin")
    private String totalBindCoin;
    @SerializedName("list")
    private List<CoinBindItemInfo> list;
    /**
     * Not annotated: local display state that starts false and changes through setExpand.
     */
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
