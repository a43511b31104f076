/*
 * Read-only game role entry with role name, server name and altId strings from JSON.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class RoleInfo {
    @SerializedName("rolename")
    private String roleName;
    @SerializedName("servername")
    private String serverName;
    /**
     * Kept as the string received; SellRoleInfo reads the same altid key.
     */
    @SerializedName("altid")
    private String altId;

    public String getRoleName() {
        return roleName;
    }

    public String getServerName() {
        return serverName;
    }

    public String getAltId() {
        return altId;
    }
}
