/*
 * Holds one take-away order as fields whose getter and setter pairs store and return values
 * unchanged, with no computed totals or checks. Order identity, customer, delivery, money and
 * refund data sit side by side. Times, coordinates and several counts are text, most money figures
 * are float, and pay_type and out_time_confirm are int. Dish lines hang off dish_data, keyed by
 * text. No serialVersionUID is declared, so adding or removing a field changes the value the JVM
 * derives and makes earlier serialized forms unreadable.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A take-away (delivery) order. Times are text as the server sends them; rec_sts is the order
 * state as text.
 */
public class TakeAwayOrderResponse implements Serializable {

    /**
     * Unset ints read as 0 and unset floats as 0.0f, so an absent value cannot be told apart from
     * a zero.
     */
    private int dep_id;
    private String dep_address;
    private String order_id_show;
    /**
     * Kept apart from order_id_show, so the two order numbers can hold different values; code that
     * looks an order up must pick the right one.
     */
    private String delivery_custorder_id; // 平台订单号
    /**
     * The state is text, so compare it with equals; a null state throws NullPointerException if it
     * is used as the receiver of equals.
     */
    private String rec_sts;
    /**
     * Every *_time field is text; parsing needs a format that matches that text, and an unset time
     * is null.
     */
    private String create_time;
    private String accept_time;
    private String pay_time;
    /**
     * pay_type is an int code while rec_sts is text, so the two need different comparisons.
     */
    private int pay_type;
    private String make_list_time;
    private String brief_bill_time;
    private String waiter_name;
    private String cust_concat_name;
    private String cust_concat_mobile;
    /**
     * sex is plain text, compared with equals, and null when unset.
     */
    private String sex;
    private String cust_address;
    /**
     * Coordinates are text: Double.parseDouble("3.1") gives 3.1, but an empty string throws
     * NumberFormatException and null throws NullPointerException.
     */
    private String cust_latitude;
    private String cust_longitude;
    /**
     * The distance is text and is not computed from the coordinates here.
     */
    private String away; // 距离
    private String notes;
    /**
     * The tableware count is text, not int, so arithmetic on it needs Integer.parseInt first.
     */
    private String tableware_num;
    private String delivery_type;
    /**
     * The delivery_* fields are separate from the cust_* customer fields and are stored as text,
     * null when unset.
     */
    private String delivery_time;
    private String delivery_ride_name;
    private String delivery_mobile;
    private String check_time;
    private String get_goods_time;
    private String reach_time;
    /**
     * Fees and prices are float, and 0.1f + 0.2f is not exactly 0.3f, so sums shown as money
     * usually need rounding to two places. packing_fee, delivery_fee and freight_relief are never
     * combined here.
     */
    private float delivery_fee;
    private float packing_fee;
    private float freight_relief;
    private float first_discount;
    /**
     * The tax rate is text while sst_price beside it is float; nothing here derives one from the
     * other.
     */
    private String taxes_rate;
    private float sst_price;
    /**
     * should_pay, is_pay and total_price are stored independently, and no code here keeps them
     * consistent.
     */
    private float should_pay;
    private float is_pay;
    private float total_price;
    /**
     * Refund fields that were never set read as 0.0f or null.
     */
    private float refund_price;
    private String refund_reason;
    private String refund_apply_time;
    private String refund_time;
    private String refund_people_name;
    /**
     * The image list is returned as stored and is null when unset; a caller that adds to it
     * changes this order's list.
     */
    private List<String> refund_images;
    private String cancel_apply_time;
    private String exception_note;
    /**
     * For display, 125 gives 2 min 5 s through 125 / 60 and 125 % 60. Nothing here counts it down.
     */
    private int out_time_confirm; // 超时确认剩余秒数
    /**
     * Iteration order over dish_data depends on the Map implementation set here. Java
     * serialization of the order also needs the map and each DishBean value to be serializable at
     * runtime.
     */
    private Map<String, DishBean> dish_data;

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public String getDep_address() {
        return dep_address;
    }

    public void setDep_address(String dep_address) {
        this.dep_address = dep_address;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public String getDelivery_custorder_id() {
        return delivery_custorder_id;
    }

    public void setDelivery_custorder_id(String delivery_custorder_id) {
        this.delivery_custorder_id = delivery_custorder_id;
    }

    public String getRec_sts() {
        return rec_sts;
    }

    public void setRec_sts(String rec_sts) {
        this.rec_sts = rec_sts;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getMake_list_time() {
        return make_list_time;
    }

    public void setMake_list_time(String make_list_time) {
        this.make_list_time = make_list_time;
    }

    public String getBrief_bill_time() {
        return brief_bill_time;
    }

    public void setBrief_bill_time(String brief_bill_time) {
        this.brief_bill_time = brief_bill_time;
    }

    public String getWaiter_name() {
        return waiter_name;
    }

    public void setWaiter_name(String waiter_name) {
        this.waiter_name = waiter_name;
    }

    public String getCust_concat_name() {
        return cust_concat_name;
    }

    public void setCust_concat_name(String cust_concat_name) {
        this.cust_concat_name = cust_concat_name;
    }

    public String getCust_concat_mobile() {
        return cust_concat_mobile;
    }

    public void setCust_concat_mobile(String cust_concat_mobile) {
        this.cust_concat_mobile = cust_concat_mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCust_address() {
        return cust_address;
    }

    public void setCust_address(String cust_address) {
        this.cust_address = cust_address;
    }

    public String getCust_latitude() {
        return cust_latitude;
    }

    public void setCust_latitude(String cust_latitude) {
        this.cust_latitude = cust_latitude;
    }

    public String getCust_longitude() {
        return cust_longitude;
    }

    public void setCust_longitude(String cust_longitude) {
        this.cust_longitude = cust_longitude;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getTableware_num() {
        return tableware_num;
    }

    public void setTableware_num(String tableware_num) {
        this.tableware_num = tableware_num;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_ride_name() {
        return delivery_ride_name;
    }

    public void setDelivery_ride_name(String delivery_ride_name) {
        this.delivery_ride_name = delivery_ride_name;
    }

    public String getDelivery_mobile() {
        return delivery_mobile;
    }

    public void setDelivery_mobile(String delivery_mobile) {
        this.delivery_mobile = delivery_mobile;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getGet_goods_time() {
        return get_goods_time;
    }

    public void setGet_goods_time(String get_goods_time) {
        this.get_goods_time = get_goods_time;
    }

    public String getReach_time() {
        return reach_time;
    }

    public void setReach_time(String reach_time) {
        this.reach_time = reach_time;
    }

    public float getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(float delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public float getPacking_fee() {
        return packing_fee;
    }

    public void setPacking_fee(float packing_fee) {
        this.packing_fee = packing_fee;
    }

    public float getFreight_relief() {
        return freight_relief;
    }

    public void setFreight_relief(float freight_relief) {
        this.freight_relief = freight_relief;
    }

    public float getFirst_discount() {
        return first_discount;
    }

    public void setFirst_discount(float first_discount) {
        this.first_discount = first_discount;
    }

    public String getTaxes_rate() {
        return taxes_rate;
    }

    public void setTaxes_rate(String taxes_rate) {
        this.taxes_rate = taxes_rate;
    }

    public float getSst_price() {
        return sst_price;
    }

    public void setSst_price(float sst_price) {
        this.sst_price = sst_price;
    }

    public float getShould_pay() {
        return should_pay;
    }

    public void setShould_pay(float should_pay) {
        this.should_pay = should_pay;
    }

    public float getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(float is_pay) {
        this.is_pay = is_pay;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(float refund_price) {
        this.refund_price = refund_price;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }

    public String getRefund_apply_time() {
        return refund_apply_time;
    }

    public void setRefund_apply_time(String refund_apply_time) {
        this.refund_apply_time = refund_apply_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getRefund_people_name() {
        return refund_people_name;
    }

    public void setRefund_people_name(String refund_people_name) {
        this.refund_people_name = refund_people_name;
    }

    public List<String> getRefund_images() {
        return refund_images;
    }

    public void setRefund_images(List<String> refund_images) {
        this.refund_images = refund_images;
    }

    public String getCancel_apply_time() {
        return cancel_apply_time;
    }

    public void setCancel_apply_time(String cancel_apply_time) {
        this.cancel_apply_time = cancel_apply_time;
    }

    public String getException_note() {
        return exception_note;
    }

    public void setException_note(String exception_note) {
        this.exception_note = exception_note;
    }

    public int getOut_time_confirm() {
        return out_time_confirm;
    }

    public void setOut_time_confirm(int out_time_confirm) {
        this.out_time_confirm = out_time_confirm;
    }

    /**
     * Returns the stored map itself, so edits made through it change this order.
     */
    public Map<String, DishBean> getDish_data() {
        return dish_data;
    }

    public void setDish_data(Map<String, DishBean> dish_data) {
        this.dish_data = dish_data;
    }
}
