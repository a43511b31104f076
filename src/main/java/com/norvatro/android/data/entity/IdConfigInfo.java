package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class IdConfigInfo {
    @JsonKey("realnameauthloginaftertip")
    private String realNameAuthLoginAfterTip;

    public String getRealNameAuthLoginAfterTip() {
        return realNameAuthLoginAfterTip;
    }
}
