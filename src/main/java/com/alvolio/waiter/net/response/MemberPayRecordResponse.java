/*
 * Holds one payment row of a member's order as fields with paired accessors and no logic. Money
 * values are decimal text, and order_status is an int that reads 0 when never set.
 */
package com.alvolio.waiter.net.response;

/**
 * A payment of a member's order. order_status 3 is a refund.
 */
public class MemberPayRecordResponse {

    private String order_id_show;
    /**
     * Compared as an int; only 3 has a meaning in the class comment, and a missing value reads 0,
     * which never matches 3.
     */
    private int order_status;
    private String total_price;
    /**
     * The second pay type name is held apart from the first; either can be null, and nothing here
     * joins them for display.
     */
    private String pay_type_name;
    private String pay_type2_name;
    /**
     * refund_price and refund_reason are plain fields; nothing here ties them to order_status 3 or
     * clears them for other statuses.
     */
    private String refund_price;
    private String refund_reason;
    private String dep_name;
    /**
     * create_time and pay_time are separate text stamps; no format, and no order between them, is
     * checked here.
     */
    private String create_time;
    private String pay_time;

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getPay_type2_name() {
        return pay_type2_name;
    }

    public void setPay_type2_name(String pay_type2_name) {
        this.pay_type2_name = pay_type2_name;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }
}
