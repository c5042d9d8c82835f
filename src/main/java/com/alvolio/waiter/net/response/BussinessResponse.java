/*
 * Department settings decoded from the server's JSON by fastjson, one setter per key, and read
 * back field by field through the getters. Almost every value is kept as text, so a switch reads
 * as "1".equals(getIs_member()), which also gives false when the key was absent and the field is
 * null. Numeric settings such as the settlement hour or the points count have to be parsed by the
 * caller, and Integer.parseInt throws NumberFormatException on null or empty text.
 */
package com.alvolio.waiter.net.response;

/**
 * The business settings of the current department (kept in SPUtil). The flags are text: "1" or
 * "0" unless noted.
 */
public class BussinessResponse {

    private String business_model; // 经营模式
    private String dep_logo;
    /**
     * Text, not a number: an answer of "4" has to become 4 through Integer.parseInt before it can
     * be compared with an hour of the day.
     */
    private String settle_time; // 营业日结算时刻（小时）
    private String shift_duty; // 是否交班
    /**
     * Compared as text, so the manual case is "5".equals(getLeft_deal()); any other value, or
     * null, fails that check.
     */
    private String left_deal; // 抹零方式，"5" 为手动
    private String auto_accept; // 外卖自动接单
    private String auto_print_makebill; // 自动打印制作单
    private String is_member; // 是否开通会员
    private String is_credit; // 是否开通挂账
    private String is_delivery; // 是否开通外卖
    private String scan_accept; // 扫码点餐需服务员接单
    private String scan_print; // 接单后打印制作单
    private String scan_second; // 扫码加菜也需接单
    private String order_synergy; // 协同点餐
    private String vip_charge; // 会员储值
    private String member_pay_verify; // 会员卡支付需验证
    private String manual_give; // 允许赠菜
    private String manual_discount; // 允许改价
    private String discount_status;
    private String is_member_points;
    /**
     * A count kept as text: Integer.parseInt("100") gives 100, while a null or empty value throws
     * instead of giving 0.
     */
    private String deduct_one_coin_points; // 积分抵扣一元所需积分
    private String withdrawal_not_more_than_order; // 积分抵扣不超过订单比例
    private String recharge_expire_date; // 储值有效期设置，"0" 为不限
    /**
     * The only int setting: a missing key leaves it 0, whereas every text setting is left null.
     */
    private int expire_month; // 储值有效月数
    /**
     * Splitting on "," yields the kinds one by one, so "1,3".split(",") gives "1" and "3"; a null
     * value has to be checked before splitting.
     */
    private String print_setting; // receipt kinds printed on Wi-Fi printers, e.g. "1,3"

    public String getBusiness_model() {
        return business_model;
    }

    /**
     * Setters are what fastjson calls while decoding, so a setter renamed or removed leaves its
     * key unread and the field at its default.
     */
    public void setBusiness_model(String business_model) {
        this.business_model = business_model;
    }

    public String getDep_logo() {
        return dep_logo;
    }

    public void setDep_logo(String dep_logo) {
        this.dep_logo = dep_logo;
    }

    public String getSettle_time() {
        return settle_time;
    }

    public void setSettle_time(String settle_time) {
        this.settle_time = settle_time;
    }

    public String getShift_duty() {
        return shift_duty;
    }

    public void setShift_duty(String shift_duty) {
        this.shift_duty = shift_duty;
    }

    public String getLeft_deal() {
        return left_deal;
    }

    public void setLeft_deal(String left_deal) {
        this.left_deal = left_deal;
    }

    public String getAuto_accept() {
        return auto_accept;
    }

    public void setAuto_accept(String auto_accept) {
        this.auto_accept = auto_accept;
    }

    public String getAuto_print_makebill() {
        return auto_print_makebill;
    }

    public void setAuto_print_makebill(String auto_print_makebill) {
        this.auto_print_makebill = auto_print_makebill;
    }

    public String getIs_member() {
        return is_member;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public String getIs_credit() {
        return is_credit;
    }

    public void setIs_credit(String is_credit) {
        this.is_credit = is_credit;
    }

    public String getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getScan_accept() {
        return scan_accept;
    }

    public void setScan_accept(String scan_accept) {
        this.scan_accept = scan_accept;
    }

    public String getScan_print() {
        return scan_print;
    }

    public void setScan_print(String scan_print) {
        this.scan_print = scan_print;
    }

    public String getScan_second() {
        return scan_second;
    }

    public void setScan_second(String scan_second) {
        this.scan_second = scan_second;
    }

    public String getOrder_synergy() {
        return order_synergy;
    }

    public void setOrder_synergy(String order_synergy) {
        this.order_synergy = order_synergy;
    }

    public String getVip_charge() {
        return vip_charge;
    }

    public void setVip_charge(String vip_charge) {
        this.vip_charge = vip_charge;
    }

    public String getMember_pay_verify() {
        return member_pay_verify;
    }

    public void setMember_pay_verify(String member_pay_verify) {
        this.member_pay_verify = member_pay_verify;
    }

    public String getManual_give() {
        return manual_give;
    }

    public void setManual_give(String manual_give) {
        this.manual_give = manual_give;
    }

    public String getManual_discount() {
        return manual_discount;
    }

    public void setManual_discount(String manual_discount) {
        this.manual_discount = manual_discount;
    }

    public String getDiscount_status() {
        return discount_status;
    }

    public void setDiscount_status(String discount_status) {
        this.discount_status = discount_status;
    }

    public String getIs_member_points() {
        return is_member_points;
    }

    public void setIs_member_points(String is_member_points) {
        this.is_member_points = is_member_points;
    }

    public String getDeduct_one_coin_points() {
        return deduct_one_coin_points;
    }

    public void setDeduct_one_coin_points(String deduct_one_coin_points) {
        this.deduct_one_coin_points = deduct_one_coin_points;
    }

    public String getWithdrawal_not_more_than_order() {
        return withdrawal_not_more_than_order;
    }

    public void setWithdrawal_not_more_than_order(String withdrawal_not_more_than_order) {
        this.withdrawal_not_more_than_order = withdrawal_not_more_than_order;
    }

    public String getRecharge_expire_date() {
        return recharge_expire_date;
    }

    public void setRecharge_expire_date(String recharge_expire_date) {
        this.recharge_expire_date = recharge_expire_date;
    }

    /**
     * Returns 0 both when the server sent 0 and when the key was missing; this getter cannot tell
     * the two apart.
     */
    public int getExpire_month() {
        return expire_month;
    }

    public void setExpire_month(int expire_month) {
        this.expire_month = expire_month;
    }

    public String getPrint_setting() {
        return print_setting;
    }

    public void setPrint_setting(String print_setting) {
        this.print_setting = print_setting;
    }
}
