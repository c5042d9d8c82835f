/*
 * One attendance row filled by fastjson through its setters; the clock-in and clock-out times stay
 * the strings the server sent, unparsed, and any key missing from the answer leaves its field
 * null.
 */
package com.alvolio.waiter.net.response;

/**
 * One staff member's attendance of a day: clock-in and clock-out times.
 */
public class AttendanceInfoResponse {

    private String name;
    private String class_name;
    private String time_in;
    private String time_out;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getTime_in() {
        return time_in;
    }

    public void setTime_in(String time_in) {
        this.time_in = time_in;
    }

    public String getTime_out() {
        return time_out;
    }

    public void setTime_out(String time_out) {
        this.time_out = time_out;
    }
}
