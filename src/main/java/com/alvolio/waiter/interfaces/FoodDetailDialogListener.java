package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.response.DishBean;

public interface FoodDetailDialogListener {
    /**
     * Two add-to-cart paths; only onClickAddCart also passes a message string.
     */
    void onClickAddCartShopCart(int[] taste, DishBean dishBean, CartInfoRequest.MapBean smallNum);

    void onClickAddCart(int[] taste, DishBean dishBean, CartInfoRequest.MapBean smallNum, String message);

    void onClickCancel();
}
