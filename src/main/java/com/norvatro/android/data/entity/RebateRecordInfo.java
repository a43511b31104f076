/*
 * Rebate request record mapped from JSON and passed as a Parcelable. The six fields from appId to
 * remark have setters, so a caller can fill or edit a record in code. money, insertTime, state and
 * stateDesc have no setters and are set only from JSON or a Parcel. The Parcel constructor reads
 * the ten fields in exactly the order writeToParcel writes them.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RebateRecordInfo implements Parcelable {

    public static final Creator<RebateRecordInfo> CREATOR = new Creator<RebateRecordInfo>() {
        @Override
        public RebateRecordInfo createFromParcel(Parcel in) {
            return new RebateRecordInfo(in);
        }

        @Override
        public RebateRecordInfo[] newArray(int size) {
            return new RebateRecordInfo[size];
        }
    };

    @SerializedName("appid")
    private String appId;
    @SerializedName("appname")
    private String appName;
    @SerializedName("servername")
    private String serverName;
    @SerializedName("rolename")
    private String roleName;
    /**
     * role is a separate string from roleName; the two are stored and parcelled independently.
     */
    @SerializedName("role")
    private String role;
    @SerializedName("remark")
    private String remark;
    /**
     * The amount stays a string and has no setter.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("inserttime")
    private String insertTime;
    /**
     * A raw int state, with its text in stateDesc. Neither has a setter, so they change only when
     * a new instance is parsed or unparcelled.
     */
    @SerializedName("state")
    private int state;
    @SerializedName("statedesc")
    private String stateDesc;

    public RebateRecordInfo() {
    }

    /**
     * The order is eight strings, the int state, then stateDesc. It must match writeToParcel
     * exactly, because reading an int where a string was written corrupts every later field.
     */
    protected RebateRecordInfo(Parcel in) {
        appId = in.readString();
        appName = in.readString();
        serverName = in.readString();
        roleName = in.readString();
        role = in.readString();
        remark = in.readString();
        money = in.readString();
        insertTime = in.readString();
        state = in.readInt();
        stateDesc = in.readString();
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMoney() {
        return money;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public int getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this in step with the Parcel constructor: a new field must be written here and read
     * there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeString(appName);
        dest.writeString(serverName);
        dest.writeString(roleName);
        dest.writeString(role);
        dest.writeString(remark);
        dest.writeString(money);
        dest.writeString(insertTime);
        dest.writeInt(state);
        dest.writeString(stateDesc);
    }
}
