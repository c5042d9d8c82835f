package com.alvolio.waiter.base.bean;

/**
 * A preset recharge amount: id is its position, name the amount text.
 */
public class RechargeItem {

    private int id;
    private String name;

    public RechargeItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
