package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.interfaces.SelectDiscountDishListener;
import com.alvolio.waiter.net.response.PromotionRangeBean;
import com.alvolio.waiter.widget.CustomShopButton;

import java.util.List;

/**
 * 选择折扣适用的菜品: one row per dish the promotion can apply to, with a stepper for how many of
 * its portions join it. type 1 is a gift promotion, where no more than totalNum portions may be
 * chosen in all (hasNum are chosen); type 2 (x_off2nd) limits only each dish to its own count.
 * The chosen count is kept on the bean; each change is reported to the listener.
 */
public class SelectDiscountDishAdapter extends BaseQuickAdapter<PromotionRangeBean, BaseViewHolder> {
    private Activity mActivity = null;
    private int type = 1;
    private int totalNum = 0;
    private int hasNum = 0;
    private SelectDiscountDishListener mSelectDiscountDishListener = null;

    public SelectDiscountDishAdapter(Activity activity, @Nullable List<PromotionRangeBean> data, int type, int totalNum, int hasNum) {
        super(R.layout.layout_item_select_discount_dish, data);
        this.mActivity = activity;
        this.type = type;
        this.totalNum = totalNum;
        this.hasNum = hasNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setHasNum(int hasNum) {
        this.hasNum = hasNum;
    }

    public void setSelectDiscountDishListener(SelectDiscountDishListener selectDiscountDishListener) {
        this.mSelectDiscountDishListener = selectDiscountDishListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PromotionRangeBean item) {
        helper.setText(R.id.item_name, item.getDish_name())
                .setText(R.id.item_num, String.format(mActivity.getString(R.string.adapter_dish_num_model), item.getDish_num()));
        final CustomShopButton btShop = helper.getView(R.id.item_ele_btn);
        btShop.setMaxCount(item.getDish_num());
        btShop.setCount(item.getSelect_num());
        btShop.setCustomShopButtonListener(new CustomShopButtonListener() {
            @Override
            public void onClickAdd() {
                // A gift promotion has no portions left once hasNum reaches totalNum.
                if (type == 1 && hasNum >= totalNum) {
                    return;
                }
                item.setSelect_num(item.getSelect_num() + 1);
                btShop.addSucess();
                if (mSelectDiscountDishListener != null) {
                    mSelectDiscountDishListener.onAdd(1);
                }
            }

            @Override
            public void onClickDel() {
                item.setSelect_num(item.getSelect_num() - 1);
                btShop.delSucess();
                if (mSelectDiscountDishListener != null) {
                    mSelectDiscountDishListener.onDel(1);
                }
            }
        });
    }
}
