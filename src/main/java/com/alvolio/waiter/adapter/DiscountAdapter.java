/*
 * Shows discount entries as a single-choice list of checkboxes. The chosen row lives in
 * checkedIndex, which starts at the index passed to the constructor. Each bind checks only the row
 * whose adapter position equals that index. A tap stores the new position and passes the position
 * and entry id to the listener, if one is set. It then redraws every row.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.OnDiscountAdapterClickListener;
import com.alvolio.waiter.net.response.AllDiscountItemBean;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<AllDiscountItemBean, BaseViewHolder> {

    private Activity mActivity =null;
    private int checkedIndex = 0;
    private OnDiscountAdapterClickListener onDiscountAdapterClickListener = null;

    public DiscountAdapter(Activity activity, @Nullable List<AllDiscountItemBean> data, int index) {
        super(R.layout.item_discount_dazhe, data);
        this.mActivity = activity;
        this.checkedIndex = index;
    }

    public OnDiscountAdapterClickListener getOnDiscountAdapterClickListener() {
        return onDiscountAdapterClickListener;
    }

    public void setOnDiscountAdapterClickListener(OnDiscountAdapterClickListener onDiscountAdapterClickListener) {
        this.onDiscountAdapterClickListener = onDiscountAdapterClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllDiscountItemBean item) {
        CheckBox checkBox = helper.getView(R.id.item_check);
        checkBox.setChecked(checkedIndex == helper.getAdapterPosition());
        String str = item.getPmt_name();

        // Entries with an id above zero get the formatted label with name and full discount rate;
        // an id of zero or below shows the bare name.
        if (item.getId() > 0) {
            str =String.format(mContext.getString(R.string.all_discount_model),item.getPmt_name(),item.getFull_dis_rate());
        }
        checkBox.setText(str);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedIndex = helper.getAdapterPosition();
                if (onDiscountAdapterClickListener != null) {
                    onDiscountAdapterClickListener.onItemClick(checkedIndex,item.getId());
                }
                // The whole list is refreshed because the previously checked row must be rebound
                // to clear its box.
                notifyDataSetChanged();
            }
        });
    }
}
