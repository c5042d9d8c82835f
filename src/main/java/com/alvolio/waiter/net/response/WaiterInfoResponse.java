/*
 * Holds the waiter's profile and print switches as text fields, each stored and returned unchanged
 * by its accessor pair. Nothing here parses the flags or the list.
 */
package com.alvolio.waiter.net.response;

/**
 * The signed-in waiter's profile and print settings. inner_print "1" prints on the built-in
 * printer, inner_print_content the receipts it prints (a comma list).
 */
public class WaiterInfoResponse {

    private String employ_name;
    private String mobile_inf;
    private String sex;
    private String email;
    /**
     * logo is kept as the text it is given; nothing here loads or checks it.
     */
    private String logo;
    private String class_name;
    /**
     * Test the flag with "1".equals(inner_print), which also gives false when the field is null.
     */
    private String inner_print;
    /**
     * String.split(",") on this list gives one empty part for an empty string and throws
     * NullPointerException on null, so check for both before counting receipt kinds.
     */
    private String inner_print_content;
    /**
     * print_make and withdraw_print are text like inner_print; this class gives them no meaning of
     * its own.
     */
    private String print_make;
    private String withdraw_print;

    public String getEmploy_name() {
        return employ_name;
    }

    public void setEmploy_name(String employ_name) {
        this.employ_name = employ_name;
    }

    public String getMobile_inf() {
        return mobile_inf;
    }

    public void setMobile_inf(String mobile_inf) {
        this.mobile_inf = mobile_inf;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getInner_print() {
        return inner_print;
    }

    public void setInner_print(String inner_print) {
        this.inner_print = inner_print;
    }

    public String getInner_print_content() {
        return inner_print_content;
    }

    public void setInner_print_content(String inner_print_content) {
        this.inner_print_content = inner_print_content;
    }

    public String getPrint_make() {
        return print_make;
    }

    public void setPrint_make(String print_make) {
        this.print_make = print_make;
    }

    public String getWithdraw_print() {
        return withdraw_print;
    }

    public void setWithdraw_print(String withdraw_print) {
        this.withdraw_print = withdraw_print;
    }
}
