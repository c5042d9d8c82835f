/*
 * Position-based adapter callbacks for item clicks, for add and delete with a CustomAmountView,
 * and for direct amount changes.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.widget.CustomAmountView;

public interface OnAdapterAmountClickListener {
    void onItemClick(int position);

    void onClickAdd(int position, CustomAmountView amountView);

    void onClickDel(int position, CustomAmountView amountView);

    void onAmountChange(int position, int amount);
}
