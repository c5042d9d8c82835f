/*
 * Dialog callbacks; confirm passes the table number as a String.
 */
package com.alvolio.waiter.interfaces;

public interface CustomTableNumDialogListener {
    void onClickSure(String tableNum);

    void onClickCancel();

}
