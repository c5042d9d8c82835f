/*
 * Binds each DishBean of a take-away order to one row of item_take_away_table_dish_list, filling
 * the title, price and quantity cells from the bean. The title and quantity text depend on the
 * dish's special text and on its weight_spec flag.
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

public class TakeAwayTableDishListAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {
    private Activity mActivity = null;
    public TakeAwayTableDishListAdapter(Activity mContext, @Nullable List<DishBean> datas) {
        super(R.layout.item_take_away_table_dish_list, datas);
        this.mActivity = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        String dish_special = DishFormatUtils.getSpecial(item);
        String dish_name = item.getDish_name();
        // A non-empty special text is joined to the name with a hyphen. For example, name "Soup"
        // and special "Large" give "Soup-Large". Otherwise the title is just the name.
        if (StringUtils.isNotEmpty(dish_special)) {
            helper.setText(R.id.item_title,String.format("%s-%s",dish_name,dish_special));
        } else {
            helper.setText(R.id.item_title, dish_name);
        }

        // A negative price is shown as the literal 0.00 and never reaches the money formatter.
        if(item.getDish_price() < 0.00f){
            helper.setText(R.id.item_price, "0.00");
        }else{
            helper.setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(item.getDish_price()));
        }

        String weight_spec = StringUtils.getStringText(item.getWeight_spec());
        String spec_detail = StringUtils.getStringText(item.getSpec_detail());
        String unit_type = StringUtils.getStringText(item.getUnit_type());

        //如果按份收费菜品 dish_num 为份数
        if (StringUtils.isNotEmpty(weight_spec) && weight_spec.equals("1")) {
            // Only a weight_spec of exactly "1" shows spec_detail, formatted by formatMoneyOne,
            // with unit_type appended. Any other value, including an empty one, falls through to
            // dish_num.
            helper.setText(R.id.item_num, StringUtils.formatMoneyOne(spec_detail)+unit_type);
        } else {
            helper.setText(R.id.item_num, StringUtils.formatMoneyOne(item.getDish_num() + ""));
        }
    }
}
