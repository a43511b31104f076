package com.norvatro.android.data.entity;

import java.util.List;

import jsonannotations.JsonKey;

public class CommonListInfo<T> {
    @JsonKey("list")
    private List<T> list;
    @JsonKey("totalnum")
    private int totalNum;
    @JsonKey("page")
    private int page;
    @JsonKey("pagesize")
    private int pageSize;
    @JsonKey("realsize")
    private int realSize;
    @JsonKey("hasnext")
    private int hasNext;
    @JsonKey("lastid")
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
