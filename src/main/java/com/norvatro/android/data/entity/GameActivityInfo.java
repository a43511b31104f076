/*
 * A Parcelable type with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance passed through a Parcel always arrives as a fresh empty object.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GameActivityInfo implements Parcelable {

    public static final Creator<GameActivityInfo> CREATOR = new Creator<GameActivityInfo>() {
        @Override
        public GameActivityInfo createFromParcel(Parcel in) {
            return new GameActivityInfo(in);
        }

        @Override
        public GameActivityInfo[] newArray(int size) {
            return new GameActivityInfo[size];
        }
    };

    public GameActivityInfo() {
    }

    /**
     * Reads nothing. Any field added to the class must be read here in the same order
     * writeToParcel writes it.
     */
    protected GameActivityInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
