/*
 * Binds DishChildBean rows into item_dish_rv, showing name, spec name, quantity and image. The
 * isAdd flag passed at construction shows either the quantity text or the add button, never both.
 * For weight_spec "1" with a non-empty spec_detail, the quantity text is the formatted
 * spec_detail, a space and the unit type instead of the buy count.
 */
package com.alvolio.waiter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.OnAdapterClickListener;
import com.alvolio.waiter.net.response.DishChildBean;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

public class ItemDishAdapter extends BaseQuickAdapter<DishChildBean, BaseViewHolder> {
    private Context mContext;
    private boolean isAdd = false;
    private OnAdapterClickListener mOnAdapterClickListener = null;

    /**
     * Returns the item's index in the data list, or -1 when the item or the list is null, the list
     * is empty, or the item is not in it.
     */
    private int getItemPosition(DishChildBean orderItem) {

        if (orderItem != null && mData != null && !mData.isEmpty()) {
            return mData.indexOf(orderItem);
        }
        return -1;
    }


    public void setOnAdapterClickListener(OnAdapterClickListener mOnAdapterClickListener) {
        this.mOnAdapterClickListener = mOnAdapterClickListener;
    }

    public ItemDishAdapter(Context context, List<DishChildBean> datas, boolean isAdd) {

        super(R.layout.item_dish_rv, datas);
        mContext = context;
        this.isAdd = isAdd;
    }

    @Override
    protected void convert(BaseViewHolder helper, DishChildBean item) {
        final int position = helper.getAdapterPosition();
        String spec_name = item.getSpec_name();
        // The default quantity text is the buy count turned into a string; weight-based items may
        // replace it below.
        String buyNumber = item.getBuy_number() + "";
        if (StringUtils.getStringText(item.getWeight_spec()).equals("1")) {
            if (StringUtils.isNotEmpty(item.getSpec_detail())) {
                buyNumber = StringUtils.formatMoneyNoPre(item.getSpec_detail()) + " " + StringUtils.getStringText(item.getUnit_type());
            }

        }
        helper.setText(R.id.item_title, item.getDish_name())
                .setText(R.id.item_suit, spec_name)
                .setText(R.id.item_num, buyNumber)
                .setVisible(R.id.item_num, !isAdd)
                .setVisible(R.id.item_ele_btn, isAdd);
        RoundImageView roundImageView = helper.getView(R.id.item_img);
        // The image is loaded only when a path is present. Otherwise the image view is cleared.
        if (StringUtils.isNotEmpty(item.getDish_image())) {
            ImageLoaderHelper.getInstance().loadDish(mContext, item.getWeight_spec(), item.getDish_image(), roundImageView);
        } else {
            roundImageView.setImageDrawable(null);
        }
        // The divider shows on every row except the last, so with 3 items rows 0 and 1 show it and
        // row 2 does not.
        helper.setVisible(R.id.bottom_line, position < mData.size() - 1);

    }
}
