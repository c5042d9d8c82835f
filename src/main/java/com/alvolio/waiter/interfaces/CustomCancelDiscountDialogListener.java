package com.alvolio.waiter.interfaces;

public interface CustomCancelDiscountDialogListener {
    /**
     * Confirm passes one int code; cancel passes nothing.
     */
    void onClickSure(int code);

    void onClickCancel();
}
