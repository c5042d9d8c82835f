/*
 * Dialog callbacks; confirm passes the chosen person count as an int.
 */
package com.alvolio.waiter.interfaces;

public interface CustomPersonNumDialogListener {
    void onClickSure(int personNum);

    void onClickCancel();
}
