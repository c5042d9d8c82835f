package com.alvolio.waiter.base.bean;

/**
 * One entry of a two-column bottom sheet: id is the tag the click handler switches on, menu the
 * label.
 */
public class BottomSheetItemBean {

    private int id;
    private String menu;

    public BottomSheetItemBean(int id, String menu) {
        this.id = id;
        this.menu = menu;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}
