package com.alvolio.waiter.interfaces;

/**
 * The waiter's permissions; SPUtil.getPermissions checks a key against the keys stored at login.
 */
public enum RoleEnums {
    /**
     * Open orders
     */
    ROLE_ORDER_BILLING,
    /**
     * Take cash
     */
    ROLE_ORDER_COLLECTION_CASH,
    /**
     * Take bank card payments
     */
    ROLE_ORDER_COLLECTION_BANK_CARD,
    /**
     * Take scanned payments
     */
    ROLE_ORDER_COLLECTION_SCAN,
    /**
     * Take e-wallet payments
     */
    ROLE_ORDER_COLLECTION_E_WALLET,
    /**
     * Apply member discounts
     */
    ROLE_ORDER_COLLECTION_MEMBER_PROMOTION,
    /**
     * Apply discounts
     */
    ROLE_ORDER_COLLECTION_DISCOUNT_PROMOTION,
    /**
     * Refund in cash
     */
    ROLE_ORDER_REFUND_CASH,
    /**
     * Refund by other means
     */
    ROLE_ORDER_REFUND_OTHERS,
    /**
     * Manage daily cash reports
     */
    ROLE_CASH_DAILY_MGT,
    /**
     * Hand over shifts
     */
    ROLE_WAITER_SHIFT,
    /**
     * Manage printers
     */
    ROLE_WAITER_PRINTER_MANAGE,
    /**
     * Face attendance
     */
    ROLE_WAITER_FACE_ATTENDANCE,
    /**
     * Add and edit members
     */
    ROLE_WAITER_MEMBER_ADD_MODIFY,
    /**
     * Delete and freeze members
     */
    ROLE_WAITER_MEMBER_DELETE_FROZEN,
    /**
     * Top up members
     */
    ROLE_WAITER_MEMBER_RECHARGE;

    /**
     * The key is the constant name, e.g. "ROLE_WAITER_SHIFT".
     */
    public String getKey() {
        return this.toString();
    }
}
