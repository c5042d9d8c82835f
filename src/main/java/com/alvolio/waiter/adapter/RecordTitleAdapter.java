/*
 * Binds title rows for member payment records, each showing the order's display id passed through
 * StringUtils.getStringLine.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.MemberPayRecordResponse;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

public class RecordTitleAdapter extends BaseQuickAdapter<MemberPayRecordResponse, BaseViewHolder> {

    private Activity mActivity = null;

    public RecordTitleAdapter(Activity activity, @Nullable List<MemberPayRecordResponse> data) {
        super(R.layout.item_record_title_rv, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPayRecordResponse item) {
        helper.setText(R.id.item_title, StringUtils.getStringLine(item.getOrder_id_show()));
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
