/*
 * Gson-mapped system message entry with a title, a long time and an int state. Absent numeric keys
 * leave 0.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class SysMsgStateInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private long time;
    @SerializedName("state")
    private int state;

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public int getState() {
        return state;
    }
}
