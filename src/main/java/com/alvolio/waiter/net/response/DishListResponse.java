/*
 * Holds one menu group's id, names, dish list and a selection flag, and is Serializable. The
 * getters return the stored values directly.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * A menu group with its dishes; seleted marks the group chosen in the side list.
 */
public class DishListResponse implements Serializable {

    /**
     * type_id defaults to 0 when unset; type_name and type_name_en are independent Strings, each
     * null until set.
     */
    private int type_id;
    private String type_name;
    private String type_name_en;
    /**
     * Returned by reference, so the dish list can be changed in place through the getter; it is
     * null until set.
     */
    private List<DishBean> dishSimpleVOS;
    /**
     * seleted defaults to false and changes only through setSeleted; its accessor is isSeleted,
     * spelled the same way as the field.
     */
    private boolean seleted;

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_name_en() {
        return type_name_en;
    }

    public void setType_name_en(String type_name_en) {
        this.type_name_en = type_name_en;
    }

    public List<DishBean> getDishSimpleVOS() {
        return dishSimpleVOS;
    }

    public void setDishSimpleVOS(List<DishBean> dishSimpleVOS) {
        this.dishSimpleVOS = dishSimpleVOS;
    }

    public boolean isSeleted() {
        return seleted;
    }

    public void setSeleted(boolean seleted) {
        this.seleted = seleted;
    }
}
