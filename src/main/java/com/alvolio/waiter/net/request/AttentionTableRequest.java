/*
 * Builds a request body that pairs a department id with a list of per-table focus flags, and
 * toString turns it into JSON through fastjson. Callers either pass both values to the
 * two-argument constructor or fill them through the setters before serializing. Both constructors
 * end by calling the inherited setToken.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class AttentionTableRequest extends BaseRequest {


    /**
     * dep_id : 22
     * list : [{"isFocus":1,"table_id":5},{"isFocus":0,"table_id":6},{"isFocus":1,"table_id":7},{"isFocus":0,"table_id":8},{"isFocus":1,"table_id":9},{"isFocus":0,"table_id":10}]
     * token :
     */

    private int dep_id = 0;
    /**
     * Starts as an empty list, so a request built with the no-argument constructor still sends a
     * list key, just with no entries.
     */
    private List<TableBean> list = new ArrayList<>();

    public AttentionTableRequest(){
        setToken();
    }

    public AttentionTableRequest(int _dep_id,List<TableBean> _list){
        this.dep_id = _dep_id;
        // The caller's list is kept by reference, not copied, so later changes to that list show
        // up in the serialized body.
        this.list = _list;
        setToken();
    }

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public List<TableBean> getList() {
        return list;
    }

    public void setList(List<TableBean> list) {
        this.list = list;
    }

    /**
     * One entry per table; fastjson names its keys after the getters, giving isFocus and table_id
     * in each list element.
     */
    public static class TableBean {
        /**
         * isFocus : 1
         * table_id : 5
         */

        private int isFocus = 0;
        private int table_id = 0;

        public TableBean(int _isFocus,int _table_id){
            this.isFocus = _isFocus;
            this.table_id = _table_id;
        }
        public int getIsFocus() {
            return isFocus;
        }

        public void setIsFocus(int isFocus) {
            this.isFocus = isFocus;
        }

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }
    }


    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
