package com.alvolio.waiter.interfaces;

/**
 * Reports changes to how many dishes are selected for a promotion.
 */
public interface SelectDiscountDishListener {
    /**
     * nowSelect dishes were added to the selection.
     */
    void onAdd(int nowSelect);

    /**
     * nowUnselect dishes were taken out of the selection.
     */
    void onDel(int nowUnselect);
}
