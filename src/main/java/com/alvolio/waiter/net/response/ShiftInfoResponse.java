/*
 * Holds one shift's hand-over figures as fields that the accessor pairs store and return
 * unchanged, with no totals computed here. Order counts are int, most money figures are decimal
 * text and cash_over_short is a float, so code that adds or compares them must parse the text
 * first. No serialVersionUID is declared, so adding or removing a field changes the value the JVM
 * derives and makes earlier serialized forms unreadable.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A shift: its times, the cashier taking over, the cash figures (decimal text) and the note.
 */
public class ShiftInfoResponse implements Serializable {

    /**
     * Numeric here, while ReceiveTipsSettingResponse holds dep_id as text; an unset value reads as
     * 0.
     */
    private int dep_id;
    /**
     * Both times stay in the text form they are set with; parsing them needs a format that matches
     * that text, and an unset time is null.
     */
    private String hand_over_on_duty_time; // 接班时间
    private String shift_time; // 交班时间
    private String take_over_name;
    /**
     * Counts are int and read as 0 when never set, which looks the same as a real zero.
     */
    private int paid_orders_count;
    /**
     * Money is decimal text: new BigDecimal("12.50") keeps both decimal places, while
     * Float.parseFloat gives 12.5f. Both throw NumberFormatException on empty text and
     * NullPointerException on null.
     */
    private String paid_orders_amount;
    private int credit_order_count;
    private String credit_order_amount;
    private String cash_sales_order_amount;
    private String cash_member_card_recharge_amount;
    private String cash_credit_repay_amount;
    private String cash_sales_amount;
    private String cash_refund_amount;
    /**
     * settled_cash and cash_balance are stored as given; nothing here checks them against the cash
     * figures above.
     */
    private String settled_cash;
    private String cash_balance;
    /**
     * The only float among the money fields, so it needs no parse, but text figures must be parsed
     * before they can be combined with it.
     */
    private float cash_over_short; // 长短款
    private String note;

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public String getHand_over_on_duty_time() {
        return hand_over_on_duty_time;
    }

    public void setHand_over_on_duty_time(String hand_over_on_duty_time) {
        this.hand_over_on_duty_time = hand_over_on_duty_time;
    }

    public String getShift_time() {
        return shift_time;
    }

    public void setShift_time(String shift_time) {
        this.shift_time = shift_time;
    }

    public String getTake_over_name() {
        return take_over_name;
    }

    public void setTake_over_name(String take_over_name) {
        this.take_over_name = take_over_name;
    }

    public int getPaid_orders_count() {
        return paid_orders_count;
    }

    public void setPaid_orders_count(int paid_orders_count) {
        this.paid_orders_count = paid_orders_count;
    }

    public String getPaid_orders_amount() {
        return paid_orders_amount;
    }

    public void setPaid_orders_amount(String paid_orders_amount) {
        this.paid_orders_amount = paid_orders_amount;
    }

    public int getCredit_order_count() {
        return credit_order_count;
    }

    public void setCredit_order_count(int credit_order_count) {
        this.credit_order_count = credit_order_count;
    }

    public String getCredit_order_amount() {
        return credit_order_amount;
    }

    public void setCredit_order_amount(String credit_order_amount) {
        this.credit_order_amount = credit_order_amount;
    }

    public String getCash_sales_order_amount() {
        return cash_sales_order_amount;
    }

    public void setCash_sales_order_amount(String cash_sales_order_amount) {
        this.cash_sales_order_amount = cash_sales_order_amount;
    }

    public String getCash_member_card_recharge_amount() {
        return cash_member_card_recharge_amount;
    }

    public void setCash_member_card_recharge_amount(String cash_member_card_recharge_amount) {
        this.cash_member_card_recharge_amount = cash_member_card_recharge_amount;
    }

    public String getCash_credit_repay_amount() {
        return cash_credit_repay_amount;
    }

    public void setCash_credit_repay_amount(String cash_credit_repay_amount) {
        this.cash_credit_repay_amount = cash_credit_repay_amount;
    }

    public String getCash_sales_amount() {
        return cash_sales_amount;
    }

    public void setCash_sales_amount(String cash_sales_amount) {
        this.cash_sales_amount = cash_sales_amount;
    }

    public String getCash_refund_amount() {
        return cash_refund_amount;
    }

    public void setCash_refund_amount(String cash_refund_amount) {
        this.cash_refund_amount = cash_refund_amount;
    }

    public String getSettled_cash() {
        return settled_cash;
    }

    public void setSettled_cash(String settled_cash) {
        this.settled_cash = settled_cash;
    }

    public String getCash_balance() {
        return cash_balance;
    }

    public void setCash_balance(String cash_balance) {
        this.cash_balance = cash_balance;
    }

    public float getCash_over_short() {
        return cash_over_short;
    }

    public void setCash_over_short(float cash_over_short) {
        this.cash_over_short = cash_over_short;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
