package com.alvolio.waiter.net.response;

/**
 * A whole-order discount choice. Presets come from the server with their id, name and rate; the
 * app adds a custom entry (id -1) and, for members, an entry holding the member rate (id 0).
 */
public class AllDiscountItemBean {

    private int id;
    private String pmt_name;
    private String full_dis_rate; // 折扣率，如 85

    public AllDiscountItemBean() {
    }

    public AllDiscountItemBean(int id, String pmt_name) {
        this.id = id;
        this.pmt_name = pmt_name;
    }

    /**
     * An entry without id (0): the rate and the label it shows.
     */
    public AllDiscountItemBean(String full_dis_rate, String pmt_name) {
        this.full_dis_rate = full_dis_rate;
        this.pmt_name = pmt_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPmt_name() {
        return pmt_name;
    }

    public void setPmt_name(String pmt_name) {
        this.pmt_name = pmt_name;
    }

    public String getFull_dis_rate() {
        return full_dis_rate;
    }

    public void setFull_dis_rate(String full_dis_rate) {
        this.full_dis_rate = full_dis_rate;
    }
}
