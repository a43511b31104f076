/*
 * Gson-mapped holder of the "qq" and "phone" strings; each getter returns null when its JSON key
 * is absent.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class ServiceInfo {
    @SerializedName("qq")
    private String qq;
    @SerializedName("phone")
    private String phone;

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }
}
