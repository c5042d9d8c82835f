/*
 * Binds member score history rows showing order number, time, department, points spent, points
 * earned and a note taken from the row's mark.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.MemberScoreResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.List;

public class MemberScoreDetailListAdapter extends BaseQuickAdapter<MemberScoreResponse, BaseViewHolder> {
    private Activity mActivity = null;

    public MemberScoreDetailListAdapter(Activity mActivity, @Nullable List<MemberScoreResponse> data) {
        super(R.layout.layout_item_record_member_score, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberScoreResponse item) {
        // recharge_time is used when present; when it is empty the row falls back to create_time,
        // so a record with only a creation time still shows a time.
        String time = item.getRecharge_time();
        if (StringUtils.isEmpty(time)) {
            time = StringUtils.getStringText(item.getCreate_time());
        }
        // Score values go through getStringZero and text fields through getStringLine rather than
        // being shown raw.
        helper.setText(R.id.item_order_num, StringUtils.getStringLine(item.getOrder_show_id()))
                .setText(R.id.item_time, StringUtils.getStringLine(TimeUtils.dateHm(time)))
                .setText(R.id.item_dep, StringUtils.getStringLine(item.getDep_name()))
                .setText(R.id.item_reduce_score, StringUtils.getStringZero(item.getScore_consume()))
                .setText(R.id.item_add_score, StringUtils.getStringZero(item.getScore_increase()))
                .setText(R.id.item_tips, StringUtils.getNote(mActivity, item.getMark()));

    }


}
