package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class MessageInfo {
    @JsonKey("title")
    private String title;
    @JsonKey("content")
    private String content;
    @JsonKey("time")
    private long time;
    @JsonKey("actobj")
    private JumpInfo actObj;
    @JsonKey("buttontxt")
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
