/*
 * Single callback that hands back a PromotionPageBean when the dialog returns.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.PromotionPageBean;

public interface CustomSelectDiscountDishDialogListener {
    void onBack(PromotionPageBean promotionPageBean);
}
