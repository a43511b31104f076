/*
 * Pairs a date string with one GoodsInfo. It also parses a JSON object whose values are arrays of
 * these pairs into a map keyed by the object's keys. It is Parcelable and nests the GoodsInfo
 * through writeParcelable.
 */
package com.norvatro.android.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import json.JsonParser;

import com.google.gson.annotations.SerializedName;

public class GoodsInfoAndDate implements Parcelable {

    public static final Creator<GoodsInfoAndDate> CREATOR = new Creator<GoodsInfoAndDate>() {
        @Override
        public GoodsInfoAndDate createFromParcel(Parcel in) {
            return new GoodsInfoAndDate(in);
        }

        @Override
        public GoodsInfoAndDate[] newArray(int size) {
            return new GoodsInfoAndDate[size];
        }
    };

    @SerializedName("date")
    private String date;
    @SerializedName("goodsinfo")
    private GoodsInfo goodsInfo;

    public GoodsInfoAndDate() {
    }

    /**
     * Reads date, then goodsInfo, matching writeToParcel. GoodsInfo's class loader is needed to
     * rebuild the nested object.
     */
    protected GoodsInfoAndDate(Parcel in) {
        date = in.readString();
        goodsInfo = in.readParcelable(GoodsInfo.class.getClassLoader());
    }

    /**
     * Builds a TypeToken for HashMap<String, ArrayList<GoodsInfoAndDate>> so the generic element
     * types survive erasure, then delegates to JsonParser.fromJsonType. A null result is replaced
     * by a new empty HashMap, so this method never returns null.
     */
    public static Map<String, ArrayList<GoodsInfoAndDate>> parseFromJson(String str) {
        Type type = new TypeToken<HashMap<String, ArrayList<GoodsInfoAndDate>>>() {
        }.getType();
        Map<String, ArrayList<GoodsInfoAndDate>> map = JsonParser.fromJsonType(str, type);
        return map != null ? map : new HashMap<>();
    }

    public String getDate() {
        return date;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeParcelable(goodsInfo, flags);
    }
}
