/*
 * Holds a short summary of a completed order, covering table, take-out flag and number, queue
 * number, order-number display mode, amount due and pay flag, as plain fields with getters and
 * setters. Amounts and the pay flag are Strings here, unlike the float fields of
 * CompleteOrderDetailResponse. The take-food-code getter formats through StringUtils in the same
 * way the detail response does.
 */
package com.alvolio.waiter.net.response;

import com.alvolio.waiter.util.StringUtils;

import java.io.Serializable;

public class CompleteOrderResponse implements Serializable {

    private String is_share_order;        // 账单是否拼台
    /**
     * -1 stands until setShare_table_serial is called with a real share-table number.
     */
    private int share_table_serial=-1;     // 拼台号

    public String getIs_share_order() {
        return is_share_order;
    }

    public void setIs_share_order(String is_share_order) {
        this.is_share_order = is_share_order;
    }

    public int getShare_table_serial() {
        return share_table_serial;
    }

    public void setShare_table_serial(int share_table_serial) {
        this.share_table_serial = share_table_serial;
    }

    private int order_status=0;//订单状态

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * Starts empty rather than null, so getQueue_num returns "" when no queue number was set.
     */
    private String queue_num="";//队列号

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    /**
     * Defaults to "1" as text, so an unset display mode reads "1", not null or 0.
     */
    private String code_mode="1";        //单号显示方式

    public String getCode_mode() {
        return code_mode;
    }

    public void setCode_mode(String code_mode) {
        this.code_mode = code_mode;
    }


    private int table_id=0;

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    private int take_out;                    //是否外带

    public int getTake_out() {
        return take_out;
    }

    public void setTake_out(int take_out) {
        this.take_out = take_out;
    }

    private String takeOutNumber;            //测台号

    public String getTakeOutNumber() {
        return takeOutNumber;
    }

    public void setTakeOutNumber(String takeOutNumber) {
        this.takeOutNumber = takeOutNumber;
    }

    private String take_food_code;

    /**
     * Formats on every read through StringUtils.formatDishCode; the field itself keeps the raw
     * code.
     */
    public String getTake_food_code() {
        return StringUtils.formatDishCode(take_food_code);
    }

    public void setTake_food_code(String take_food_code) {
        this.take_food_code = take_food_code;
    }

    /**
     * The amount due is a String here, so it must be parsed before any arithmetic, unlike the
     * float should_pay in the detail response.
     */
    private String should_pay;

    public String getShould_pay() {
        return should_pay;
    }

    public void setShould_pay(String should_pay) {
        this.should_pay = should_pay;
    }

    private String table_name;

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    private String order_id_show;

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    private String is_pay;

    public String getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String dept_logo;

    public String getDept_logo() {
        return dept_logo;
    }

    public void setDept_logo(String dept_logo) {
        this.dept_logo = dept_logo;
    }

    private int waiter_service;

    public int getWaiter_service() {
        return waiter_service;
    }

    public void setWaiter_service(int waiter_service) {
        this.waiter_service = waiter_service;
    }
}
