/*
 * Position-based adapter callbacks for item clicks, and for add or delete with a CustomShopButton.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.widget.CustomShopButton;

public interface OnAdapterClickListener {
    void onItemClick(int position);

    void onClickAdd(int position, CustomShopButton shopButton);

    void onClickDel(int position, CustomShopButton shopButton);
}
