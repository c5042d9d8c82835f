/*
 * Holds the full detail of one completed order as plain fields behind getters and setters: table
 * and waiter identity, credit and rejection records, payment split across two pay types,
 * discounts, service-charge and tax rates, refunds, member data, and the dish maps for the bill
 * and for returned dishes. Most accessors pass values through unchanged. Only the take-food-code,
 * cost-rate and tax-rate getters reshape what they return, through StringUtils. Several fields
 * start with non-null defaults such as "0", "0.00", "" or -1, which hold until a setter replaces
 * them.
 */
package com.alvolio.waiter.net.response;

import com.alvolio.waiter.util.StringUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable with no explicit serialVersionUID, so the JVM derives one from the class
 * shape. Adding or removing fields changes it, and copies serialized under the old shape would
 * then fail to read back.
 */
public class CompleteOrderDetailResponse implements Serializable {

    /**
     * Kept as a String while total_take_price next to it is a float, so callers must parse it
     * before doing arithmetic with it.
     */
    private String take_out_service_charge;
    private float total_take_price=0;
    private String credit_company_name;
    private String credit_contact;
    private String credit_id;
    private String credit_mobile;
    private String credit_name;
    private String credit_type;

    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing reject
     * waiter; the other reject fields below are Strings and stay null until set.
     */
    private int reject_waiter_id;
    private String reject_waiter_name;
    private String reject_reason;
    private String reject_reason_id;
    private String reject_time;
    private String is_share_order;        // 账单是否拼台
    /**
     * -1 marks that no share-table number has been set yet; any value passed to
     * setShare_table_serial replaces it, and nothing here ties it to is_share_order.
     */
    private int share_table_serial=-1;     // 拼台号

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

    public String getCredit_company_name() {
        return credit_company_name;
    }

    public void setCredit_company_name(String credit_company_name) {
        this.credit_company_name = credit_company_name;
    }

    public String getCredit_contact() {
        return credit_contact;
    }

    public void setCredit_contact(String credit_contact) {
        this.credit_contact = credit_contact;
    }

    public String getCredit_id() {
        return credit_id;
    }

    public void setCredit_id(String credit_id) {
        this.credit_id = credit_id;
    }

    public String getCredit_mobile() {
        return credit_mobile;
    }

    public void setCredit_mobile(String credit_mobile) {
        this.credit_mobile = credit_mobile;
    }

    public String getCredit_name() {
        return credit_name;
    }

    public void setCredit_name(String credit_name) {
        this.credit_name = credit_name;
    }

    public String getCredit_type() {
        return credit_type;
    }

    public void setCredit_type(String credit_type) {
        this.credit_type = credit_type;
    }

    public int getReject_waiter_id() {
        return reject_waiter_id;
    }

    public void setReject_waiter_id(int reject_waiter_id) {
        this.reject_waiter_id = reject_waiter_id;
    }

    public String getReject_waiter_name() {
        return reject_waiter_name;
    }

    public void setReject_waiter_name(String reject_waiter_name) {
        this.reject_waiter_name = reject_waiter_name;
    }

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

    public String getReject_reason() {
        return reject_reason;
    }

    public void setReject_reason(String reject_reason) {
        this.reject_reason = reject_reason;
    }

    public String getReject_reason_id() {
        return reject_reason_id;
    }

    public void setReject_reason_id(String reject_reason_id) {
        this.reject_reason_id = reject_reason_id;
    }

    public String getReject_time() {
        return reject_time;
    }

    public void setReject_time(String reject_time) {
        this.reject_time = reject_time;
    }

    private String notes;//备注
    private String order_id;
    private String _id;
    private int waiter_id;
    private String waiter_name;
    private String order_id_show;
    private String withdraw_time;                       //退单时间
    private String withdraw_reason;                  //退单理由
    private String withdraw_operator_id;            //退单操作员id
    private String withdraw_operator_name;        //退单操作员
    private String pay_operator_equipment;     //付款操作设备类型

    private String order_source;
    private String dept_logo;
    /**
     * Starts as the empty string rather than null, so getTable_key returns "" until a setter runs;
     * passing null to setTable_key brings null back.
     */
    private String table_key = "";                           //账单唯一标识
    private int company_id;
    private int dep_id;
    private String dep_name;
    private int table_id;
    private String table_name;
    private int waiter_service;
    private int table_status;
    private int diner_num;
    private String create_time;
    private String pay_time;
    /**
     * This field and the three below carry defaults ("0.00", "0.00", "", -1) that stand until the
     * caller sets them. The two money values are Strings, unlike refund_price and the other float
     * amounts, so they must be parsed before any comparison.
     */
    private String backMoney = "0.00";//退单金额，外部可更改
    private String canBackMoney = "0.00";//可以退单的金额
    private String backReason = "";//退单理由，外部可改
    private int backReasonId = -1;//退单理由id，外部可改
    //会员信息
    private float member_discount = 0;               //会员折扣
    private float dish_original_total_price = 0;   //菜品实际价格总和
    private float total_dish_original_price = 0;   //菜品标准价格总和
    /**
     * Both settings are Strings defaulting to "0" rather than numbers, so a caller testing them
     * must compare or parse the text.
     */
    private String discount_set = "0";           //折扣设置
    private String member_point_set = "0";       //积分设置
    private String invoice_no = "";              //发票号
    private String refund_reason = "";           //退单理由
    private String refund_reason_id = "";                 //退单理由id
    private int pay_type = -1;                         //付款类型，-1表示未选择
    private int pay_type2 = -1;                         //混合支付时使用的不同付款类型
    /**
     * Pairs with pay_type2, and both keep their defaults ("" and -1) until set; the first pay
     * type's name, pay_type_name, has no initializer and stays null instead.
     */
    private String pay_type_name2 = "";
    private float actually_pay = 0;                //实付，就是实收
    private float change_return = 0;               //找零金额
    private float sst_price = 0;                 //消费折扣金额
    private float server_price = 0;              //服务费
    /**
     * The field keeps the whole string given to setCost_rate; only getCost_rate cuts it down to
     * one rate on the way out, so reading never changes the stored value.
     */
    private String cost_rate = "0";              //服务费
    private String taxes_rate = "0";              //税率
    private float refund_price = 0;              //退单实际金额
    private float refund_price_before = 0;      //已经退单之前的退单总金额
    private float total_price = 0;
    private String member_phone = "";
    private String member_name;
    private String member_grade = "";
    private String member_grade_name = "";
    private String member_point = "0";
    private float total_dish_pmt_price = 0;
    private float total_off = 0;
    private float after_sst_price = 0;      //消费折扣之后总金额
    /**
     * Stays null until setPromotions is called; getPromotions hands back the same list reference
     * it was given, so changes made through either side show up in this object.
     */
    private List<PromotionBean> promotions;         //使用的优惠活动
    private float reduce = 0;                      //优惠金额
    private float discount = 0;                     //折扣
    private String reduce_reason = "";           //优惠理由
    private String discount_reason = "";           //折扣优惠理由
    private String pay_operator_id;
    private String pay_operator_name;
    private String refund_people_name;
    private String nick_name;
    private int refund_people_id;            //退单人id
    private String refund_time;                     //退单时间
    private int order_status;
    private String user_logo;
    private String take_food_code;
    private int total_dish_num;

    private float already_pay;//已经支付金额
    private float should_pay;              //账单金额
    private float other_pay;
    /**
     * A String, while the take_out flag below is an int that reads 0 until set.
     */
    private String takeOutNumber;            //测台号
    private int take_out;                    //是否外带
    private String scan_sts;                 //是否已下单
    private String print_sts;                  //是否手动打印
    private int prefer_way;                  //调价方式
    /**
     * Declared as Object, as are phone and update_time, so callers must check the runtime type
     * before treating the value as a number or a string.
     */
    private Object consumer_id;                      //消费者id (下单用户id)
    private int food_time;                         //等位时间
    private int not_serving;                          //未上菜品数量
    private float discount_ratio;                 //折扣数值

    private String pay_type_name;//付款名字

    private Object phone;        //手机号码
    /**
     * A float here, while CompleteOrderResponse keeps is_pay as a String, so code moving values
     * between the two must convert.
     */
    private float is_pay;

    private float still_pay;
    private int refund_type;        //退款类型
    private String refund_type_name;//退款名字

    private float left_deal;      //应找金
    private Object update_time;
    private float member_price;           //会员金额

    /**
     * Both dish maps are keyed by String, stay null until set, and are returned as the same
     * reference passed to their setters, so edits to a returned map change this object.
     */
    private Map<String, DishBean> dish_data;         //结账单据的菜品
    private Map<String, DishBean> backDishData;      //退单的菜品信息
    private CompleteOrderDetailResponse.CouponCodeResponse taken_coupon;


    /**
     * Wraps a single coupon value string and is Serializable itself, so a non-null taken_coupon
     * does not by itself stop the outer object from serializing.
     */
    public static class CouponCodeResponse implements Serializable {
        private String coupon_value;

        public String getCoupon_value() {
            return coupon_value;
        }

        public void setCoupon_value(String coupon_value) {
            this.coupon_value = coupon_value;
        }
    }

    public String getTable_key() {
        return table_key;
    }

    public void setTable_key(String table_key) {
        this.table_key = table_key;
    }

    public CompleteOrderDetailResponse.CouponCodeResponse getTaken_coupon() {
        return taken_coupon;
    }

    public void setTaken_coupon(CompleteOrderDetailResponse.CouponCodeResponse taken_coupon) {
        this.taken_coupon = taken_coupon;
    }

    /**
     * Runs the stored code through StringUtils.formatDishCode on every read, so the field keeps
     * the raw value from setTake_food_code and the formatted form is rebuilt on each call.
     */
    public String getTake_food_code() {
        return StringUtils.formatDishCode(take_food_code);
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

    public String getInvoice_no() {
        return invoice_no;
    }

    public void setInvoice_no(String invoice_no) {
        this.invoice_no = invoice_no;
    }

    public String getPay_type_name2() {
        return pay_type_name2;
    }

    public void setPay_type_name2(String pay_type_name2) {
        this.pay_type_name2 = pay_type_name2;
    }

    public float getTotal_off() {
        return total_off;
    }

    public void setTotal_off(float total_off) {
        this.total_off = total_off;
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

    public String getMember_grade_name() {
        return member_grade_name;
    }

    public void setMember_grade_name(String member_grade_name) {
        this.member_grade_name = member_grade_name;
    }

    public void setMember_grade(String member_grade) {
        this.member_grade = member_grade;
    }

    public String getMember_point() {
        return member_point;
    }

    public void setMember_point(String member_point) {
        this.member_point = member_point;
    }

    public float getTotal_dish_pmt_price() {
        return total_dish_pmt_price;
    }

    public void setTotal_dish_pmt_price(float total_dish_pmt_price) {
        this.total_dish_pmt_price = total_dish_pmt_price;
    }

    /**
     * Returns the live list, not a copy, and may be null when no promotions were set.
     */
    public List<PromotionBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionBean> promotions) {
        this.promotions = promotions;
    }

    public float getTotal_price() {
        return total_price;
    }

    public void setTotal_price(float total_price) {
        this.total_price = total_price;
    }

    public float getRefund_price_before() {
        return refund_price_before;
    }

    public void setRefund_price_before(float refund_price_before) {
        this.refund_price_before = refund_price_before;
    }

    public int getPay_type2() {
        return pay_type2;
    }

    public void setPay_type2(int pay_type2) {
        this.pay_type2 = pay_type2;
    }

    /**
     * These amounts pair with pay_type and pay_type2. For a split payment of 60 by the first type
     * and 40 by the second, they would hold 60 and 40. Having no initializer, both read 0 until
     * set.
     */
    private float pay_type_amount;   //付款方式一付款金额
    private float pay_type2_amount;   //付款方式二付款金额

    public float getPay_type_amount() {
        return pay_type_amount;
    }

    public void setPay_type_amount(float pay_type_amount) {
        this.pay_type_amount = pay_type_amount;
    }

    public float getPay_type2_amount() {
        return pay_type2_amount;
    }

    public void setPay_type2_amount(float pay_type2_amount) {
        this.pay_type2_amount = pay_type2_amount;
    }

    public String getTakeOutNumber() {
        return takeOutNumber;
    }

    public void setTakeOutNumber(String takeOutNumber) {
        this.takeOutNumber = takeOutNumber;
    }

    public float getServer_price() {
        return server_price;
    }

    public void setServer_price(float server_price) {
        this.server_price = server_price;
    }


    /**
     * Returns "0" whenever StringUtils.isEmpty reports the stored rate empty, for example after
     * setCost_rate(""). Otherwise the result is whatever StringUtils.getFirstRate extracts from
     * the stored string, so callers always get one rate string back.
     */
    public String getCost_rate() {
        if (StringUtils.isEmpty(cost_rate)) {
            return "0";
        } else {//可能出现多个服务费的情况,只显示第一个
            return StringUtils.getFirstRate(cost_rate);
        }

    }

    public void setCost_rate(String cost_rate) {
        this.cost_rate = cost_rate;
    }

    /**
     * Same rule as getCost_rate applied to taxes_rate: an empty value yields "0", otherwise
     * StringUtils.getFirstRate picks one rate, and the stored string is left untouched.
     */
    public String getTaxes_rate() {
        if (StringUtils.isEmpty(taxes_rate)) {
            return "0";
        } else {//可能出现多个税率的情况,只显示第一个
            return StringUtils.getFirstRate(taxes_rate);
        }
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

    public float getAfter_sst_price() {
        return after_sst_price;
    }

    public void setAfter_sst_price(float after_sst_price) {
        this.after_sst_price = after_sst_price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    /**
     * May be null when the order was built without dish data, so iteration needs a null check
     * first.
     */
    public Map<String, DishBean> getDish_data() {
        return dish_data;
    }

    public void setDish_data(Map<String, DishBean> dish_data) {
        this.dish_data = dish_data;
    }

    /**
     * Kept apart from dish_data so returned dishes never mix with the billed ones; null until
     * setBackDishData is called.
     */
    public Map<String, DishBean> getBackDishData() {
        return backDishData;
    }

    public void setBackDishData(Map<String, DishBean> backDishData) {
        this.backDishData = backDishData;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Writes the underscore-prefixed field even though the parameter is named id.
     */
    public void set_id(String id) {
        this._id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getWaiter_id() {
        return waiter_id;
    }

    public void setWaiter_id(int waiter_id) {
        this.waiter_id = waiter_id;
    }

    public String getWaiter_name() {
        return waiter_name;
    }

    public void setWaiter_name(String waiter_name) {
        this.waiter_name = waiter_name;
    }

    public String getOrder_id_show() {
        return order_id_show;
    }

    public void setOrder_id_show(String order_id_show) {
        this.order_id_show = order_id_show;
    }

    public String getOrder_source() {
        return order_source;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public String getDept_logo() {
        return dept_logo;
    }

    public void setDept_logo(String dept_logo) {
        this.dept_logo = dept_logo;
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

    public String getTable_name() {
        return table_name;
    }

    public void setTable_name(String table_name) {
        this.table_name = table_name;
    }


    public int getWaiter_service() {
        return waiter_service;
    }

    public void setWaiter_service(int waiter_service) {
        this.waiter_service = waiter_service;
    }

    public int getTable_status() {
        return table_status;
    }

    public void setTable_status(int table_status) {
        this.table_status = table_status;
    }

    public int getDiner_num() {
        return diner_num;
    }

    public void setDiner_num(int diner_num) {
        this.diner_num = diner_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public float getMember_price() {
        return member_price;
    }

    public void setMember_price(float member_price) {
        this.member_price = member_price;
    }

    public float getOther_pay() {
        return other_pay;
    }

    public void setOther_pay(float other_pay) {
        this.other_pay = other_pay;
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

    public float getAlready_pay() {
        return already_pay;
    }

    public void setAlready_pay(float already_pay) {
        this.already_pay = already_pay;
    }

    public float getStill_pay() {
        return still_pay;
    }

    public void setStill_pay(float still_pay) {
        this.still_pay = still_pay;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public String getRefund_type_name() {
        return refund_type_name;
    }

    public void setRefund_type_name(String refund_type_name) {
        this.refund_type_name = refund_type_name;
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

    public String getRefund_reason_id() {
        return refund_reason_id;
    }

    public void setRefund_reason_id(String refund_reason_id) {
        this.refund_reason_id = refund_reason_id;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public int getRefund_people_id() {
        return refund_people_id;
    }

    public void setRefund_people_id(int refund_people_id) {
        this.refund_people_id = refund_people_id;
    }

    public String getRefund_people_name() {
        return refund_people_name;
    }

    public void setRefund_people_name(String refund_people_name) {
        this.refund_people_name = refund_people_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPay_operator_id() {
        return pay_operator_id;
    }

    public void setPay_operator_id(String pay_operator_id) {
        this.pay_operator_id = pay_operator_id;
    }

    public String getPay_operator_name() {
        return pay_operator_name;
    }

    public void setPay_operator_name(String pay_operator_name) {
        this.pay_operator_name = pay_operator_name;
    }


    public int getTotal_dish_num() {
        return total_dish_num;
    }

    public void setTotal_dish_num(int total_dish_num) {
        this.total_dish_num = total_dish_num;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public int getTake_out() {
        return take_out;
    }

    public void setTake_out(int take_out) {
        this.take_out = take_out;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public float getActually_pay() {
        return actually_pay;
    }

    public void setActually_pay(float actually_pay) {
        this.actually_pay = actually_pay;
    }

    public float getChange_return() {
        return change_return;
    }

    public void setChange_return(float change_return) {
        this.change_return = change_return;
    }

    public float getLeft_deal() {
        return left_deal;
    }

    public void setLeft_deal(float left_deal) {
        this.left_deal = left_deal;
    }

    public Object getConsumer_id() {
        return consumer_id;
    }

    public void setConsumer_id(Object consumer_id) {
        this.consumer_id = consumer_id;
    }

    public int getFood_time() {
        return food_time;
    }

    public void setFood_time(int food_time) {
        this.food_time = food_time;
    }

    public int getNot_serving() {
        return not_serving;
    }

    public void setNot_serving(int not_serving) {
        this.not_serving = not_serving;
    }

    public int getPrefer_way() {
        return prefer_way;
    }

    public void setPrefer_way(int prefer_way) {
        this.prefer_way = prefer_way;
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

    public float getDiscount_ratio() {
        return discount_ratio;
    }

    public void setDiscount_ratio(float discount_ratio) {
        this.discount_ratio = discount_ratio;
    }

    public String getDiscount_reason() {
        return discount_reason;
    }

    public void setDiscount_reason(String discount_reason) {
        this.discount_reason = discount_reason;
    }

    public String getPay_operator_equipment() {
        return pay_operator_equipment;
    }

    public void setPay_operator_equipment(String pay_operator_equipment) {
        this.pay_operator_equipment = pay_operator_equipment;
    }

    public String getWithdraw_time() {
        return withdraw_time;
    }

    public void setWithdraw_time(String withdraw_time) {
        this.withdraw_time = withdraw_time;
    }

    public String getWithdraw_reason() {
        return withdraw_reason;
    }

    public void setWithdraw_reason(String withdraw_reason) {
        this.withdraw_reason = withdraw_reason;
    }

    public String getWithdraw_operator_id() {
        return withdraw_operator_id;
    }

    public void setWithdraw_operator_id(String withdraw_operator_id) {
        this.withdraw_operator_id = withdraw_operator_id;
    }

    public String getWithdraw_operator_name() {
        return withdraw_operator_name;
    }

    public void setWithdraw_operator_name(String withdraw_operator_name) {
        this.withdraw_operator_name = withdraw_operator_name;
    }

    public String getPrint_sts() {
        return print_sts;
    }

    public void setPrint_sts(String print_sts) {
        this.print_sts = print_sts;
    }

    public String getScan_sts() {
        return scan_sts;
    }

    public void setScan_sts(String scan_sts) {
        this.scan_sts = scan_sts;
    }

    /**
     * Setter for the actual-price sum; setTotal_dish_original_price below writes the separate
     * standard-price sum, and the two names differ only in word order.
     */
    public void setDish_original_total_price(float dish_original_total_price) {
        this.dish_original_total_price = dish_original_total_price;
    }

    public void setTotal_dish_original_price(float total_dish_original_price) {
        this.total_dish_original_price = total_dish_original_price;
    }

    public float getDish_original_total_price() {
        return dish_original_total_price;
    }

    public float getTotal_dish_original_price() {
        return total_dish_original_price;
    }

    /**
     * A float with default 0, so an order without a member reads a member discount of 0 rather
     * than null.
     */
    public void setMember_discount(float member_discount) {
        this.member_discount = member_discount;
    }

    public float getMember_discount() {
        return member_discount;
    }

    public void setMember_point_set(String member_point_set) {
        this.member_point_set = member_point_set;
    }

    public void setDiscount_set(String discount_set) {
        this.discount_set = discount_set;
    }

    public String getDiscount_set() {
        return discount_set;
    }

    public String getMember_point_set() {
        return member_point_set;
    }

    /**
     * Returns -1 until a reason id is set, so callers can test for -1 to see that none was chosen.
     */
    public int getBackReasonId() {
        return backReasonId;
    }

    public void setBackReasonId(int backReasonId) {
        this.backReasonId = backReasonId;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    /**
     * Text defaulting to "0.00"; any comparison with backMoney has to parse both Strings first.
     */
    public String getCanBackMoney() {
        return canBackMoney;
    }

    public void setCanBackMoney(String canBackMoney) {
        this.canBackMoney = canBackMoney;
    }

    public String getBackMoney() {
        return backMoney;
    }

    /**
     * Stores the given text as-is, with no format check and no comparison against canBackMoney, so
     * a caller that needs a limit must check it before calling.
     */
    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }
}
