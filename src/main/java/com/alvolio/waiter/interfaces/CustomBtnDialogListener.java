/*
 * Dialog callbacks; confirm carries a boolean flag and cancel carries nothing.
 */
package com.alvolio.waiter.interfaces;

public interface CustomBtnDialogListener {
    void onClickSure(boolean isAppoint);

    void onClickCancel();
}
