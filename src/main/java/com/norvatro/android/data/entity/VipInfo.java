/*
 * Gson-mapped VIP tier label and its price, both kept as strings exactly as the JSON sends them.
 * It is Parcelable so it can be passed in Intents.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VipInfo implements Parcelable {

    public static final Creator<VipInfo> CREATOR = new Creator<VipInfo>() {
        @Override
        public VipInfo createFromParcel(Parcel in) {
            return new VipInfo(in);
        }

        @Override
        public VipInfo[] newArray(int size) {
            return new VipInfo[size];
        }
    };

    @SerializedName("vip")
    private String vip;
    @SerializedName("price")
    private String price;

    public VipInfo() {
    }

    /**
     * Reads vip before price, the order writeToParcel writes them. Both are strings, so swapping
     * the order on one side would silently swap the two values instead of failing.
     */
    protected VipInfo(Parcel in) {
        vip = in.readString();
        price = in.readString();
    }

    public String getVip() {
        return vip;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vip);
        dest.writeString(price);
    }
}
