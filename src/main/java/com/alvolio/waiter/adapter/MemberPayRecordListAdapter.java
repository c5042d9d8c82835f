/*
 * Binds member payment records showing order number, pay time, department, total price and the
 * payment types used. Taps on the ll_item row go to the adapter's item-child click listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.MemberPayRecordResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.List;

public class MemberPayRecordListAdapter extends BaseQuickAdapter<MemberPayRecordResponse, BaseViewHolder> {
    private Activity mActivity = null;

    public MemberPayRecordListAdapter(Activity mActivity, @Nullable List<MemberPayRecordResponse> data) {
        super(R.layout.layout_item_record_member_pay, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPayRecordResponse item) {
        // Up to two payment type names are joined with "、", each added only when non-empty. "Cash"
        // and "Card" give "Cash、Card"; only the second gives just that name; neither leaves an
        // empty string for getStringLine.
        StringBuilder stringBuilder = new StringBuilder("");
        if (StringUtils.isNotEmpty(item.getPay_type_name())) {
            stringBuilder.append(item.getPay_type_name());
        }
        if (StringUtils.isNotEmpty(item.getPay_type2_name())) {
            if (StringUtils.isNotEmpty(stringBuilder.toString())) {
                stringBuilder.append("、");
            }
            stringBuilder.append(item.getPay_type2_name());
        }
        helper.setText(R.id.item_order_num, StringUtils.getStringLine(item.getOrder_id_show()))
                .setText(R.id.item_time, StringUtils.getStringLine(TimeUtils.dateHm(item.getPay_time())))
                .setText(R.id.item_dep, StringUtils.getStringLine(item.getDep_name()))
                .setText(R.id.item_price, StringUtils.formatMoneyNoPre(Float.valueOf(item.getTotal_price())))
                .setText(R.id.item_pay_type, StringUtils.getStringLine(stringBuilder.toString()))
                .addOnClickListener(R.id.ll_item);
    }


}
