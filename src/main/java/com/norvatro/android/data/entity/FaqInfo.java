/*
 * Holds one question-and-answer entry read from the JSON keys title and content, exposed read-only
 * through getters.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class FaqInfo {
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
