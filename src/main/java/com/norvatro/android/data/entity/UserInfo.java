/*
 * User profile mapped from JSON: id, names, avatar URL, token, bound phone, an
 * identity-registration flag, card name and number, coin balance, grade and login type. Parcelable
 * lets the whole profile pass between components in one Intent extra. Only nickname, avatar,
 * token, the identity flag and the card fields have setters, so they are the only values code can
 * change after the object is built.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("userid")
    private String userId;
    @SerializedName("username")
    private String userName;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("userheadurl")
    private String userHeadUrl;
    @SerializedName("token")
    private String token;
    @SerializedName("bindphonenum")
    private String bindPhoneNum;
    /**
     * Kept as an int, exactly as the JSON sends it, rather than a boolean; an absent key gives 0.
     */
    @SerializedName("isidentityreg")
    private int isIdentityReg;
    @SerializedName("cardname")
    private String cardName;
    @SerializedName("cardnumber")
    private String cardNumber;
    /**
     * Stored as a double, so a JSON value with a fraction such as 12.5 survives intact; an absent
     * key leaves 0.0.
     */
    @SerializedName("coin")
    private double coin;
    @SerializedName("grade")
    private int grade;
    @SerializedName("logintype")
    private int loginType;

    public UserInfo() {
    }

    /**
     * Mirror of writeToParcel: twelve values read in the same sequence and with the same types.
     * That sequence is six strings, an int, two strings, a double and two ints. A mismatch in
     * either method shifts every later read and corrupts those fields.
     */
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

    /**
     * This write order defines the Parcel layout that the Parcel constructor depends on.
     */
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
