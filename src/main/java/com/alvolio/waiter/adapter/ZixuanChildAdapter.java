/*
 * Renders the dishes of one optional group, each with an image, name, spec and a CustomShopButton
 * bounded by the dish's buy and max counts. Add and remove taps are forwarded to the
 * OnZixunListener together with the parent group index given at construction and the dish's
 * current index in this list.
 */
package com.alvolio.waiter.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.interfaces.OnZixunListener;
import com.alvolio.waiter.net.response.DishChildBean;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.RoundImageView;

import java.util.List;

public class ZixuanChildAdapter extends BaseQuickAdapter<DishChildBean, BaseViewHolder> {

    private Context mContext;
    private int parentPos = 0;

    private OnZixunListener onZixunListener = null;

    /**
     * parentPos is whatever ZixuanAdapter computed with indexOf, so it can be -1.
     */
    public ZixuanChildAdapter(Context context, List<DishChildBean> datas, int parentPos) {
        super(R.layout.item_dish_rv, datas);
        this.mContext = context;
        this.parentPos = parentPos;
    }

    public void setOnZixunListener(OnZixunListener onZixunListener) {
        this.onZixunListener = onZixunListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DishChildBean item) {
        int position = helper.getAdapterPosition();
        // The least_number text is written into item_num, but the view is then hidden. The stepper
        // button is the visible quantity control.
        helper.setText(R.id.item_title, item.getDish_name())
                .setText(R.id.item_suit, item.getSpec_name())
                .setText(R.id.item_num, item.getLeast_number() + "")
                .setVisible(R.id.item_num, false)
                .setVisible(R.id.item_ele_btn, true);

        RoundImageView img = helper.getView(R.id.item_img);

        // The image is loaded only when a path is present, otherwise the image view is cleared.
        // weight_spec is passed through to the loader.
        if (StringUtils.isNotEmpty(item.getDish_image())) {
            ImageLoaderHelper.getInstance().loadDish(mContext, item.getWeight_spec(), item.getDish_image(), img);
        } else {
            img.setImageDrawable(null);
        }


        // The divider is hidden only on the last row. With 3 dishes, positions 0 and 1 show it and
        // position 2 hides it.
        helper.setVisible(R.id.bottom_line, position < mData.size() - 1 ? true : false);

        final CustomShopButton btn = helper.getView(R.id.item_ele_btn);
        // The button starts from the bean's buy_number and is capped at its max count. Changing
        // the stored count is left to the listener, which receives the button itself.
        btn.setCount(item.getBuy_number());
        btn.setMaxCount(item.getMaxCount());
        // The dish index is looked up with indexOf at click time rather than captured at bind
        // time, so it follows the list even if rows moved after binding.
        btn.setCustomShopButtonListener(new CustomShopButtonListener() {
            @Override
            public void onClickAdd() {
                onZixunListener.onClickAdd(parentPos, getItemPosition(item), btn);
            }

            @Override
            public void onClickDel() {
                onZixunListener.onClickDel(parentPos, getItemPosition(item), btn);
            }
        });

    }

    /**
     * The lookup uses DishChildBean.equals and returns the first match, or -1 for a null item or a
     * null or empty list.
     */
    private int getItemPosition(DishChildBean item) {
        if (item != null && mData != null && !mData.isEmpty()) {
            return mData.indexOf(item);
        }
        return -1;
    }


}
