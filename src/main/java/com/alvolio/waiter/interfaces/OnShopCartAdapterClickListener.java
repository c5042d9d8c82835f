/*
 * Cart adapter callbacks keyed by DishBean rather than position; add and delete pass the
 * CustomAmountView, and amount changes pass the new int.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.widget.CustomAmountView;

public interface OnShopCartAdapterClickListener {
    void onClickAdd(DishBean dishBean, CustomAmountView amountView);

    void onItemClick(DishBean dishBean);

    void onClickDel(DishBean dishBean, CustomAmountView amountView);

    void onAmountChange(DishBean dishBean, int amount);

}
