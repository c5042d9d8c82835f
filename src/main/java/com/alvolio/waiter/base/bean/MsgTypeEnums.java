package com.alvolio.waiter.base.bean;

/**
 * Message types of the waiter's message list (MessageBean.msgType). getMsg() is the text the
 * server sends, which is the constant's own name.
 */
public enum MsgTypeEnums {

    /** A customer asks to pay the bill. */
    CHECKOUT("CHECKOUT"),
    /** The table's safety key was used (all locked). */
    SAFE_KEY("SAFE_KEY"),
    /** A receipt failed to print. */
    PRINT_ERROR("PRINT_ERROR"),
    /** A customer placed an order. */
    ORDERING("ORDERING"),
    /** A notice. */
    NOTIFY("NOTIFY"),
    /** A customer paid before the meal. */
    PRE_PAY("PRE_PAY"),
    /** A customer rang for service. */
    SERVICE_BELL("SERVICE_BELL");

    private final String msg;

    MsgTypeEnums(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
