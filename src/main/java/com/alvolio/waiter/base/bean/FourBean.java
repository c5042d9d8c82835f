package com.alvolio.waiter.base.bean;

/**
 * A day of the order-list date switcher: str1 "1" when an older day exists, str2 "1" when a
 * newer one does, str3 the label, str4 the date sent as the query.
 */
public class FourBean {

    private String str1;
    private String str2;
    private String str3;
    private String str4;

    public FourBean(String str1, String str2, String str3, String str4) {
        this.str1 = str1;
        this.str2 = str2;
        this.str3 = str3;
        this.str4 = str4;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getStr2() {
        return str2;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public String getStr3() {
        return str3;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public String getStr4() {
        return str4;
    }

    public void setStr4(String str4) {
        this.str4 = str4;
    }
}
