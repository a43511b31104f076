package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class RebateIntroInfo {
    @JsonKey("history")
    private String history;

    public String getHistory() {
        return history;
    }
}
