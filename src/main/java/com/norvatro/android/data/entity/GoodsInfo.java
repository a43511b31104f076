/*
 * Record of a goods entry for a game: its AppInfo, title, prices, server and role names, review
 * times, photos and state. It is mapped from JSON and passed as a Parcelable. state and stateDesc
 * have setters so a caller can change the status on this instance; all other fields are read-only.
 * The Parcel constructor reads seventeen fields in exactly the order writeToParcel writes them,
 * including a nested AppInfo and a string list.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodsInfo implements Parcelable {

    public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
        @Override
        public GoodsInfo createFromParcel(Parcel in) {
            return new GoodsInfo(in);
        }

        @Override
        public GoodsInfo[] newArray(int size) {
            return new GoodsInfo[size];
        }
    };

    @SerializedName("id")
    private int id;
    @SerializedName("appinfo")
    private AppInfo appInfo;
    @SerializedName("appname")
    private String appName;
    @SerializedName("goodstitle")
    private String goodsTitle;
    /**
     * goodsPrice and payMoney are ints; this class does no unit conversion or formatting.
     */
    @SerializedName("goodsprice")
    private int goodsPrice;
    @SerializedName("paymoney")
    private int payMoney;
    @SerializedName("servername")
    private String serverName;
    @SerializedName("rolename")
    private String roleName;
    @SerializedName("reason")
    private String reason;
    @SerializedName("detail")
    private String detail;
    @SerializedName("checktime")
    private String checkTime;
    @SerializedName("finishedtime")
    private String finishedTime;
    @SerializedName("paytype")
    private String payType;
    /**
     * Photo entries are plain strings, not GameImageInfo items.
     */
    @SerializedName("photolist")
    private List<String> photoList;
    @SerializedName("state")
    private int state;
    @SerializedName("statedesc")
    private String stateDesc;
    /**
     * A raw int taken from the key isselfstate; no boolean is derived from it here.
     */
    @SerializedName("isselfstate")
    private int isSelfState;

    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        id = in.readInt();
        // readParcelable needs AppInfo's class loader to rebuild the nested object. It returns
        // null when writeParcelable was given null.
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        appName = in.readString();
        goodsTitle = in.readString();
        goodsPrice = in.readInt();
        payMoney = in.readInt();
        serverName = in.readString();
        roleName = in.readString();
        reason = in.readString();
        detail = in.readString();
        checkTime = in.readString();
        finishedTime = in.readString();
        payType = in.readString();
        // createStringArrayList pairs with writeStringList in writeToParcel. A null list written
        // there comes back as null, not as an empty list.
        photoList = in.createStringArrayList();
        state = in.readInt();
        stateDesc = in.readString();
        isSelfState = in.readInt();
    }

    public int getId() {
        return id;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public String getAppName() {
        return appName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public int getGoodsPrice() {
        return goodsPrice;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getReason() {
        return reason;
    }

    public String getDetail() {
        return detail;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public String getPayType() {
        return payType;
    }

    public List<String> getPhotoList() {
        return photoList;
    }

    public int getState() {
        return state;
    }

    /**
     * Setting state does not update stateDesc; callers must keep the two in step themselves.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public int getIsSelfState() {
        return isSelfState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // The flags are passed through, so the nested AppInfo is written under the same flags as
        // this object.
        dest.writeParcelable(appInfo, flags);
        dest.writeString(appName);
        dest.writeString(goodsTitle);
        dest.writeInt(goodsPrice);
        dest.writeInt(payMoney);
        dest.writeString(serverName);
        dest.writeString(roleName);
        dest.writeString(reason);
        dest.writeString(detail);
        dest.writeString(checkTime);
        dest.writeString(finishedTime);
        dest.writeString(payType);
        dest.writeStringList(photoList);
        dest.writeInt(state);
        dest.writeString(stateDesc);
        dest.writeInt(isSelfState);
    }
}
