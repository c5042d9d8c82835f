package com.alvolio.waiter.net.response;

/**
 * A row of an order's discount list. type 1 is a note row under the discount above it (no
 * title); otherwise title and value are the offer and its amount text.
 */
public class DiscountItemBean {

    private int type;
    private String title;
    private String value;

    public DiscountItemBean() {
    }

    public DiscountItemBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public DiscountItemBean(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
