/*
 * Holds a dish's sale window as four text bounds and a weekday mask. The only constructor takes
 * all five values, so every field is given at creation, and setters change them later.
 */
package com.alvolio.waiter.base.bean;

/**
 * The sale time of a dish: dates, times of day and the weekdays (Monday first).
 */
public class SelectTimeBean {

    /**
     * Dates and times are plain text. Their format is not checked here, and nothing enforces that
     * start comes before end.
     */
    private String startDateStr;
    private String endDateStr;
    private String startTimeStr;
    private String endTimeStr;
    /**
     * weeks is indexed Monday first, so weeks[0] is Monday and weeks[6] is Sunday. Its length is
     * not checked, and the array is stored by reference, so editing it after construction changes
     * this bean's days.
     */
    private boolean[] weeks;

    public SelectTimeBean(String startDateStr, String endDateStr, String startTimeStr, String endTimeStr, boolean[] weeks) {
        this.startDateStr = startDateStr;
        this.endDateStr = endDateStr;
        this.startTimeStr = startTimeStr;
        this.endTimeStr = endTimeStr;
        this.weeks = weeks;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public boolean[] getWeeks() {
        return weeks;
    }

    public void setWeeks(boolean[] weeks) {
        this.weeks = weeks;
    }
}
