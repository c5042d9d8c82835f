/*
 * Argument-less confirm and cancel callbacks for a dialog.
 */
package com.alvolio.waiter.interfaces;

public interface CustomMsgDialogListener {
    void onClickSure();

    void onClickCancel();
}
