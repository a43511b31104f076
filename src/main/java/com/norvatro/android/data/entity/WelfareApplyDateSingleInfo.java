package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class WelfareApplyDateSingleInfo {
    @JsonKey("value")
    private String value;

    public String getValue() {
        return value;
    }
}
