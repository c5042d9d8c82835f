/*
 * Collects print fields for an order, all held as strings defaulting to "", and serializes them to
 * JSON in toString. The three-argument constructor fills table id, order_id_show and order type;
 * the rest are set one by one before serializing. Both constructors call setToken after their
 * assignments.
 */
package com.alvolio.waiter.net.request;

import com.alibaba.fastjson.JSON;

public class PrintOrderRequest extends BaseRequest {

    /**
     * table_id : 1
     * order_id_show : O50024180816002
     * order_type : 2
     * dish_name :
     * dish_num :
     * dish_id : 64::9
     * dish_reson :
     * isRepeat : 0
     */
    String reprint = "";
    /**
     * Holds the table id as a string, unlike the int table ids of the other requests, so callers
     * must pass it already formatted.
     */
    private String table_id = "";
    private String order_id_show = "";
    private String order_type = "";
    private String dish_name = "";
    private String dish_num = "";
    /**
     * dish_id, second_id and dish_id_cart are separate keys; setting one does not fill the others.
     */
    private String dish_id = "";
    private String second_id = "";
    private String dish_reson = "";
    private String isRepeat = "";
    private String dish_id_cart = "";

    /**
     * reprint is package-private, yet fastjson still writes it because this getter is public.
     */
    public String getReprint() {
        return reprint;
    }

    public void setReprint(String reprint) {
        this.reprint = reprint;
    }

    public String getDish_id_cart() {
        return dish_id_cart;
    }

    public void setDish_id_cart(String dish_id_cart) {
        this.dish_id_cart = dish_id_cart;
    }

    public String getSecond_id() {
        return second_id;
    }

    public void setSecond_id(String second_id) {
        this.second_id = second_id;
    }

    public PrintOrderRequest(){
        setToken();
    }

    /**
     * Arguments are stored as given; passing null replaces the "" default and drops that key from
     * the output.
     */
    public PrintOrderRequest(String _table_id,String _order_id_show,String _order_type){
        table_id = _table_id;
        order_id_show = _order_id_show;
        order_type = _order_type;
        setToken();
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getDish_num() {
        return dish_num;
    }

    public void setDish_num(String dish_num) {
        this.dish_num = dish_num;
    }

    public String getDish_id() {
        return dish_id;
    }

    public void setDish_id(String dish_id) {
        this.dish_id = dish_id;
    }

    public String getDish_reson() {
        return dish_reson;
    }

    public void setDish_reson(String dish_reson) {
        this.dish_reson = dish_reson;
    }

    public String getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(String isRepeat) {
        this.isRepeat = isRepeat;
    }
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
