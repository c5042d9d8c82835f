package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.response.DishBean;

public interface FoodDetailDialogListener {
    /**
     * Two add-to-cart paths; only onClickAddCart also passes the changed price.
     */
    void onClickAddCartShopCart(int[] startLocation, DishBean dishBean, CartInfoRequest.MapBean mapBean);

    void onClickAddCart(int[] startLocation, DishBean dishBean, CartInfoRequest.MapBean mapBean, String dishPrice);

    void onClickCancel();
}
