package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * An add-on of a dish: its name, unit price and how many the guest takes.
 */
public class DishAdditionalBean implements Serializable {

    private String adt_name;
    private float price;
    private int adt_num;

    public String getAdt_name() {
        return adt_name;
    }

    public void setAdt_name(String adt_name) {
        this.adt_name = adt_name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getAdt_num() {
        return adt_num;
    }

    public void setAdt_num(int adt_num) {
        this.adt_num = adt_num;
    }
}
