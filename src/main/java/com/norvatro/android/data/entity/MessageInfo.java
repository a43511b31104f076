/*
 * Read-only message record with a title, content, a long time value, an embedded JumpInfo action
 * and a button label.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class MessageInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    /**
     * Held as a long from the JSON key time; this class does not fix its unit.
     */
    @SerializedName("time")
    private long time;
    @SerializedName("actobj")
    private JumpInfo actObj;
    @SerializedName("buttontxt")
    private String buttonTxt;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public JumpInfo getActObj() {
        return actObj;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }
}
