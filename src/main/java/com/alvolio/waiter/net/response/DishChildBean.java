/*
 * Describes one dish inside a set meal as plain fields and is Serializable. Nothing here enforces
 * any relation between buy_number, least_number and maxCount, so any limit is up to the code that
 * calls the setters.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A dish of a set meal. buy_number is how many are taken, least_number the minimum step;
 * maxCount is the list's own limit for the add button.
 */
public class DishChildBean implements Serializable {

    /**
     * The six descriptive fields are Strings that stay null until set; the class adds no defaults
     * or formatting.
     */
    private String dish_name;
    private String dish_image;
    private String spec_name;
    private String spec_detail;
    private String unit_type;
    private String weight_spec;
    /**
     * All three counts are int and default to 0 when unset; the setters accept any value,
     * negatives included, without checking.
     */
    private int buy_number;
    private int least_number;
    /**
     * setMaxCount only stores the limit; it does not clamp a buy_number that is already above it.
     */
    private int maxCount;

    public String getDish_name() {
        return dish_name;
    }

    public void setDish_name(String dish_name) {
        this.dish_name = dish_name;
    }

    public String getDish_image() {
        return dish_image;
    }

    public void setDish_image(String dish_image) {
        this.dish_image = dish_image;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public String getSpec_detail() {
        return spec_detail;
    }

    public void setSpec_detail(String spec_detail) {
        this.spec_detail = spec_detail;
    }

    public String getUnit_type() {
        return unit_type;
    }

    public void setUnit_type(String unit_type) {
        this.unit_type = unit_type;
    }

    public String getWeight_spec() {
        return weight_spec;
    }

    public void setWeight_spec(String weight_spec) {
        this.weight_spec = weight_spec;
    }

    public int getBuy_number() {
        return buy_number;
    }

    public void setBuy_number(int buy_number) {
        this.buy_number = buy_number;
    }

    public int getLeast_number() {
        return least_number;
    }

    public void setLeast_number(int least_number) {
        this.least_number = least_number;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
