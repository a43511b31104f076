/*
 * Read-only Gson record of one comment message: its id, an integer type, its own text and the
 * reply text, the time, and the user, app and jump target it refers to. The type's values are not
 * defined here.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentMsgInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    /**
     * The field and its getter keep the JSON's lowercase spelling, unlike createTime.
     */
    @SerializedName("replycontent")
    private String replycontent;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("userinfo")
    private UserInfo userInfo;
    @SerializedName("appinfo")
    private AppInfo appInfo;
    @SerializedName("jumpinfo")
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
