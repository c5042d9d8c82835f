/*
 * Holds one option's name, its price as text and a boolean flag, each stored and returned
 * unchanged.
 */
package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * A taste option: name, surcharge (decimal text) and whether the guest chose it.
 */
public class TasteSonItem implements Serializable {

    private String the_name;
    /**
     * The price is text, so adding surcharges needs a parse such as new BigDecimal("2.50").
     */
    private String the_price;
    /**
     * Reads false when never set.
     */
    private boolean checked;

    public String getThe_name() {
        return the_name;
    }

    public void setThe_name(String the_name) {
        this.the_name = the_name;
    }

    public String getThe_price() {
        return the_price;
    }

    public void setThe_price(String the_price) {
        this.the_price = the_price;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
