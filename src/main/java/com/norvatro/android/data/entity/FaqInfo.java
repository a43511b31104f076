package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class FaqInfo {
    @JsonKey("title")
    private String title;
    @JsonKey("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
