package com.alvolio.waiter.interfaces;

public interface OnDiscountAdapterClickListener {
    /**
     * Passes the checked index and the id of the clicked discount.
     */
    void onItemClick(int index, int discountId);
}
