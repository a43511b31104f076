/*
 * Describes one entry point. The module id, title, icon and jump target come from JSON, while the
 * unread count and the default drawable id carry no annotation and are set by callers. Title and
 * jump target also have setters, so callers can replace what the server sent.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class EntranceInfo {
    @SerializedName("modid")
    private int modId;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("actobj")
    private JumpInfo actobj;
    /**
     * The unread count is stored as a string.
     */
    private String unReadNum;
    private int defaultDrawableId;

    public int getModId() {
        return modId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public JumpInfo getActobj() {
        return actobj;
    }

    public void setActobj(JumpInfo actobj) {
        this.actobj = actobj;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getDefaultDrawableId() {
        return defaultDrawableId;
    }

    public void setDefaultDrawableId(int defaultDrawableId) {
        this.defaultDrawableId = defaultDrawableId;
    }
}
