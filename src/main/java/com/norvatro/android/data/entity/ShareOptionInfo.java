/*
 * Plain mutable holder for one share choice: an int id, a name and an int icon id. It has no
 * serialisation names, so it is built in code through its setters. Unset ints read as 0 and the
 * name as null.
 */
package com.norvatro.android.data.entity;

public class ShareOptionInfo {
    private int shareId;
    private String shareName;
    private int shareIconId;

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getShareIconId() {
        return shareIconId;
    }

    public void setShareIconId(int shareIconId) {
        this.shareIconId = shareIconId;
    }
}
