package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A dish an offer can apply to, under the offer's id: its name, how many portions of it the
 * order holds and how many of them join the offer.
 */
public class PromotionRangeBean implements Serializable {

    private String salepmt_id;
    private String dish_name;
    private int dish_num;
    private int select_num;

    public String getSalepmt_id() {
        return salepmt_id;
    }

    public void setSalepmt_id(String salepmt_id) {
        this.salepmt_id = salepmt_id;
    }

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public int getDish_num() {
        return dish_num;
    }

    public void setDish_num(int dish_num) {
        this.dish_num = dish_num;
    }

    public int getSelect_num() {
        return select_num;
    }

    public void setSelect_num(int select_num) {
        this.select_num = select_num;
    }
}
