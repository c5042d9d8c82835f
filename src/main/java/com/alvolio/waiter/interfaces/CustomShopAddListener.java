package com.alvolio.waiter.interfaces;

import android.view.View;

/**
 * The interface Custom shop add listener.
 */
public interface CustomShopAddListener {
    /**
     * On click add.
     *
     * @param view the view
     */
    void onClickAdd(View view);
}
