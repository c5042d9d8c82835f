package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

/**
 * One row per printer: its name and its kind. The label list is built with isLabel; the other
 * lists tell cash printers (iscash "1") from receipt printers, and the built-in printer (print
 * type 100) shows what it is. Taps reach the host through the item click listener.
 */
public class PointAdapter extends BaseQuickAdapter<PointResponse, BaseViewHolder> {
    private Activity mActivity = null;
    private boolean isLabel = false;

    public PointAdapter(Activity activity, boolean isLabel, @Nullable List<PointResponse> data) {
        super(R.layout.layout_item_point, data);
        this.mActivity = activity;
        this.isLabel = isLabel;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointResponse item) {
        helper.setText(R.id.item_name, StringUtils.getStringText(item.getName()));
        int kindRes;
        if (isLabel) {
            kindRes = R.string.adapter_printer_label;
        } else if (item.getPrint_type() == 100) {
            kindRes = R.string.inner_printer_tips;
        } else if ("1".equals(item.getIscash())) {
            kindRes = R.string.adapter_printer_cash;
        } else {
            kindRes = R.string.adapter_printer_receipt;
        }
        helper.setText(R.id.item_kind, mActivity.getString(kindRes));
        // The last row of each list has no divider under it.
        helper.setVisible(R.id.item_bottom_line, helper.getAdapterPosition() < mData.size() - 1);
    }
}
