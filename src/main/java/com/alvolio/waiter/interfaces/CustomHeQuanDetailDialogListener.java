/*
 * Dialog callbacks; confirm passes a code and an isQRCode flag, and cancel passes nothing.
 */
package com.alvolio.waiter.interfaces;

public interface CustomHeQuanDetailDialogListener {
    void onClickSure(String code, boolean isQRCode);

    void onClickCancel();

}
