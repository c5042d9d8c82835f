/*
 * Holds one daily cash report as plain fields, with a getter and a setter for each. No method
 * computes, checks or converts anything, so each getter returns exactly what the matching setter
 * stored. Money values are kept as String, so any sum or comparison has to parse them first.
 * bank_count, ewallet_count, cancel_order_count and prefer_order_count are int. A field that is
 * never set stays null if it is a String and 0 if it is an int.
 */
package com.alvolio.waiter.net.response;

/**
 * A daily cash report of the department, as the server returns it for printing: the period,
 * the takings and the net amount per payment method (cash, bank card, e-wallet), taxes,
 * cancelled and discounted orders. Amounts are decimal text, counts numbers.
 */
public class CashDailyReportResponse {

    /**
     * dep_name through operator describe the report's scope and who ran it; all five are null
     * until set, and nothing here checks that start_time comes before end_time.
     */
    private String dep_name;
    private String report_date;
    private String start_time;
    private String end_time;
    private String operator;
    /**
     * Every field from start_amount to drawer_difference is a String, cash_count included, unlike
     * the int counts further down. Code that expects a number must parse the value and handle null
     * or text that is not numeric.
     */
    private String start_amount; // 备用金
    private String real_receive; // 实收
    private String cash_count; // 现金收款
    private String back_amount; // 现金退款
    private String left_deal; // 抹零
    /**
     * cash_net is stored as received; no method here derives it from the receipt and refund
     * fields, so those values can disagree without anything noticing.
     */
    private String cash_net; // 现金净收
    private String drawer_balance; // 钱箱余额
    private String drawer_difference; // 钱箱差额
    /**
     * bank_count is an int, so a report that never sets it reads as 0, the same as a real zero;
     * the three bank amounts after it are Strings and read as null instead.
     */
    private int bank_count;
    private String bank_amount;
    private String bank_back_money;
    private String bank_net;
    /**
     * Same layout as the bank block: an int count that defaults to 0, followed by three String
     * amounts that default to null.
     */
    private int ewallet_count;
    private String ewallet_amount;
    private String ewallet_back_money;
    private String ewallet_net;
    /**
     * sst and service_charge are single Strings for the whole report, with no split per payment
     * method.
     */
    private String sst; // 税
    private String service_charge;
    /**
     * Each order-type block pairs an int count with a String amount; the two are set
     * independently, so a count of 0 can sit beside an amount that is not zero.
     */
    private int cancel_order_count;
    private String cancel_order_amount;
    private int prefer_order_count; // 优惠单数
    private String prefer_order_amount;
    /**
     * total_net_amount is kept apart from the per-method net fields; nothing here checks that it
     * equals their sum.
     */
    private String total_net_amount;

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getStart_amount() {
        return start_amount;
    }

    public void setStart_amount(String start_amount) {
        this.start_amount = start_amount;
    }

    public String getReal_receive() {
        return real_receive;
    }

    public void setReal_receive(String real_receive) {
        this.real_receive = real_receive;
    }

    public String getCash_count() {
        return cash_count;
    }

    public void setCash_count(String cash_count) {
        this.cash_count = cash_count;
    }

    public String getBack_amount() {
        return back_amount;
    }

    public void setBack_amount(String back_amount) {
        this.back_amount = back_amount;
    }

    public String getLeft_deal() {
        return left_deal;
    }

    public void setLeft_deal(String left_deal) {
        this.left_deal = left_deal;
    }

    public String getCash_net() {
        return cash_net;
    }

    public void setCash_net(String cash_net) {
        this.cash_net = cash_net;
    }

    public String getDrawer_balance() {
        return drawer_balance;
    }

    public void setDrawer_balance(String drawer_balance) {
        this.drawer_balance = drawer_balance;
    }

    public String getDrawer_difference() {
        return drawer_difference;
    }

    public void setDrawer_difference(String drawer_difference) {
        this.drawer_difference = drawer_difference;
    }

    /**
     * Returns 0, not null, when the count was never set.
     */
    public int getBank_count() {
        return bank_count;
    }

    public void setBank_count(int bank_count) {
        this.bank_count = bank_count;
    }

    public String getBank_amount() {
        return bank_amount;
    }

    public void setBank_amount(String bank_amount) {
        this.bank_amount = bank_amount;
    }

    public String getBank_back_money() {
        return bank_back_money;
    }

    public void setBank_back_money(String bank_back_money) {
        this.bank_back_money = bank_back_money;
    }

    public String getBank_net() {
        return bank_net;
    }

    public void setBank_net(String bank_net) {
        this.bank_net = bank_net;
    }

    public int getEwallet_count() {
        return ewallet_count;
    }

    public void setEwallet_count(int ewallet_count) {
        this.ewallet_count = ewallet_count;
    }

    public String getEwallet_amount() {
        return ewallet_amount;
    }

    public void setEwallet_amount(String ewallet_amount) {
        this.ewallet_amount = ewallet_amount;
    }

    public String getEwallet_back_money() {
        return ewallet_back_money;
    }

    public void setEwallet_back_money(String ewallet_back_money) {
        this.ewallet_back_money = ewallet_back_money;
    }

    public String getEwallet_net() {
        return ewallet_net;
    }

    public void setEwallet_net(String ewallet_net) {
        this.ewallet_net = ewallet_net;
    }

    public String getSst() {
        return sst;
    }

    public void setSst(String sst) {
        this.sst = sst;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }

    public int getCancel_order_count() {
        return cancel_order_count;
    }

    public void setCancel_order_count(int cancel_order_count) {
        this.cancel_order_count = cancel_order_count;
    }

    public String getCancel_order_amount() {
        return cancel_order_amount;
    }

    public void setCancel_order_amount(String cancel_order_amount) {
        this.cancel_order_amount = cancel_order_amount;
    }

    public int getPrefer_order_count() {
        return prefer_order_count;
    }

    public void setPrefer_order_count(int prefer_order_count) {
        this.prefer_order_count = prefer_order_count;
    }

    public String getPrefer_order_amount() {
        return prefer_order_amount;
    }

    public void setPrefer_order_amount(String prefer_order_amount) {
        this.prefer_order_amount = prefer_order_amount;
    }

    public String getTotal_net_amount() {
        return total_net_amount;
    }

    public void setTotal_net_amount(String total_net_amount) {
        this.total_net_amount = total_net_amount;
    }
}
