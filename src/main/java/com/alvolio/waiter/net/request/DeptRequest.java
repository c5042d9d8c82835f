/*
 * Carries a department id and an optional string parameter, serialized to JSON in toString.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

public class DeptRequest extends BaseRequest {

    private int dep_id = 0;
    /**
     * Null until set, so fastjson omits it from the body, while dep_id is always sent, defaulting
     * to 0.
     */
    private String str_param;

    public DeptRequest(){
        setToken();
    }

    public DeptRequest(int _dep_id){
        dep_id = _dep_id;
        setToken();
    }

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public String getStr_param() {
        return str_param;
    }

    public void setStr_param(String str_param) {
        this.str_param = str_param;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
