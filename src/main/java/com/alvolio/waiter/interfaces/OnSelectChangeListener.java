/*
 * Callback that passes a DishBean and its checked state on a change.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.DishBean;

public interface OnSelectChangeListener {
    void onItemChange(DishBean dishBean, boolean isCheck);
}
