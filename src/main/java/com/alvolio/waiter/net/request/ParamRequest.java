/*
 * Holds numbered and string parameters plus flags, serialized to JSON in toString. Setting param
 * through the one-argument constructor or setParam compares it with SPUtil.getCurentXuNiTabble()
 * and, when equal, copies MainApplication's queue number into queue_num. The no-argument
 * constructor leaves param at 0 without that check, so for such requests the check happens only
 * once setParam runs.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.util.SPUtil;

public class ParamRequest extends BaseRequest {

    /**
     * param : 11
     * queue_num :
     * str_param :
     * param2 :
     * str_param1 :
     * order_source :
     * param1 :
     * flag :
     */

    private int param = 0;
    private String queue_num = "";

    /**
     * The only field without a default; it stays null and is left out of the JSON until
     * setOrder_id_show is called.
     */
    private String order_id_show;
    private String str_param = "";
    private String str_param1 = "";
    private String order_source = "";
    private int param2 = 0;
    private int param1 = 0;
    private float float_param = 0;
    /**
     * A string "0" rather than an int, so it is serialized as a quoted value.
     */
    private String flag = "0";
    private int take_out = 0;

    private String code_mode = "";

    public ParamRequest(){
        setToken();
    }

    public ParamRequest(int _param){
        param = _param;
        if (param == SPUtil.getCurentXuNiTabble()){ //使用虚拟桌号才需要设置 queue_num
            // Example: with a stored value of 12, new ParamRequest(12) copies the queue number,
            // while new ParamRequest(4) keeps queue_num at "".
            setQueue_num(MainApplication.getQueue_num());
        }
        setToken();
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    public float getFloat_param() {
        return float_param;
    }

    public void setFloat_param(float float_param) {
        this.float_param = float_param;
    }

    public int getParam1() {
        return param1;
    }

    public void setParam1(int param1) {
        this.param1 = param1;
    }

    public String getOrder_source() {
        return order_source;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public String getCode_mode() {
        return code_mode;
    }

    public void setCode_mode(String code_mode) {
        this.code_mode = code_mode;
    }

    public String getStr_param1() {
        return str_param1;
    }

    public void setStr_param1(String str_param1) {
        this.str_param1 = str_param1;
    }

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
        // A later call with a non-matching value keeps any queue number set earlier instead of
        // resetting it to "".
        if (param == SPUtil.getCurentXuNiTabble()){  //使用虚拟桌号才需要设置 queue_num
            setQueue_num(MainApplication.getQueue_num());
        }
    }

    public String getStr_param() {
        return str_param;
    }

    public void setStr_param(String str_param) {
        this.str_param = str_param;
    }

    public int getParam2() {
        return param2;
    }

    public void setParam2(int param2) {
        this.param2 = param2;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public int getTake_out() {
        return take_out;
    }

    public void setTake_out(int take_out) {
        this.take_out = take_out;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

}
