package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class QueryIdentityInfo {
    @JsonKey("state")
    private int state;
    @JsonKey("name")
    private String name;
    @JsonKey("idcard")
    private String idcard;

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }
}
