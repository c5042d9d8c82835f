package com.alvolio.waiter.net.response;

import java.io.Serializable;

/**
 * The result of a member recharge, printed and shown on the success page. operator is the
 * waiter who took it.
 */
public class MemberRechargeSuccessResponse implements Serializable {

    private int dep_id;
    private String recharge_amount;
    private String operator;

    public int getDep_id() {
        return dep_id;
    }

    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }
}
