/*
 * Holds one credit customer's identity, contact details, settlement cycle and credit figures as
 * plain text properties, with no validation or arithmetic of its own. No constructor sets
 * anything, so each field stays null until a setter or deserialization fills it. Being
 * Serializable, a customer can travel whole as an Intent or Bundle extra.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * A credit (on-account) customer. cust_type "0" is a private person, any other value a company
 * with a contact; cycle_info is the index of the settlement cycle (week, month, season, year).
 * The amounts are decimal text.
 */
public class CreditBean implements Serializable {

    /**
     * id is text, not a number, so it is compared as a string.
     */
    private String id;
    /**
     * cust_type is compared as text: only the exact string "0" means a private person, and every
     * other value, including null, falls to the company case with contact and position.
     */
    private String cust_type;
    private String cust_name;
    private String cust_company_name;
    private String contact;
    private String position;
    private String cust_mobile;
    /**
     * cycle_info is a string holding an index, so a caller must parse it to an int before picking
     * a cycle. The bean does not check that the index is in range for the four cycles.
     */
    private String cycle_info;
    /**
     * The four credit figures are decimal text and are not kept consistent with each other here;
     * updating one does not change the others.
     */
    private String limit_amount; // 授信额度
    private String used_amount; // 已挂账金额
    private String remain_limit_amount; // 剩余额度
    private String total_amount; // 累计挂账

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCust_type() {
        return cust_type;
    }

    public void setCust_type(String cust_type) {
        this.cust_type = cust_type;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCust_company_name() {
        return cust_company_name;
    }

    public void setCust_company_name(String cust_company_name) {
        this.cust_company_name = cust_company_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCust_mobile() {
        return cust_mobile;
    }

    public void setCust_mobile(String cust_mobile) {
        this.cust_mobile = cust_mobile;
    }

    public String getCycle_info() {
        return cycle_info;
    }

    public void setCycle_info(String cycle_info) {
        this.cycle_info = cycle_info;
    }

    public String getLimit_amount() {
        return limit_amount;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public String getUsed_amount() {
        return used_amount;
    }

    public void setUsed_amount(String used_amount) {
        this.used_amount = used_amount;
    }

    public String getRemain_limit_amount() {
        return remain_limit_amount;
    }

    public void setRemain_limit_amount(String remain_limit_amount) {
        this.remain_limit_amount = remain_limit_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }
}
