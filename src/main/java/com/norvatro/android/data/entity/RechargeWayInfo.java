/*
 * Plain holder for one payment method: an id, an int wayType, a display name and a drawable
 * resource id. All are set through setters rather than parsed from JSON.
 */
package com.norvatro.android.data.entity;

public class RechargeWayInfo {
    private int id;
    private int wayType;
    private String name;
    /**
     * An int resource id, which stays 0 until it is set.
     */
    private int drawableId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWayType() {
        return wayType;
    }

    public void setWayType(int wayType) {
        this.wayType = wayType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }
}
