/*
 * Carries the nested details of one message: table name, guests, price, pick-up code, shown order
 * id, order type, serial number and free text. Every field is a String, including the price and
 * guest value, so callers parse them before any arithmetic. No constructor sets anything, so each
 * field is null until it is filled.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * The content of a message: table, guests (table_is_sit), amounts and the order it is about.
 */
public class MessageContentBean implements Serializable {

    private String table_name;
    private String table_is_sit;
    /**
     * The amount is text, so it can be shown as sent but must be parsed before it is summed or
     * compared.
     */
    private String pay_price;
    private String take_food_code;
    /**
     * This field is spelled order_id_show, while MessageBean's is order_show_id. The two are
     * separate properties and must not be mixed up when mapping or reading them.
     */
    private String order_id_show;
    private String order_type;
    private String serial_num;
    private String content;

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getTable_is_sit() {
        return table_is_sit;
    }

    public void setTable_is_sit(String table_is_sit) {
        this.table_is_sit = table_is_sit;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getTake_food_code() {
        return take_food_code;
    }

    public void setTake_food_code(String take_food_code) {
        this.take_food_code = take_food_code;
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

    public String getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(String serial_num) {
        this.serial_num = serial_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
