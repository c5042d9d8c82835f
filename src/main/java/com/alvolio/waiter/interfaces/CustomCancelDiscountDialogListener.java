package com.alvolio.waiter.interfaces;

public interface CustomCancelDiscountDialogListener {
    /**
     * Confirm passes the checked index; cancel passes nothing.
     */
    void onClickSure(int checkedIndex);

    void onClickCancel();
}
