package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class SysMsgStateInfo {
    @JsonKey("title")
    private String title;
    @JsonKey("time")
    private long time;
    @JsonKey("state")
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
