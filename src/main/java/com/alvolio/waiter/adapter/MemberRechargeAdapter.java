/*
 * Binds recharge options as selectable rows and highlights the one whose id equals pos, using a
 * different background and text color. setPos changes the choice and rebinds all rows.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.RechargeItem;

import java.util.List;

public class MemberRechargeAdapter extends BaseQuickAdapter<RechargeItem, BaseViewHolder> {
    private Activity mActivity = null;

    public MemberRechargeAdapter(Activity mActivity, @Nullable List<RechargeItem> data) {
        super(R.layout.item_recharge_rv, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeItem item) {
        int background = R.drawable.bg_delivery_time_false;
        int textColor = R.color.color505050;
        // pos is compared with the item's id, not its list index, so the highlighted row is
        // whichever item carries that id.
        if (pos == item.getId()) {
            background = R.drawable.bg_delivery_time_true;
            textColor = R.color.colorF46F24;
        }
        helper.setBackgroundRes(R.id.ll_item, background)
                .setText(R.id.item_text, item.getName())
                .setTextColor(R.id.item_text, mActivity.getResources().getColor(textColor));
    }

    /**
     * Starts at 0, so before any setPos call an item with id 0, if present, is highlighted.
     */
    private int pos = 0;

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
}
