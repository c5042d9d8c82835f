/*
 * Carries a scanned code, optionally with department and table ids, and serializes them to JSON in
 * toString. Each constructor calls setToken after assigning its fields.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

public class BindTableRequest extends BaseRequest {

    /**
     * dept_id : 22
     * qr_code : H500100002
     * table_id : 1
     * token :
     */

    private int dept_id;
    private String qr_code;
    private int table_id;

    /**
     * Only the code is set here, so dept_id and table_id keep their int default of 0 and are still
     * sent as 0.
     */
    public BindTableRequest(String _code){
        qr_code = _code;
        setToken();
    }

    public BindTableRequest(int _dept_id,String _qr_code,int _table_id){
        dept_id = _dept_id;
        qr_code = _qr_code;
        table_id = _table_id;
        setToken();
    }


    @Override
    public String toString() {
        // fastjson reads the fields through the public getters below, so renaming a getter renames
        // its JSON key.
        return JSON.toJSONString(this);
    }

    public int getDept_id() {
        return dept_id;
    }

    public void setDept_id(int dept_id) {
        this.dept_id = dept_id;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }
}
