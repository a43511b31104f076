/*
 * Parcelable wrapper for a single large-image URL mapped from the JSON key bigimageurl; it is
 * read-only after creation.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImageInfo implements Parcelable {

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @SerializedName("bigimageurl")
    private String bigImageUrl;

    public ImageInfo() {
    }

    /**
     * Reads the one string that writeToParcel writes. A field added to the class must be added to
     * both methods at the same position.
     */
    protected ImageInfo(Parcel in) {
        bigImageUrl = in.readString();
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bigImageUrl);
    }
}
