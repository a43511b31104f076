package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class WelfareApplyMatchInfo {
    @JsonKey("tips")
    private String tips;

    public String getTips() {
        return tips;
    }
}
