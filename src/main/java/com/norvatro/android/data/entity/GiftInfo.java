/*
 * Gift package record mapped from JSON and passed between Android components as a Parcelable. Most
 * fields are read-only. giftCode and state have setters, so a caller can update an existing
 * instance without building a new one. The Parcel constructor and writeToParcel must list the
 * fourteen fields in the same order, with matching read and write types.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GiftInfo implements Parcelable {

    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };

    @SerializedName("id")
    private String id;
    @SerializedName("giftname")
    private String giftName;
    @SerializedName("giftcontent")
    private String giftContent;
    @SerializedName("giftcode")
    private String giftCode;
    @SerializedName("method")
    private String method;
    /**
     * state and type are raw ints from JSON; this class defines no constants for their values.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("type")
    private int type;
    @SerializedName("iconurl")
    private String iconUrl;
    /**
     * The expiry is kept as a string, not parsed into a time.
     */
    @SerializedName("expiretime")
    private String expiretime;
    @SerializedName("appid")
    private String appId;
    @SerializedName("appname")
    private String appname;
    @SerializedName("desc")
    private String desc;
    /**
     * remain and count are separate ints; nothing here checks that remain stays within count.
     */
    @SerializedName("remain")
    private int remain;
    @SerializedName("count")
    private int count;

    public GiftInfo() {
    }

    /**
     * Reads in writeToParcel order: five strings, two ints, five strings, two ints. Parcel data is
     * positional, so a mismatch shifts every later field.
     */
    protected GiftInfo(Parcel in) {
        id = in.readString();
        giftName = in.readString();
        giftContent = in.readString();
        giftCode = in.readString();
        method = in.readString();
        state = in.readInt();
        type = in.readInt();
        iconUrl = in.readString();
        expiretime = in.readString();
        appId = in.readString();
        appname = in.readString();
        desc = in.readString();
        remain = in.readInt();
        count = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public String getGiftCode() {
        return giftCode;
    }

    /**
     * Changes the code on this instance only; the new value is included whenever the object is
     * parcelled afterwards.
     */
    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public String getMethod() {
        return method;
    }

    public int getState() {
        return state;
    }

    /**
     * Only state is changed; no other field is touched.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppname() {
        return appname;
    }

    public String getDesc() {
        return desc;
    }

    public int getRemain() {
        return remain;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order and with the same types that the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(giftName);
        dest.writeString(giftContent);
        dest.writeString(giftCode);
        dest.writeString(method);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeString(iconUrl);
        dest.writeString(expiretime);
        dest.writeString(appId);
        dest.writeString(appname);
        dest.writeString(desc);
        dest.writeInt(remain);
        dest.writeInt(count);
    }
}
