/*
 * Tag label with its background colour and text colour strings. It is filled from JSON by Gson or
 * built through setters, and it is Parcelable so tags can travel in Intents and Bundles.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back by position, not by name.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TagInfo implements Parcelable {

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };

    @SerializedName("tag")
    private String tag;
    @SerializedName("color")
    private String color;
    @SerializedName("textcolor")
    private String textColor;

    public TagInfo() {
    }

    /**
     * Reads tag, then color, then textColor, the exact order writeToParcel writes them. A new
     * field must be added at the same position in both methods.
     */
    protected TagInfo(Parcel in) {
        tag = in.readString();
        color = in.readString();
        textColor = in.readString();
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(color);
        dest.writeString(textColor);
    }
}
