/*
 * Callback that receives a list of DishAdditionalBean after a change.
 */
package com.alvolio.waiter.interfaces;

import com.alvolio.waiter.net.response.DishAdditionalBean;

import java.util.List;

public interface AddtionalTagViewChangeListener {
    void onChange(List<DishAdditionalBean> dishAdditionalBeans);
}
