/*
 * Holds one comment, filled by Gson from JSON through objectFromData and also Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: three
 * strings, the image list, three ints, then the user and the app. Only the praise flag and the
 * praise count have setters.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import json.JsonParser;

import com.google.gson.annotations.SerializedName;

public class CommentInfo implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Creator<CommentInfo> CREATOR = new Creator<CommentInfo>() {
        @Override
        public CommentInfo createFromParcel(Parcel in) {
            return new CommentInfo(in);
        }

        @Override
        public CommentInfo[] newArray(int size) {
            return new CommentInfo[size];
        }
    };

    @SerializedName("commentid")
    private String commentId;
    @SerializedName("content")
    private String content;
    @SerializedName("createtime")
    private String createTime;
    @SerializedName("imagelist")
    private List<String> imageList;
    @SerializedName("isgreat")
    private int isGreat;
    @SerializedName("ispraise")
    private int isPraise;
    @SerializedName("praisenum")
    private int praiseNum;
    @SerializedName("userinfo")
    private UserInfo userInfo;
    @SerializedName("appinfo")
    private AppInfo appInfo;

    public CommentInfo() {
    }

    protected CommentInfo(Parcel in) {
        commentId = in.readString();
        content = in.readString();
        createTime = in.readString();
        // A null list written by writeStringList comes back here as null, not as an empty list.
        imageList = in.createStringArrayList();
        isGreat = in.readInt();
        isPraise = in.readInt();
        praiseNum = in.readInt();
        // The class's own loader is passed so the Parcel can find UserInfo and AppInfo when
        // unmarshalling; both are read back in the order they were written.
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
    }

    /**
     * Parses a JSON text into a new CommentInfo through JsonParser.
     */
    public static CommentInfo objectFromData(String str) {
        return JsonParser.fromJsonClass(str, CommentInfo.class);
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public int getIsGreat() {
        return isGreat;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * isPraise and praiseNum are the only fields with setters, so they can change after parsing
     * while the rest stay as received.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentId);
        dest.writeString(content);
        dest.writeString(createTime);
        dest.writeStringList(imageList);
        dest.writeInt(isGreat);
        dest.writeInt(isPraise);
        dest.writeInt(praiseNum);
        dest.writeParcelable(userInfo, flags);
        dest.writeParcelable(appInfo, flags);
    }
}
