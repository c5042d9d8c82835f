/*
 * Binds shift-handover rows: duty start time, shift time, the name of the staff member taking
 * over, cash over or short, and a note. Each text field passes through StringUtils.getStringLine.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.ShiftInfoResponse;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

public class RecordShiftAdapter extends BaseQuickAdapter<ShiftInfoResponse, BaseViewHolder> {

    private Activity mActivity = null;

    public RecordShiftAdapter(Activity activity, @Nullable List<ShiftInfoResponse> data) {
        super(R.layout.layout_item_record_shift, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShiftInfoResponse item) {
        String startTime = item.getHand_over_on_duty_time();
        String endTime = item.getShift_time();

        helper.setText(R.id.item_start_time, StringUtils.getStringLine(startTime));
        helper.setText(R.id.item_end_time, StringUtils.getStringLine(endTime));

        helper.setText(R.id.item_staff_name, StringUtils.getStringLine(item.getTake_over_name()));

        // The cash over or short amount is formatted with formatMoneyWithPrex.
        helper.setText(R.id.item_money, StringUtils.formatMoneyWithPrex(item.getCash_over_short()));
        // Made visible on every bind, so the note row always appears for shift records.
        helper.setVisible(R.id.ll_note, true);
        helper.setText(R.id.item_tips, StringUtils.getStringLine(item.getNote()));
    }

}
