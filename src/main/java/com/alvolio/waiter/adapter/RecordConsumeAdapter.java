/*
 * Binds member payment records showing time, shop, amount, a combined payment-method label and a
 * remark. The remark shows the refund amount and reason for status 3 and "--" for any other
 * status.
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

public class RecordConsumeAdapter extends BaseQuickAdapter<MemberPayRecordResponse, BaseViewHolder> {

    private Activity mActivity = null;

    public RecordConsumeAdapter(Activity activity, @Nullable List<MemberPayRecordResponse> data) {
        super(R.layout.item_record_consume_rv, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPayRecordResponse item) {
        // Joins up to two payment methods. "A" and "B" give "A\n+B", and with only the second set
        // it gives just "B", so there is never a leading "+".
        StringBuilder payTypeBuffer = new StringBuilder("");
        if (StringUtils.isNotEmpty(item.getPay_type_name())) {
            payTypeBuffer.append(item.getPay_type_name());
        }
        if (StringUtils.isNotEmpty(item.getPay_type2_name())) {
            if (StringUtils.isNotEmpty(payTypeBuffer.toString())) {
                payTypeBuffer.append("\n+");
            }
            payTypeBuffer.append(item.getPay_type2_name());
        }

        StringBuilder markBuffer = new StringBuilder("");
        // For status 3 the refund amount goes on the first line after the refund label, and the
        // reason goes on the second line.
        if (3 == item.getOrder_status()) { // 退款
            markBuffer.append(mActivity.getString(R.string.mark_refund));
            markBuffer.append(" " + StringUtils.formatMoneyNoPre(item.getRefund_price()));
            markBuffer.append("\n");
            markBuffer.append(StringUtils.getStringText(item.getRefund_reason()));
        } else { // 正常
            markBuffer.append("--");
        }

        helper.setText(R.id.item_time, TimeUtils.dateHm(item.getCreate_time()))
                .setText(R.id.item_shop_name, StringUtils.getStringText(item.getDep_name()))
                .setText(R.id.item_money, StringUtils.formatMoneyNoPre(Float.valueOf(item.getTotal_price())))
                .setText(R.id.item_pay_type, StringUtils.getStringText(payTypeBuffer.toString()))
                .setText(R.id.item_mark, markBuffer.toString())
        ;
    }

    /**
     * Looks the item up with List.indexOf, which relies on equals; it returns -1 for a null item
     * or an empty list.
     */
    private int getItemPosition(MemberPayRecordResponse t) {
        int position = -1;
        if (t != null && mData != null && !mData.isEmpty()) {
            position = mData.indexOf(t);
        }
        return position;
    }

}
