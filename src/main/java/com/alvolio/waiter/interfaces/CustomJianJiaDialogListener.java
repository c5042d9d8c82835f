/*
 * Dialog callbacks; confirm passes a reason text and a float amount.
 */
package com.alvolio.waiter.interfaces;

public interface CustomJianJiaDialogListener {
    void onClickSure(String reason, float amount);

    void onClickCancel();
}
