/*
 * Plain holder for one recharge choice: an int id, an int denomination and a unit string, all set
 * through setters. Nothing here ties the denomination to the unit.
 */
package com.norvatro.android.data.entity;

public class RechargeOptionInfo {
    private int id;
    private int denomination;
    private String unit;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDenomination() {
        return denomination;
    }

    public void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
