/*
 * Holds the promotion figures for one order or cart as plain fields, filled through the setters
 * and read back through the getters, with no checks or derived values. The three offer kinds share
 * no state: each keeps its own counts, and only buy-and-give and second-item offers also carry
 * PromotionRangeBean lists.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The promotions an order or cart qualifies for: special offers (on_sale), buy-and-give
 * (give, with the dishes of each offer in give_dish_map) and second-item discounts (x_off2nd).
 * The *_total_pmt counts are the offers available, the *_have_pmt counts those taken.
 */
public class PromotionPageBean implements Serializable {

    /**
     * Text, unlike the int counts beside it, so compare it with equals; an unset status is null.
     * Special offers have a status and a taken count but no total count field.
     */
    private String on_sale_status;
    private int on_sale_have_pmt;
    /**
     * Offers still open follow as total minus taken: 3 available and 1 taken leaves 2. Counts
     * never set read as 0.
     */
    private int give_total_pmt;
    private int give_have_pmt;
    /**
     * Java serialization of this bean needs the map and lists stored here to be serializable at
     * runtime; PromotionRangeBean itself is. Iteration order over the map depends on the Map
     * implementation passed in.
     */
    private Map<String, List<PromotionRangeBean>> give_dish_map;
    private int x_off2nd_total_pmt;
    private int x_off2nd_have_pmt;
    private List<PromotionRangeBean> x_off2nd_list;

    public String getOn_sale_status() {
        return on_sale_status;
    }

    public void setOn_sale_status(String on_sale_status) {
        this.on_sale_status = on_sale_status;
    }

    public int getOn_sale_have_pmt() {
        return on_sale_have_pmt;
    }

    public void setOn_sale_have_pmt(int on_sale_have_pmt) {
        this.on_sale_have_pmt = on_sale_have_pmt;
    }

    public int getGive_total_pmt() {
        return give_total_pmt;
    }

    public void setGive_total_pmt(int give_total_pmt) {
        this.give_total_pmt = give_total_pmt;
    }

    public int getGive_have_pmt() {
        return give_have_pmt;
    }

    public void setGive_have_pmt(int give_have_pmt) {
        this.give_have_pmt = give_have_pmt;
    }

    public Map<String, List<PromotionRangeBean>> getGive_dish_map() {
        return give_dish_map;
    }

    public void setGive_dish_map(Map<String, List<PromotionRangeBean>> give_dish_map) {
        this.give_dish_map = give_dish_map;
    }

    public int getX_off2nd_total_pmt() {
        return x_off2nd_total_pmt;
    }

    public void setX_off2nd_total_pmt(int x_off2nd_total_pmt) {
        this.x_off2nd_total_pmt = x_off2nd_total_pmt;
    }

    public int getX_off2nd_have_pmt() {
        return x_off2nd_have_pmt;
    }

    public void setX_off2nd_have_pmt(int x_off2nd_have_pmt) {
        this.x_off2nd_have_pmt = x_off2nd_have_pmt;
    }

    public List<PromotionRangeBean> getX_off2nd_list() {
        return x_off2nd_list;
    }

    public void setX_off2nd_list(List<PromotionRangeBean> x_off2nd_list) {
        this.x_off2nd_list = x_off2nd_list;
    }
}
