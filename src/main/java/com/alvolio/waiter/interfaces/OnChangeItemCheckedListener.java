/*
 * Callback for a check change that passes the view, the PointDishResponse and the new state.
 */
package com.alvolio.waiter.interfaces;

import android.view.View;

import com.alvolio.waiter.net.response.PointDishResponse;

public interface OnChangeItemCheckedListener {
    void onChangeItem(View view, PointDishResponse response, boolean isCheck);
}
