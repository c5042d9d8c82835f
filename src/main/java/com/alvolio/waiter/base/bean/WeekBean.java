package com.alvolio.waiter.base.bean;

/**
 * A row of the print-dish settings: week is the title, enable the detail text, index 1 when
 * the row is open.
 */
public class WeekBean {

    private int index;
    private String week;
    private String enable;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
