package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.DishBean;

import java.util.List;

/**
 * Confirms the dishes picked to be packed for take-away.
 */
public interface SelectTakeOutDishListener {
    void onConfirm(List<DishBean> dishBeans);
}
