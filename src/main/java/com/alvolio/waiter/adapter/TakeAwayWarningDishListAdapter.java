/*
 * Binds each DishBean to a checkable row of item_take_away_warning_dish_list, showing the title
 * and the bean's selection state. The title is the dish name, joined by a hyphen to the special
 * text when that text exists.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

public class TakeAwayWarningDishListAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {
    private Activity mActivity = null;
    public TakeAwayWarningDishListAdapter(Activity mContext, @Nullable List<DishBean> datas) {
        super(R.layout.item_take_away_warning_dish_list, datas);
        this.mActivity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        String dish_special = DishFormatUtils.getSpecial(item);
        String dish_name = item.getDish_name();
        if (StringUtils.isNotEmpty(dish_special)) {
            helper.setText(R.id.item_title,String.format("%s-%s",dish_name,dish_special));
        } else {
            helper.setText(R.id.item_title, dish_name);
        }
        // The checkbox only mirrors item.isSelected(). Registering it as a child click sends taps
        // to the adapter's item-child click listener, so the bean's selected flag has to be
        // changed there and the row rebound.
        helper.setChecked(R.id.item_checked,item.isSelected())
        .addOnClickListener(R.id.item_checked);
    }
}
