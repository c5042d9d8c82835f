/*
 * Body for clearing an order's tables after payment; fastjson takes its JSON keys from the getter
 * names (getDep_id gives "dep_id"), so renaming a getter changes what the server receives.
 */
package com.alvolio.waiter.net.request;

import java.util.List;

/**
 * Clears tables after payment: the department, company, the order and the tables to clear.
 */
public class CleanTableRequest extends BaseRequest {

    /**
     * Both ids stay 0 until their setters run, since no constructor takes them.
     */
    private int dep_id;
    private int comp_id;
    private String order_id_show;
    /**
     * Null until setList is called; each TableBean carries only its table id, and only the outer
     * body carries the token.
     */
    private List<TableBean> list;

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public int getComp_id() {
        return comp_id;
    }

    public void setComp_id(int comp_id) {
        this.comp_id = comp_id;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public List<TableBean> getList() {
        return list;
    }

    public void setList(List<TableBean> list) {
        this.list = list;
    }

    /**
     * One table to clear.
     */
    public static class TableBean {

        private int table_id;

        public TableBean() {
        }

        public TableBean(int table_id) {
            this.table_id = table_id;
        }

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }
    }
}
