/*
 * Gson record of an id and a name, which callers may also set, plus text and background colours
 * kept as unparsed strings.
 */
package com.norvatro.android.data.entity;

import com.google.gson.annotations.SerializedName;

public class ClassInfo {
    @SerializedName("classid")
    private String classId;
    @SerializedName("classname")
    private String className;
    /**
     * Kept as the server's text; turning it into a colour is left to the reader.
     */
    @SerializedName("color")
    private String color;
    @SerializedName("backgroundcolor")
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
