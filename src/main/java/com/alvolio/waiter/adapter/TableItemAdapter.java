package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.staticBean.Tables;

import java.util.List;

/**
 * One grid cell per table: its name and its state. Taps reach the host through the adapter's item
 * click listener.
 */
public class TableItemAdapter extends BaseQuickAdapter<Tables, BaseViewHolder> {
    private Activity mActivity = null;

    public TableItemAdapter(Activity activity, @Nullable List<Tables> data) {
        super(R.layout.layout_item_table_item, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tables item) {
        // Table id -100 is the share dialog's "open a new order" cell: it has no name and no
        // state of its own.
        if (item.getTable_id() == -100) {
            helper.setText(R.id.item_table_name, mActivity.getString(R.string.Billing))
                    .setText(R.id.item_table_state, "")
                    .setTextColor(R.id.item_table_name, mActivity.getResources().getColor(R.color.colorhome));
            return;
        }
        helper.setText(R.id.item_table_name, item.getTable_name())
                .setTextColor(R.id.item_table_name, mActivity.getResources().getColor(R.color.color303336));
        // The states are those of the table tabs: 0 free, 1 in use, 2 unpaid, 3 waiting to order.
        // Any other state leaves the label empty.
        int stateRes = 0;
        switch (item.getTable_status()) {
            case 0:
                stateRes = R.string.table_state_free;
                break;
            case 1:
                stateRes = R.string.table_state_in_use;
                break;
            case 2:
                stateRes = R.string.order_list_unpay;
                break;
            case 3:
                stateRes = R.string.table_state_to_order;
                break;
        }
        helper.setText(R.id.item_table_state, stateRes == 0 ? "" : mActivity.getString(stateRes))
                .setTextColor(R.id.item_table_state, mActivity.getResources().getColor(
                        item.getTable_status() == 0 ? R.color.color979797 : R.color.colorhome));
    }
}
