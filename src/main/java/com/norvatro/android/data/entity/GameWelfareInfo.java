/*
 * Summary row of a welfare item, with a string id, name and text from the keys id, fanliname and
 * fanlitxt. The name and text use the same keys as in GameWelfareDetailInfo.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class GameWelfareInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("fanliname")
    private String fanLiName;
    @SerializedName("fanlitxt")
    private String fanLiTxt;

    public String getId() {
        return id;
    }

    public String getFanLiName() {
        return fanLiName;
    }

    public String getFanLiTxt() {
        return fanLiTxt;
    }
}
