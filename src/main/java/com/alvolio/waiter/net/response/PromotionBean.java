package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A promotion applied to an order: its kind (pmt_name), whether it applies to dishes
 * (pmt_type "dish") or the order, the amount and a note; discount is the rate a "discount"
 * promotion takes off.
 */
public class PromotionBean implements Serializable {

    private String pmt_name;
    private String pmt_type;
    private float pmt_price;
    private float discount;
    private String note;

    public String getPmt_name() {
        return pmt_name;
    }

    public void setPmt_name(String pmt_name) {
        this.pmt_name = pmt_name;
    }

    public String getPmt_type() {
        return pmt_type;
    }

    public void setPmt_type(String pmt_type) {
        this.pmt_type = pmt_type;
    }

    public float getPmt_price() {
        return pmt_price;
    }

    public void setPmt_price(float pmt_price) {
        this.pmt_price = pmt_price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
