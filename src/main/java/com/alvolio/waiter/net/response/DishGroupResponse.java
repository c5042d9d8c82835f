/*
 * Forms a tree: each group can hold a list of further DishGroupResponse objects, and getList
 * returns that list itself rather than a copy.
 */
package com.alvolio.waiter.net.response;

import java.util.List;

/**
 * A dish group of the management menu; a top-level entry (type 0) holds the groups in list.
 */
public class DishGroupResponse {

    private int id;
    /**
     * type is an int that defaults to 0 when unset, the same value as the top-level type, so an
     * entry whose type was never set reads as top-level.
     */
    private int type;
    private String type_name;
    private String type_name_en;
    /**
     * Nested groups may leave list null, so code that walks the tree must check before recursing.
     */
    private List<DishGroupResponse> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public List<DishGroupResponse> getList() {
        return list;
    }

    public void setList(List<DishGroupResponse> list) {
        this.list = list;
    }
}
