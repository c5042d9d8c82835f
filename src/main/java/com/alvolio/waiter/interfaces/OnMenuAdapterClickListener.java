/*
 * Position-based callbacks for item clicks and for add clicks with a CustomShopAddView.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.widget.CustomShopAddView;

public interface OnMenuAdapterClickListener {
    void onItemClick(int position);

    void onClickAdd(int position, CustomShopAddView shopAddView);
}
