/*
 * Single confirm callback that passes an email string and a default flag.
 */
package com.alvolio.waiter.interfaces;

public interface CustomEamilDialogListener {
    void onClickSure(String email, boolean isDefault);
}
