/*
 * Generic page of results holding the list plus a total count, page number, requested and actual
 * size, a next-page flag and the id of the last entry. Gson fills list with T only when parsing
 * with the full parameterized type, such as CommonListInfo<AppInfo>. Parsed with the raw class,
 * the list's elements become Gson's own maps.
 */
package com.norvatro.android.data.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommonListInfo<T> {
    @SerializedName("list")
    private List<T> list;
    @SerializedName("totalnum")
    private int totalNum;
    @SerializedName("page")
    private int page;
    @SerializedName("pagesize")
    private int pageSize;
    @SerializedName("realsize")
    private int realSize;
    /**
     * An int, not a boolean; its values are not defined here.
     */
    @SerializedName("hasnext")
    private int hasNext;
    @SerializedName("lastid")
    private String lastId;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getRealSize() {
        return realSize;
    }

    public void setRealSize(int realSize) {
        this.realSize = realSize;
    }

    public int getHasNext() {
        return hasNext;
    }

    public void setHasNext(int hasNext) {
        this.hasNext = hasNext;
    }

    public String getLastId() {
        return lastId;
    }
}
