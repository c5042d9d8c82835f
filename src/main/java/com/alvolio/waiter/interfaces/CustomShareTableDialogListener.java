/*
 * Dialog callbacks for cancelling, or for clicking an item, which passes its Tables.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.base.staticBean.Tables;

public interface CustomShareTableDialogListener {
    void onClickCancel();

    void onClickItem(Tables tables);
}
