package com.alvolio.waiter.base.staticBean;

import java.io.Serializable;
import java.util.List;

/**
 * A table of the department with its state. A shared (split) table lists its other parts in
 * used_tables and the parts still free in free_tables; main_table_id is the table they were
 * split from. The current table is kept in SPUtil as JSON and passed between screens.
 */
public class Tables implements Serializable {

    private int table_id;
    private String table_name;
    private int table_status;
    private int waiter_id;
    private String order_id_show;
    /** How the table's order is found: "1" by the table, "2" by its order number (order_id_show). */
    private String code_mode = "1";
    private int main_table_id;
    private List<Tables> used_tables;
    private List<Tables> free_tables;

    public Tables() {
    }

    public Tables(String table_name, int table_id) {
        this.table_name = table_name;
        this.table_id = table_id;
    }

    public Tables(String table_name, int table_id, String order_id_show) {
        this.table_name = table_name;
        this.table_id = table_id;
        this.order_id_show = order_id_show;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public int getTable_status() {
        return table_status;
    }

    public void setTable_status(int table_status) {
        this.table_status = table_status;
    }

    public int getWaiter_id() {
        return waiter_id;
    }

    public void setWaiter_id(int waiter_id) {
        this.waiter_id = waiter_id;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public String getCode_mode() {
        return code_mode;
    }

    public void setCode_mode(String code_mode) {
        this.code_mode = code_mode;
    }

    public int getMain_table_id() {
        return main_table_id;
    }

    public void setMain_table_id(int main_table_id) {
        this.main_table_id = main_table_id;
    }

    public List<Tables> getUsed_tables() {
        return used_tables;
    }

    public void setUsed_tables(List<Tables> used_tables) {
        this.used_tables = used_tables;
    }

    public List<Tables> getFree_tables() {
        return free_tables;
    }

    public void setFree_tables(List<Tables> free_tables) {
        this.free_tables = free_tables;
    }
}
