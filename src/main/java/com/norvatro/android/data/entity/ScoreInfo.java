/*
 * A Parcelable type with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an unparcelled instance is always a fresh empty object.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoreInfo implements Parcelable {

    public static final Creator<ScoreInfo> CREATOR = new Creator<ScoreInfo>() {
        @Override
        public ScoreInfo createFromParcel(Parcel in) {
            return new ScoreInfo(in);
        }

        @Override
        public ScoreInfo[] newArray(int size) {
            return new ScoreInfo[size];
        }
    };

    public ScoreInfo() {
    }

    /**
     * Reads nothing. A field added to the class must be read here in the order writeToParcel
     * writes it.
     */
    protected ScoreInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
