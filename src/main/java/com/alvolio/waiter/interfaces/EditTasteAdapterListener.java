/*
 * Adapter click callback that passes the view, its TasteResponse and an int type.
 */
package com.alvolio.waiter.interfaces;

import android.view.View;

import com.alvolio.waiter.net.response.TasteResponse;

public interface EditTasteAdapterListener {
    void onClickItem(View view, TasteResponse tasteResponse, int type);
}
