/*
 * Describes one spec of a multi-spec dish: its unit, normal and member price, minimum count and
 * default flag, plus the promotion fields (id, flag, type, price, buy and give counts, and the
 * listed and gifted dishes). The fields are plain data; this class applies no pricing or promotion
 * rule. No constructor sets anything, so the numbers start at 0 and the text and list fields at
 * null.
 */
package com.alvolio.waiter.base.bean;

import com.alvolio.waiter.net.response.GiveDishsBean;

import java.util.List;

/**
 * A spec (size) of a multi-spec dish, parsed from DishBean.spec_detail, with its price, member
 * price and special offer.
 */
public class SpecailBean {

    private int id;
    private String spec_unit;
    /**
     * The prices are floats, which cannot hold every decimal amount exactly; for example, 0.1f is
     * stored as roughly 0.100000001. Round them before display or equality checks.
     */
    private float spec_price;
    private float member_price;
    /**
     * least_number and default_choice are ints, so either reads 0 when the server omits it.
     */
    private int least_number;
    private int default_choice;
    /**
     * salepmt_id reads 0 when no promotion id was set.
     */
    private int salepmt_id;
    private String salepmt_bg_flag;
    private String salepmt_type;
    private float salepmt_price;
    private int buy_num;
    private int give_num;
    /**
     * buy_dishes is a single string while give_dishs is a typed list. The string is not parsed
     * into dishes here.
     */
    private String buy_dishes;
    /**
     * The list of GiveDishsBean is stored by reference and stays null until it is set.
     */
    private List<GiveDishsBean> give_dishs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public void setSpec_unit(String spec_unit) {
        this.spec_unit = spec_unit;
    }

    public float getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(float spec_price) {
        this.spec_price = spec_price;
    }

    public float getMember_price() {
        return member_price;
    }

    public void setMember_price(float member_price) {
        this.member_price = member_price;
    }

    public int getLeast_number() {
        return least_number;
    }

    public void setLeast_number(int least_number) {
        this.least_number = least_number;
    }

    public int getDefault_choice() {
        return default_choice;
    }

    public void setDefault_choice(int default_choice) {
        this.default_choice = default_choice;
    }

    public int getSalepmt_id() {
        return salepmt_id;
    }

    public void setSalepmt_id(int salepmt_id) {
        this.salepmt_id = salepmt_id;
    }

    public String getSalepmt_bg_flag() {
        return salepmt_bg_flag;
    }

    public void setSalepmt_bg_flag(String salepmt_bg_flag) {
        this.salepmt_bg_flag = salepmt_bg_flag;
    }

    public String getSalepmt_type() {
        return salepmt_type;
    }

    public void setSalepmt_type(String salepmt_type) {
        this.salepmt_type = salepmt_type;
    }

    public float getSalepmt_price() {
        return salepmt_price;
    }

    public void setSalepmt_price(float salepmt_price) {
        this.salepmt_price = salepmt_price;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getGive_num() {
        return give_num;
    }

    public void setGive_num(int give_num) {
        this.give_num = give_num;
    }

    public String getBuy_dishes() {
        return buy_dishes;
    }

    public void setBuy_dishes(String buy_dishes) {
        this.buy_dishes = buy_dishes;
    }

    public List<GiveDishsBean> getGive_dishs() {
        return give_dishs;
    }

    public void setGive_dishs(List<GiveDishsBean> give_dishs) {
        this.give_dishs = give_dishs;
    }
}
