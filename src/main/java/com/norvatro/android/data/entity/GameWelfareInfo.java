package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class GameWelfareInfo {
    @JsonKey("id")
    private String id;
    @JsonKey("fanliname")
    private String fanLiName;
    @JsonKey("fanlitxt")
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
