/*
 * Holds one balance entry as plain text fields with paired getters and setters, and nothing here
 * computes or checks a value. Every field is a String that stays null until set, so a reader must
 * allow for null and must parse the amounts before any arithmetic.
 */
package com.alvolio.waiter.net.response;

/**
 * A change of a member's stored balance: a recharge or a consumption (mark "CONSUME").
 */
public class MemberBalanceResponse {

    /**
     * Any string is accepted here; only "CONSUME" is named in the class comment, and the class
     * never checks the value against a fixed set.
     */
    private String mark;
    /**
     * Both amounts are decimal text, not numbers, so "10.00" and "10" are different strings even
     * though they are equal in value; parse them before comparing or adding.
     */
    private String recharge_amount;
    private String order_amount;
    private String order_show_id;
    private String create_time;
    private String dep_name;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_show_id() {
        return order_show_id;
    }

    public void setOrder_show_id(String order_show_id) {
        this.order_show_id = order_show_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }
}
