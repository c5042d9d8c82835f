/*
 * Carries search text with company, department and param ids plus a queue number, serialized to
 * JSON in toString.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

public class SearchDishRequest extends BaseRequest {

    /**
     * str_param :
     * queue_num :
     * company_id :
     * dep_id :
     */
    private int company_id;
    private int dep_id;
    private String str_param = "";
    private String queue_num = "";
    /**
     * Unlike ParamRequest, setParam here never fills queue_num; callers must set it themselves
     * with setQueue_num.
     */
    private int param;

    /**
     * The only constructor sets nothing but the token, so the int ids start at 0 and the strings
     * at "".
     */
    public SearchDishRequest(){
        setToken();
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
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
