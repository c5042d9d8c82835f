/*
 * Binds attendance rows showing name, class and clock-in and clock-out times, with a dash
 * placeholder for any empty class or time.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.AttendanceInfoResponse;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

public class RecordAttendanceAdapter extends BaseQuickAdapter<AttendanceInfoResponse, BaseViewHolder> {

    private Activity mActivity = null;

    public RecordAttendanceAdapter(Activity activity, @Nullable List<AttendanceInfoResponse> data) {
        super(R.layout.layout_item_record_attendance, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceInfoResponse item) {
        helper.setText(R.id.item_name_nick, StringUtils.getStringText(item.getName()))
                .setText(R.id.item_staff_level, getContent(item.getClass_name()))
                .setText(R.id.item_face_in_time, getContent(item.getTime_in()))
                .setText(R.id.item_face_out_time, getContent(item.getTime_out()));
    }

    /**
     * Returns "- -:- -" for an empty value so that a missing time still fills the column.
     */
    private String getContent(String str) {
        return StringUtils.isEmpty(str) ? "- -:- -" : str;
    }

}
