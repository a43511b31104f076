package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class RoleInfo {
    @JsonKey("rolename")
    private String roleName;
    @JsonKey("servername")
    private String serverName;
    @JsonKey("altid")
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
