/*
 * Binds dish lines of a take-away return list. Each row shows the dish name joined with its spec
 * text, a price, and a quantity that is either a weighed amount with its unit or a plain count.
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

public class TakeAwayBackDishListAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {
    private Activity mActivity = null;


    public TakeAwayBackDishListAdapter(Activity act, @Nullable List<DishBean> data) {
        super(R.layout.item_take_away_back_dish_list,data);
        mActivity = act;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishBean item) {
        // The title reads name-spec when getSpecial yields text: "Noodles" with "Large" gives
        // "Noodles-Large". Otherwise it is the name alone.
        String specDesc = DishFormatUtils.getSpecial(item);
        String dish_name = item.getDish_name();
        if (StringUtils.isNotEmpty(specDesc)) {
            helper.setText(R.id.item_title,String.format("%s-%s",dish_name,specDesc));
        }else {
            helper.setText(R.id.item_title,dish_name);
        }

        // A negative price is shown as the literal 0.00 and is not formatted.
        if(item.getDish_price() < 0){
            helper.setText(R.id.item_price,"0.00");
        }else{
            helper.setText(R.id.item_price, StringUtils.formatMoneyNoPreWithRegx(item.getDish_price()));
        }

        String weight_spec = StringUtils.getStringText(item.getWeight_spec());
        String spec_detail = StringUtils.getStringText(item.getSpec_detail());
        String unit_type = StringUtils.getStringText(item.getUnit_type());
        // Only weight_spec "1" counts as weighed, showing the spec_detail amount followed by
        // unit_type, such as "1.5" plus "kg". Every other value shows dish_num as text. Both paths
        // go through formatMoneyOne.
        if (StringUtils.isNotEmpty(weight_spec) && weight_spec.equals("1")) {
            helper.setText(R.id.item_num, StringUtils.formatMoneyOne(spec_detail) + unit_type);
        }else {
            helper.setText(R.id.item_num, StringUtils.formatMoneyOne(item.getDish_num()+""));
        }
    }
}
