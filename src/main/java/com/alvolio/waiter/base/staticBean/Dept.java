/*
 * Describes one dining area as a serializable bean that is built empty and filled through setters,
 * or built whole through the three-argument constructor, whose arguments follow field order.
 */
package com.alvolio.waiter.base.staticBean;

import java.io.Serializable;

/**
 * A dining area (position) of the department: its id, name and number of tables. Id 0 stands
 * for all areas.
 */
public class Dept implements Serializable {

    private String position_name;
    private int position_id;
    /**
     * Table count of the area; as an int it reads 0, not null, when never set.
     */
    private int tables_num;

    /**
     * Leaves the name null and both numbers 0.
     */
    public Dept() {
    }

    public Dept(String position_name, int position_id, int tables_num) {
        this.position_name = position_name;
        this.position_id = position_id;
        this.tables_num = tables_num;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public int getPosition_id() {
        return position_id;
    }

    public void setPosition_id(int position_id) {
        this.position_id = position_id;
    }

    public int getTables_num() {
        return tables_num;
    }

    public void setTables_num(int tables_num) {
        this.tables_num = tables_num;
    }
}
