/*
 * Callbacks for a dish list indexed by group: item clicks with the view, single-dish check
 * changes, and group check changes that carry the group's DishBean list.
 */
package com.alvolio.waiter.interfaces;

import android.view.View;

import com.alvolio.waiter.net.response.DishBean;

import java.util.List;

public interface OnSelectDishAdapterClickListener {
    void onItemClick(int groupPostion, DishBean dishBean, View view);

    void onCheckedClick(int groupPosition, DishBean dishBean, boolean isChecked);

    void onGroupCheckedClick(int groupPosition, List<DishBean> itemList, boolean isChecked);
}
