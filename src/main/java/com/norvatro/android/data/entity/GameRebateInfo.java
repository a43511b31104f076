/*
 * A Parcelable type with no state. writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an unparcelled instance is always a fresh empty object.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GameRebateInfo implements Parcelable {

    public static final Creator<GameRebateInfo> CREATOR = new Creator<GameRebateInfo>() {
        @Override
        public GameRebateInfo createFromParcel(Parcel in) {
            return new GameRebateInfo(in);
        }

        @Override
        public GameRebateInfo[] newArray(int size) {
            return new GameRebateInfo[size];
        }
    };

    public GameRebateInfo() {
    }

    protected GameRebateInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing. Any field added to the class must be written here and read in the Parcel
     * constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
