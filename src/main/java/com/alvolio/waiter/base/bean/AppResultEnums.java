package com.alvolio.waiter.base.bean;

/**
 * Result codes the server sends in BaseObj's code for particular outcomes. The plain success
 * code 1 is not among them: these calls answer with their own code, so a caller compares
 * getValue() with the code. Success codes are positive, the member-card failures negative.
 */
public enum AppResultEnums {

    /** A dish was added to the shopping cart. */
    SHOPPING_CART_ADD_DISH_SUCCESS(2001),
    /** A cart dish was changed. */
    SHOPPING_CART_MOD_DISH_SUCCESS(2002),
    /** The shopping cart was emptied. */
    SHOPPING_CART_CLEAR_SUCCESS(2003),
    /** The kitchen was reminded of the order. */
    ORDER_REMINDER_SUCCESS(3001),
    /** The order was withdrawn. */
    ORDER_WITHDRAW_SUCCESS(3002),
    /** Part of the bill was paid and a second payment is needed for the rest. */
    ORDER_NEED_PAY_SECOND(3003),
    /** The member's card is frozen. */
    MEMBER_USER_CARD_IS_FROZEN(-4001),
    /** The member card's balance does not cover the amount. */
    MEMBER_USER_CARD_AMOUNT_RUNNING_LOW(-4002);

    private final int value;

    AppResultEnums(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
