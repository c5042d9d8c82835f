/*
 * Holds one cashier as an int id and two Strings with plain getters and setters; the id defaults
 * to 0 and the Strings to null when unset, and nothing validates them.
 */
package com.alvolio.waiter.net.response;

/**
 * A cashier who can take over a shift.
 */
public class CashiersResponse {

    private int id;
    private String employ_name;
    private String mobile_inf; // 邮箱

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmploy_name() {
        return employ_name;
    }

    public void setEmploy_name(String employ_name) {
        this.employ_name = employ_name;
    }

    public String getMobile_inf() {
        return mobile_inf;
    }

    public void setMobile_inf(String mobile_inf) {
        this.mobile_inf = mobile_inf;
    }
}
