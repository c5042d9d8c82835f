package com.alvolio.waiter.interfaces;

public interface CustomDaZheDialogListener {
    /**
     * Confirm passes a message, an hour count and an int code together.
     */
    void onClickSure(String msg, int hour, int code);

    void onClickCancel();
}
