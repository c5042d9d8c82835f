/*
 * Dialog callbacks; confirm hands back a MenuInfo and cancel passes nothing.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.helper.scanmenu.MenuInfo;

public interface CustomMenuItemDialogListener {
    void onClickSure(MenuInfo menuInfo);

    void onClickCancel();
}
