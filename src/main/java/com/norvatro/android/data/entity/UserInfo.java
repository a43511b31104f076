package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import jsonannotations.JsonKey;

public class UserInfo implements Parcelable {

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @JsonKey("userid")
    private String userId;
    @JsonKey("username")
    private String userName;
    @JsonKey("nickname")
    private String nickName;
    @JsonKey("userheadurl")
    private String userHeadUrl;
    @JsonKey("token")
    private String token;
    @JsonKey("bindphonenum")
    private String bindPhoneNum;
    @JsonKey("isidentityreg")
    private int isIdentityReg;
    @JsonKey("cardname")
    private String cardName;
    @JsonKey("cardnumber")
    private String cardNumber;
    @JsonKey("coin")
    private double coin;
    @JsonKey("grade")
    private int grade;
    @JsonKey("logintype")
    private int loginType;

    public UserInfo() {
    }

    protected UserInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        nickName = in.readString();
        userHeadUrl = in.readString();
        token = in.readString();
        bindPhoneNum = in.readString();
        isIdentityReg = in.readInt();
        cardName = in.readString();
        cardNumber = in.readString();
        coin = in.readDouble();
        grade = in.readInt();
        loginType = in.readInt();
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBindPhoneNum() {
        return bindPhoneNum;
    }

    public int getIsIdentityReg() {
        return isIdentityReg;
    }

    public void setIsIdentityReg(int isIdentityReg) {
        this.isIdentityReg = isIdentityReg;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public double getCoin() {
        return coin;
    }

    public int getGrade() {
        return grade;
    }

    public int getLoginType() {
        return loginType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(userHeadUrl);
        dest.writeString(token);
        dest.writeString(bindPhoneNum);
        dest.writeInt(isIdentityReg);
        dest.writeString(cardName);
        dest.writeString(cardNumber);
        dest.writeDouble(coin);
        dest.writeInt(grade);
        dest.writeInt(loginType);
    }
}
