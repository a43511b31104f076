/*
 * Describes a navigation target with an int type, a URL, a title and content. It can be built from
 * a JSON string through objectFromData or filled through setters. MessageInfo embeds one as its
 * actObj.
 */
package com.norvatro.android.data.entity;

import json.JsonParser;

import com.google.gson.annotations.SerializedName;

public class JumpInfo {
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    /**
     * Delegates to JsonParser.fromJsonClass with this class. Whatever that call returns, including
     * null, is handed back unchanged, so callers must check the result.
     */
    public static JumpInfo objectFromData(String str) {
        return JsonParser.fromJsonClass(str, JumpInfo.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
