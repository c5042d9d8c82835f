package com.alvolio.waiter.interfaces;

public interface CustomDaZheDialogListener {
    /**
     * Confirm passes the reason, the discount rate and the checked index together.
     */
    void onClickSure(String reason, int discount, int checkIndex);

    void onClickCancel();
}
