/*
 * Carries the full state of one open table order: its identity and table, share-table data, dish
 * map, member, discounts and promotions, price breakdown, payment, and refund or reject details.
 * Each field has a plain getter and setter that store and return the value as is. Every total here
 * is what the caller set, and nothing checks that the totals add up. Two int fields start at -1
 * instead of 0, and two money fields are boxed Float that can be null. The class is Serializable,
 * so writing a whole order also needs DishBean, CouponCodeResponse, PromotionBean,
 * PromotionPageBean and the collection objects to be serializable. No serialVersionUID is
 * declared, so adding or removing fields changes the default one.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * An open order of a table, with its dishes, member, promotions and payment state. Money is
 * float except where noted; is_pay and full_dis_rate are objects and may be null.
 */
public class OrderDetailResponse implements Serializable {

    /**
     * order_id and order_id_show are separate strings; nothing here derives one from the other.
     */
    private String order_id;
    private String order_id_show;
    /**
     * No set of status values is defined here, and a status that was never set reads 0.
     */
    private int order_status;
    private String order_source;
    private String create_time;
    private int company_id;
    private int dep_id;
    private String dep_name;
    /**
     * table_id and main_table_id are independent ints; both read 0 until set, so 0 cannot be told
     * apart from a missing table.
     */
    private int table_id;
    private int main_table_id;
    private String table_name;
    private String table_key;
    private String code_mode;
    /**
     * has_share_table is text while share_table_serial is an int; nothing here keeps the two
     * consistent.
     */
    private String has_share_table;
    /**
     * The initializer runs for objects made through the constructor, so an unset serial reads -1
     * rather than 0. A test for a shared table should compare against -1, not 0.
     */
    private int share_table_serial = -1; // 拼台号，-1 表示未拼台
    /**
     * diner_num and not_serving read 0 when never set, the same as a real count of zero.
     */
    private int diner_num;
    private int not_serving;
    private String notes;
    private String queue_num;
    private String take_food_code;
    private String user_logo;
    private String nick_name;
    /**
     * Stored apart from dish_data; nothing here recounts it when the map changes.
     */
    private int total_dish_num;
    /**
     * Dishes are keyed by string. The getter returns the stored map itself, so a caller that edits
     * it edits this order. Iteration order depends on the map implementation that was set.
     */
    private Map<String, DishBean> dish_data;
    private String member_phone;
    private String member_name;
    private String member_grade;
    private String member_grade_name;
    /**
     * member_point, member_point_set and member_point_used are text, so they must be parsed before
     * any point arithmetic, and any of them can be null.
     */
    private String member_point;
    private String member_point_set;
    private String member_point_used;
    /**
     * The discount fields are plain text; no range or format of discount_ratio is checked here.
     */
    private String discount_set;
    private String discount_id;
    private String discount_ratio;
    private String discount_reason;
    /**
     * Boxed so it can be null. Assigning it to a primitive, as in float r = getFull_dis_rate(),
     * unboxes it and throws NullPointerException when it is null, so check for null first.
     */
    private Float full_dis_rate;
    private String full_dis_rate_flag;
    /**
     * A primitive float, so no reduction and a value that was never set both read 0.
     */
    private float reduce;
    private String reduce_reason;
    /**
     * Null when no coupon has been set; nothing here fills a default.
     */
    private CouponCodeResponse taken_coupon;
    /**
     * The getter returns this list itself, not a copy, so a caller's edits change this order.
     */
    private List<PromotionBean> promotions;
    private PromotionPageBean pmt_page_bean;
    /**
     * The price fields are primitive floats. They read 0 when unset and hold decimal amounts only
     * approximately (0.1f is not exactly one tenth), so an exact == comparison of summed prices
     * may not match.
     */
    private float dish_original_total_price;
    private float total_dish_pmt_price;
    private float total_off;
    /**
     * The rates are text while the amounts server_price and sst_price are floats; nothing here
     * applies a rate to produce an amount.
     */
    private String cost_rate; // 服务费率
    private String taxes_rate; // 税率
    private String take_out_service_charge;
    private float total_take_price;
    private float server_price;
    private float sst_price;
    /**
     * None of these totals is computed from the others here, so changing one leaves the rest as
     * they were.
     */
    private float after_sst_price;
    private float total_price;
    private float should_pay;
    /**
     * Unlike should_pay and still_pay, this value can be null. Unboxing null throws
     * NullPointerException, so test for null before any arithmetic.
     */
    private Float is_pay;
    private float still_pay;
    /**
     * A primitive float, so 0 covers both nothing paid by card and a value that was never set.
     */
    private float pay_type_amount; // 会员卡已付
    /**
     * Read as 0 when unset, like the other primitive money fields.
     */
    private float left_deal;
    /**
     * Starting at -1 keeps an order with no pay type chosen distinct from pay type 0; a new object
     * reads -1 until this is set.
     */
    private int pay_type = -1; // 付款类型，-1 表示未选择
    /**
     * Starts at -1 like pay_type, so an order that never sets a second type still reads -1.
     */
    private int pay_type2 = -1; // 混合支付的第二种付款类型
    /**
     * refund_price reads 0 when unset, while refund_people_name, reject_time and reject_reason
     * stay null until set.
     */
    private float refund_price;
    private String refund_people_name;
    private String reject_time;
    private String reject_reason;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_source() {
        return order_source;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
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

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public int getMain_table_id() {
        return main_table_id;
    }

    public void setMain_table_id(int main_table_id) {
        this.main_table_id = main_table_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }

    public String getTable_key() {
        return table_key;
    }

    public void setTable_key(String table_key) {
        this.table_key = table_key;
    }

    public String getCode_mode() {
        return code_mode;
    }

    public void setCode_mode(String code_mode) {
        this.code_mode = code_mode;
    }

    public String getHas_share_table() {
        return has_share_table;
    }

    public void setHas_share_table(String has_share_table) {
        this.has_share_table = has_share_table;
    }

    public int getShare_table_serial() {
        return share_table_serial;
    }

    public void setShare_table_serial(int share_table_serial) {
        this.share_table_serial = share_table_serial;
    }

    public int getDiner_num() {
        return diner_num;
    }

    public void setDiner_num(int diner_num) {
        this.diner_num = diner_num;
    }

    public int getNot_serving() {
        return not_serving;
    }

    public void setNot_serving(int not_serving) {
        this.not_serving = not_serving;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getQueue_num() {
        return queue_num;
    }

    public void setQueue_num(String queue_num) {
        this.queue_num = queue_num;
    }

    public String getTake_food_code() {
        return take_food_code;
    }

    public void setTake_food_code(String take_food_code) {
        this.take_food_code = take_food_code;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getTotal_dish_num() {
        return total_dish_num;
    }

    public void setTotal_dish_num(int total_dish_num) {
        this.total_dish_num = total_dish_num;
    }

    public Map<String, DishBean> getDish_data() {
        return dish_data;
    }

    public void setDish_data(Map<String, DishBean> dish_data) {
        this.dish_data = dish_data;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getMember_grade() {
        return member_grade;
    }

    public void setMember_grade(String member_grade) {
        this.member_grade = member_grade;
    }

    public String getMember_grade_name() {
        return member_grade_name;
    }

    public void setMember_grade_name(String member_grade_name) {
        this.member_grade_name = member_grade_name;
    }

    public String getMember_point() {
        return member_point;
    }

    public void setMember_point(String member_point) {
        this.member_point = member_point;
    }

    public String getMember_point_set() {
        return member_point_set;
    }

    public void setMember_point_set(String member_point_set) {
        this.member_point_set = member_point_set;
    }

    public String getMember_point_used() {
        return member_point_used;
    }

    public void setMember_point_used(String member_point_used) {
        this.member_point_used = member_point_used;
    }

    public String getDiscount_set() {
        return discount_set;
    }

    public void setDiscount_set(String discount_set) {
        this.discount_set = discount_set;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public String getDiscount_ratio() {
        return discount_ratio;
    }

    public void setDiscount_ratio(String discount_ratio) {
        this.discount_ratio = discount_ratio;
    }

    public String getDiscount_reason() {
        return discount_reason;
    }

    public void setDiscount_reason(String discount_reason) {
        this.discount_reason = discount_reason;
    }

    public Float getFull_dis_rate() {
        return full_dis_rate;
    }

    public void setFull_dis_rate(Float full_dis_rate) {
        this.full_dis_rate = full_dis_rate;
    }

    public String getFull_dis_rate_flag() {
        return full_dis_rate_flag;
    }

    public void setFull_dis_rate_flag(String full_dis_rate_flag) {
        this.full_dis_rate_flag = full_dis_rate_flag;
    }

    public float getReduce() {
        return reduce;
    }

    public void setReduce(float reduce) {
        this.reduce = reduce;
    }

    public String getReduce_reason() {
        return reduce_reason;
    }

    public void setReduce_reason(String reduce_reason) {
        this.reduce_reason = reduce_reason;
    }

    public CouponCodeResponse getTaken_coupon() {
        return taken_coupon;
    }

    public void setTaken_coupon(CouponCodeResponse taken_coupon) {
        this.taken_coupon = taken_coupon;
    }

    public List<PromotionBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionBean> promotions) {
        this.promotions = promotions;
    }

    public PromotionPageBean getPmt_page_bean() {
        return pmt_page_bean;
    }

    public void setPmt_page_bean(PromotionPageBean pmt_page_bean) {
        this.pmt_page_bean = pmt_page_bean;
    }

    public float getDish_original_total_price() {
        return dish_original_total_price;
    }

    public void setDish_original_total_price(float dish_original_total_price) {
        this.dish_original_total_price = dish_original_total_price;
    }

    public float getTotal_dish_pmt_price() {
        return total_dish_pmt_price;
    }

    public void setTotal_dish_pmt_price(float total_dish_pmt_price) {
        this.total_dish_pmt_price = total_dish_pmt_price;
    }

    public float getTotal_off() {
        return total_off;
    }

    public void setTotal_off(float total_off) {
        this.total_off = total_off;
    }

    public String getCost_rate() {
        return cost_rate;
    }

    public void setCost_rate(String cost_rate) {
        this.cost_rate = cost_rate;
    }

    public String getTaxes_rate() {
        return taxes_rate;
    }

    public void setTaxes_rate(String taxes_rate) {
        this.taxes_rate = taxes_rate;
    }

    public String getTake_out_service_charge() {
        return take_out_service_charge;
    }

    public void setTake_out_service_charge(String take_out_service_charge) {
        this.take_out_service_charge = take_out_service_charge;
    }

    public float getTotal_take_price() {
        return total_take_price;
    }

    public void setTotal_take_price(float total_take_price) {
        this.total_take_price = total_take_price;
    }

    public float getServer_price() {
        return server_price;
    }

    public void setServer_price(float server_price) {
        this.server_price = server_price;
    }

    public float getSst_price() {
        return sst_price;
    }

    public void setSst_price(float sst_price) {
        this.sst_price = sst_price;
    }

    public float getAfter_sst_price() {
        return after_sst_price;
    }

    public void setAfter_sst_price(float after_sst_price) {
        this.after_sst_price = after_sst_price;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getShould_pay() {
        return should_pay;
    }

    public void setShould_pay(float should_pay) {
        this.should_pay = should_pay;
    }

    public Float getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(Float is_pay) {
        this.is_pay = is_pay;
    }

    public float getStill_pay() {
        return still_pay;
    }

    public void setStill_pay(float still_pay) {
        this.still_pay = still_pay;
    }

    public float getPay_type_amount() {
        return pay_type_amount;
    }

    public void setPay_type_amount(float pay_type_amount) {
        this.pay_type_amount = pay_type_amount;
    }

    public float getLeft_deal() {
        return left_deal;
    }

    public void setLeft_deal(float left_deal) {
        this.left_deal = left_deal;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_type2() {
        return pay_type2;
    }

    public void setPay_type2(int pay_type2) {
        this.pay_type2 = pay_type2;
    }

    public float getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(float refund_price) {
        this.refund_price = refund_price;
    }

    public String getRefund_people_name() {
        return refund_people_name;
    }

    public void setRefund_people_name(String refund_people_name) {
        this.refund_people_name = refund_people_name;
    }

    public String getReject_time() {
        return reject_time;
    }

    public void setReject_time(String reject_time) {
        this.reject_time = reject_time;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }
}
