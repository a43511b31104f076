package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class WelfareApplyDateMultiInfo {
    @JsonKey("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
