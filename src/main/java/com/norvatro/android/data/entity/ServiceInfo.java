package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class ServiceInfo {
    @JsonKey("qq")
    private String qq;
    @JsonKey("phone")
    private String phone;

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }
}
