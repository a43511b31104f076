package com.norvatro.android.data.entity;

import jsonannotations.JsonKey;

public class ClassInfo {
    @JsonKey("classid")
    private String classId;
    @JsonKey("classname")
    private String className;
    @JsonKey("color")
    private String color;
    @JsonKey("backgroundcolor")
    private String backgroundColor;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getColor() {
        return color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
