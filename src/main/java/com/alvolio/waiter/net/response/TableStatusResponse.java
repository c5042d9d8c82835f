/*
 * Holds one int status; an unset status reads as 0, the same as a status sent as 0.
 */
package com.alvolio.waiter.net.response;

/**
 * The state of one table.
 */
public class TableStatusResponse {

    private int table_status;

    public int getTable_status() {
        return table_status;
    }

    public void setTable_status(int table_status) {
        this.table_status = table_status;
    }
}
