package com.alvolio.waiter.interfaces;

import android.view.View;

/**
 * The interface Custom shop special listener.
 */
public interface CustomShopSpecialListener {
    /**
     * On click.
     *
     * @param view the view
     */
    void onClick(View view);
}
