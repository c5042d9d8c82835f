/*
 * Pairs a dining area's id and name with its tables. tables_num is stored apart from the tables
 * list, so nothing here keeps it equal to the list's size.
 */
package com.alvolio.waiter.net.response;

import com.alvolio.waiter.base.staticBean.Tables;

import java.util.List;

/**
 * A dining area of the department with its tables (the home page's table list).
 */
public class HomeTableResponse {

    private int position_id;
    private String position_name;
    private int tables_num;
    /**
     * Tables is a type from the base.staticBean package; the getter returns the stored list, which
     * is null if it was never set.
     */
    private List<Tables> tables;

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getTables_num() {
        return tables_num;
    }

    public void setTables_num(int tables_num) {
        this.tables_num = tables_num;
    }

    public List<Tables> getTables() {
        return tables;
    }

    public void setTables(List<Tables> tables) {
        this.tables = tables;
    }
}
