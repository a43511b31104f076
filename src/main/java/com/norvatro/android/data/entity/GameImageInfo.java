/*
 * Describes one media item of a game: an image URL, a video URL and an int type from JSON, plus a
 * width and height that callers set after parsing. It is both Parcelable and Serializable. The
 * Parcel constructor reads the five fields in exactly the order writeToParcel writes them.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class GameImageInfo implements Parcelable, Serializable {

    public static final Creator<GameImageInfo> CREATOR = new Creator<GameImageInfo>() {
        @Override
        public GameImageInfo createFromParcel(Parcel in) {
            return new GameImageInfo(in);
        }

        @Override
        public GameImageInfo[] newArray(int size) {
            return new GameImageInfo[size];
        }
    };

    @SerializedName("imgurl")
    private String imgUrl;
    @SerializedName("videourl")
    private String videoUrl;
    @SerializedName("type")
    private int type;
    private int w;
    private int h;

    public GameImageInfo() {
    }

    /**
     * Order must mirror writeToParcel: two strings, then type, w and h as ints. Swapping any two
     * values of the same type would not fail; it would silently exchange them.
     */
    protected GameImageInfo(Parcel in) {
        imgUrl = in.readString();
        videoUrl = in.readString();
        type = in.readInt();
        w = in.readInt();
        h = in.readInt();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getType() {
        return type;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(videoUrl);
        dest.writeInt(type);
        dest.writeInt(w);
        dest.writeInt(h);
    }
}
