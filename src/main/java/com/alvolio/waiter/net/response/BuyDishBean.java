package com.alvolio.waiter.net.response;

/**
 * A dish a buy-and-give offer requires (parsed from spec or dish buy_dishes).
 */
public class BuyDishBean {

    private String dish_name;
    private String spec_unit;

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getSpec_unit() {
        return spec_unit;
    }

    public void setSpec_unit(String spec_unit) {
        this.spec_unit = spec_unit;
    }
}
