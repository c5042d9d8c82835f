/*
 * Binds member balance history rows, each showing an order number, time, department, a signed
 * amount and a note taken from the row's mark.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.MemberBalanceResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.List;

public class MemberBalanceDetailListAdapter extends BaseQuickAdapter<MemberBalanceResponse, BaseViewHolder> {
    private Activity mActivity = null;

    public MemberBalanceDetailListAdapter(Activity mActivity, @Nullable List<MemberBalanceResponse> data) {
        super(R.layout.layout_item_record_member_balance_detail, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBalanceResponse item) {
        // Rows default to a recharge, shown as "+" with recharge_amount. Only a mark of exactly
        // "CONSUME" switches to "-" with order_amount, so a consume row for an order amount of 20
        // shows "-" before the formatted 20.
        String mark = "+";
        String total = StringUtils.formatMoneyNoPre(item.getRecharge_amount());
        if (StringUtils.getStringText(item.getMark()).equals("CONSUME")) {
            mark = "-";
            total = StringUtils.formatMoneyNoPre(item.getOrder_amount());
        }
        // Order number, time and department text go through getStringLine rather than being shown
        // raw.
        helper.setText(R.id.item_order_num, StringUtils.getStringLine(item.getOrder_show_id()))
                .setText(R.id.item_time, StringUtils.getStringLine(TimeUtils.dateHm(item.getCreate_time())))
                .setText(R.id.item_dep, StringUtils.getStringLine(item.getDep_name()))
                .setText(R.id.item_price, mark + total)
                .setText(R.id.item_note, StringUtils.getNote(mActivity, item.getMark()));
    }


}
