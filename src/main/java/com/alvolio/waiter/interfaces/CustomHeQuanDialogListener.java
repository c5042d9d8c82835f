/*
 * Dialog callbacks for confirming with a code, cancelling, or choosing QR code.
 */
package com.alvolio.waiter.interfaces;

public interface CustomHeQuanDialogListener {
    void onClickSure(String code);

    void onClickCancel();

    void onClickQrCode();
}
