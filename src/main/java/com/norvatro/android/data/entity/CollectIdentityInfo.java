package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class CollectIdentityInfo {
    @JsonKey("state")
    private int state;
    @JsonKey("tip")
    private String tip;

    public int getState() {
        return state;
    }

    public String getTip() {
        return tip;
    }
}
