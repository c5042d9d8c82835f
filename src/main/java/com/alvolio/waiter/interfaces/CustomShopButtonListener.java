package com.alvolio.waiter.interfaces;

/**
 * The interface Custom shop button listener.
 */
public interface CustomShopButtonListener {
    /**
     * On click add.
     */
    void onClickAdd();

    /**
     * On click del.
     */
    void onClickDel();
}
