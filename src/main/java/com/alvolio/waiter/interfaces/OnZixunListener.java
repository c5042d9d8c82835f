/*
 * Add and delete callbacks that locate an entry by group and position, with its CustomShopButton.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.widget.CustomShopButton;

public interface OnZixunListener {
    void onClickAdd(int groupPositon,int position,CustomShopButton dishTasteCountView);
    void onClickDel(int groupPositon,int position, CustomShopButton dishTasteCountView);
}
