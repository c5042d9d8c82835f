package com.alvolio.waiter.base.bean;

/**
 * A cart dish to be packed to take away: its cart key and how many of it.
 */
public class TakeOutBean {

    private String cartKey;
    private String num;

    public TakeOutBean(String cartKey, String num) {
        this.cartKey = cartKey;
        this.num = num;
    }

    public String getCartKey() {
        return cartKey;
    }

    public void setCartKey(String cartKey) {
        this.cartKey = cartKey;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
