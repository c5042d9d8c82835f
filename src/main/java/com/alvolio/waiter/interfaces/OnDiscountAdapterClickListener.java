package com.alvolio.waiter.interfaces;

public interface OnDiscountAdapterClickListener {
    /**
     * Passes an index and an int flag for the clicked item.
     */
    void onItemClick(int index, int flag);
}
