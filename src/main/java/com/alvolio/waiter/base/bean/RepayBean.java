package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * A repayment of a credit customer, as the server returns it after adding one (and as the
 * record list rebuilds it for reprinting). The amounts are decimal text.
 */
public class RepayBean implements Serializable {

    private String id;
    private String operator_name;
    private String credit_amount;
    private String discount_amount;
    private String pay_amount;
    private int pay_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
