/*
 * Carries a diner number with the department, company and table ids, serialized to JSON in
 * toString.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

public class UpdateDinerNumRequest extends BaseRequest{
    /**
     * dinner_num : 0
     * dep_id : 0
     * company_id : 0
     * table_id : 0
     */

    private int dinner_num = 0;
    private int dep_id = 0;
    private int company_id = 0;
    private int table_id = 0;

    public UpdateDinerNumRequest(){
        setToken();
    }
    /**
     * Only the table id is set here; the other three stay 0 and are still sent as 0 unless set.
     */
    public UpdateDinerNumRequest(int _table_id){
        table_id = _table_id;
        setToken();
    }
    /**
     * The JSON key follows this getter's name, so it is dinner_num; renaming the getter changes
     * the key that is sent.
     */
    public int getDinner_num() {
        return dinner_num;
    }

    public void setDinner_num(int dinner_num) {
        this.dinner_num = dinner_num;
    }

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
