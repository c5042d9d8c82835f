/*
 * Carries a refund's amounts, type, reason, time, operator and order details to the success page
 * as plain properties. Being Serializable, it can be passed whole as an Intent or Bundle extra.
 */
package com.alvolio.waiter.base.bean;

import java.io.Serializable;

/**
 * What the refund success page shows and prints. The amounts arrive already formatted as text.
 */
public class BackMoneySuccessBean implements Serializable {

    /**
     * The amounts are held as text, so this class does no arithmetic and never checks that
     * backAmount stays within totalAmount. Callers must parse them before comparing or adding.
     */
    private String totalAmount;
    private String backAmount;
    private String backType;
    private String backReason;
    private String backTime;
    private String backPerson;
    /**
     * depId is the only int field, so when it is unset it reads 0 rather than null.
     */
    private int depId;
    private String orderId;
    private String deptName;
    private String orderTime;

    /**
     * Leaves every text field null and depId 0; setters fill them afterwards.
     */
    public BackMoneySuccessBean() {
    }

    /**
     * Sets only the four amount, type and reason fields. backTime, backPerson, depId, orderId,
     * deptName and orderTime stay null or 0 until their setters run, so a caller that prints them
     * must set them first.
     */
    public BackMoneySuccessBean(String totalAmount, String backAmount, String backType, String backReason) {
        this.totalAmount = totalAmount;
        this.backAmount = backAmount;
        this.backType = backType;
        this.backReason = backReason;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBackAmount() {
        return backAmount;
    }

    public void setBackAmount(String backAmount) {
        this.backAmount = backAmount;
    }

    public String getBackType() {
        return backType;
    }

    public void setBackType(String backType) {
        this.backType = backType;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getBackTime() {
        return backTime;
    }

    public void setBackTime(String backTime) {
        this.backTime = backTime;
    }

    public String getBackPerson() {
        return backPerson;
    }

    public void setBackPerson(String backPerson) {
        this.backPerson = backPerson;
    }

    public int getDepId() {
        return depId;
    }

    public void setDepId(int depId) {
        this.depId = depId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
