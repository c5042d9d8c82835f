package com.alvolio.waiter.helper.scanmenu;

/**
 * One dish read from a scanned menu: its name, up to two prices as they were read, and how many
 * times it has been picked.
 */
public class MenuInfo {

    private String dishname;
    private String price1;
    private String price2;
    private int count;

    public String getDishname() {
        return dishname;
    }

    public void setDishname(String dishname) {
        this.dishname = dishname;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    /**
     * A second price, read when a dish lists two (e.g. small and large).
     */
    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
