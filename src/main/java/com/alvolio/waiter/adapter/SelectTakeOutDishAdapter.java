package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.widget.CustomShopButton;

import java.util.List;

/**
 * 选择外带菜品: one row per dish with a stepper for how many of its portions are packed for
 * take-away, from 0 up to the dish's own count. The count is kept on the bean (selectedTakeOut),
 * which the dialog hands back.
 */
public class SelectTakeOutDishAdapter extends BaseQuickAdapter<DishBean, BaseViewHolder> {
    private Activity mActivity = null;

    /**
     * totalNum and hasNum come in the call shape of SelectDiscountDishAdapter; here each dish's
     * own count is its only limit, so they are not kept.
     */
    public SelectTakeOutDishAdapter(Activity activity, @Nullable List<DishBean> data, int totalNum, int hasNum) {
        super(R.layout.layout_item_select_take_out_dish, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DishBean item) {
        helper.setText(R.id.item_name, item.getDish_name())
                .setText(R.id.item_num, String.format(mActivity.getString(R.string.adapter_dish_num_model), item.getDish_num()));
        final CustomShopButton btShop = helper.getView(R.id.item_ele_btn);
        btShop.setMaxCount(item.getDish_num());
        btShop.setCount(item.getSelectedTakeOut());
        btShop.setCustomShopButtonListener(new CustomShopButtonListener() {
            @Override
            public void onClickAdd() {
                item.setSelectedTakeOut(item.getSelectedTakeOut() + 1);
                btShop.addSucess();
            }

            @Override
            public void onClickDel() {
                item.setSelectedTakeOut(item.getSelectedTakeOut() - 1);
                btShop.delSucess();
            }
        });
    }
}
