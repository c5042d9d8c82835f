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
 * Checkable list of printers by name. A printer is checked unless its iscash is "0"; a tap goes
 * to the child-click listener, and the adapter itself never changes the printer.
 */
public class SelectPointAdapter extends BaseQuickAdapter<PointResponse, BaseViewHolder> {
    private Activity mActivity = null;

    public SelectPointAdapter(Activity activity, @Nullable List<PointResponse> data) {
        super(R.layout.layout_item_running_service_check, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointResponse item) {
        helper.setText(R.id.item_check, StringUtils.getStringText(item.getName()));
        helper.setChecked(R.id.item_check, !"0".equals(StringUtils.getStringText(item.getIscash())));
        helper.addOnClickListener(R.id.item_check);
    }
}
