/*
 * Confirm passes a boolean array, cancel passes nothing, and onRepeteChange passes a single
 * boolean.
 */
package com.alvolio.waiter.interfaces;

public interface CustomMesssageSettingDialogListener {
    void onClickSure(boolean[] isCheckeds);

    void onClickCancel();

    void onRepeteChange(boolean isCheck);
}
