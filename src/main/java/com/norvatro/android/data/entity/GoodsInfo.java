package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import jsonannotations.JsonKey;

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

    @JsonKey("id")
    private int id;
    @JsonKey("appinfo")
    private AppInfo appInfo;
    @JsonKey("appname")
    private String appName;
    @JsonKey("goodstitle")
    private String goodsTitle;
    @JsonKey("goodsprice")
    private int goodsPrice;
    @JsonKey("paymoney")
    private int payMoney;
    @JsonKey("servername")
    private String serverName;
    @JsonKey("rolename")
    private String roleName;
    @JsonKey("reason")
    private String reason;
    @JsonKey("detail")
    private String detail;
    @JsonKey("checktime")
    private String checkTime;
    @JsonKey("finishedtime")
    private String finishedTime;
    @JsonKey("paytype")
    private String payType;
    @JsonKey("photolist")
    private List<String> photoList;
    @JsonKey("state")
    private int state;
    @JsonKey("statedesc")
    private String stateDesc;
    @JsonKey("isselfstate")
    private int isSelfState;

    public GoodsInfo() {
    }

    protected GoodsInfo(Parcel in) {
        id = in.readInt();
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
