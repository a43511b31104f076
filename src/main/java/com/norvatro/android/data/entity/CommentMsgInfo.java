package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class CommentMsgInfo {
    @JsonKey("id")
    private String id;
    @JsonKey("type")
    private int type;
    @JsonKey("content")
    private String content;
    @JsonKey("replycontent")
    private String replycontent;
    @JsonKey("createtime")
    private String createTime;
    @JsonKey("userinfo")
    private UserInfo userInfo;
    @JsonKey("appinfo")
    private AppInfo appInfo;
    @JsonKey("jumpinfo")
    private JumpInfo jumpInfo;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public JumpInfo getJumpInfo() {
        return jumpInfo;
    }
}
