/*
 * Shows one collapsible row per week entry, where an index of 1 means expanded. The expanded state
 * shows the close label, the up icon and the item_text body; any other index shows the open label
 * and the down icon and hides the body. Clicks on the arrow label and the icon go to the adapter's
 * child-click listener, so the host decides when to toggle the index.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.WeekBean;

import java.util.List;

public class PrintDishAdapter extends BaseQuickAdapter<WeekBean, BaseViewHolder> {

    private Activity mActivity = null;

    public PrintDishAdapter(Activity activity, @Nullable List<WeekBean> data) {
        super(R.layout.item_print_dish_rv, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeekBean item) {
        int position = item.getIndex();
        String showArrow = "";
        int scrImg = 0;
        // Both the label and the icon are chosen from the same index value, so they always agree
        // on the expanded state.
        if (1 == position) { // 打开
            showArrow = mActivity.getString(R.string.pack_close);
            scrImg = R.mipmap.icon_up;
        } else {
            showArrow = mActivity.getString(R.string.pack_open);
            scrImg = R.mipmap.icon_down;
        }
        helper.setText(R.id.item_title, item.getWeek())
                .setText(R.id.item_text, item.getEnable())
                .setText(R.id.item_arrow, showArrow)
                .setImageResource(R.id.item_img, scrImg)
                .setVisible(R.id.item_text, 1 == item.getIndex())
                .addOnClickListener(R.id.item_arrow)
                .addOnClickListener(R.id.item_img)
        ;

    }

    /**
     * Looks the item up with List.indexOf, which relies on equals; it returns -1 for a null item
     * or an empty list.
     */
    private int getItemPosition(WeekBean t) {
        int position = -1;
        if (t != null && mData != null && !mData.isEmpty()) {
            position = mData.indexOf(t);
        }
        return position;
    }

}
