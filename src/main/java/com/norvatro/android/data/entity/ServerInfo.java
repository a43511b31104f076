/*
 * Parcelable server entry holding the servername and servertime strings from JSON.
 * GameDetailServicesInfo extends it without adding fields.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServerInfo implements Parcelable {

    /**
     * The subclass declares no CREATOR of its own. An object rebuilt through this creator is
     * therefore always a ServerInfo, even if a GameDetailServicesInfo was written.
     */
    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };

    @SerializedName("servername")
    private String serverName;
    @SerializedName("servertime")
    private String serverTime;

    public ServerInfo() {
    }

    /**
     * Reads serverName, then serverTime, the order writeToParcel writes them. Both are strings, so
     * swapping them would not fail; it would exchange the values.
     */
    protected ServerInfo(Parcel in) {
        serverName = in.readString();
        serverTime = in.readString();
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerTime() {
        return serverTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverName);
        dest.writeString(serverTime);
    }
}
