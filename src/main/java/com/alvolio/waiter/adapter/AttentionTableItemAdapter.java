/*
 * One row per table inside a group: a checkbox for the table's own status, an underlined count of
 * attending waiters, and an expandable line with their names. Tapping the count flips showDetail
 * on the bean and calls onNotify. Toggling the checkbox sends a single TableBean through
 * onCheckChange. The flag given at construction sets both the count colour and whether the
 * checkbox can be used.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.AttentionTableListener;
import com.alvolio.waiter.net.request.AttentionTableRequest;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionTableItemAdapter extends BaseQuickAdapter<AttentionTableListResponse.ListBean, BaseViewHolder> {
    private Activity mActivity = null;
    /**
     * With "0" the rows are editable and the count uses the home colour. Any other value grays the
     * count and disables the checkbox.
     */
    private String flag = "0";
    private AttentionTableListener mAttentionTableListener = null;
    /**
     * A single-entry request buffer, created by setAttentionTableListener and cleared before each
     * toggle is reported.
     */
    private List<AttentionTableRequest.TableBean> list = null;

    public AttentionTableItemAdapter(Activity activity, String flag, @Nullable List<AttentionTableListResponse.ListBean> data) {
        super(R.layout.layout_item_attention_table_item, data);
        this.mActivity = activity;
        this.flag = flag;
    }

    public void setAttentionTableListener(AttentionTableListener attentionTableListener) {
        this.mAttentionTableListener = attentionTableListener;
        list = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionTableListResponse.ListBean item) {
        int colorId = flag.equals("0") ? R.color.colorhome : R.color.color979797;
        helper.setText(R.id.item_check, item.getTable_name());
        // The old listener is detached before setChecked. Otherwise a recycled checkbox would
        // report the programmatic check as a toggle for whichever item it showed last.
        helper.<CheckBox>getView(R.id.item_check).setOnCheckedChangeListener(null);
        helper.setChecked(R.id.item_check, item.getStatus() > 0 ? true : false);
        TextView click_num = helper.getView(R.id.item_click_num);
        click_num.setText(String.format(mActivity.getString(R.string.attention_num_model), item.getWaiter_concern_num()));
        click_num.setTextColor(mActivity.getResources().getColor(colorId));
        click_num.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);   // 下划线
        click_num.getPaint().setAntiAlias(true);    // 抗锯齿
        click_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expansion state is kept on the bean rather than the view, so it survives
                // recycling. This adapter does not redraw the row itself and relies on onNotify
                // for that.
                item.setShowDetail(!item.isShowDetail());
                if (null != mAttentionTableListener)
                    mAttentionTableListener.onNotify();
            }
        });
        String detail = StringUtils.getStringText(item.getOther_waiters_name());
        // Cuts at the last "/" only when it is past index 0, so "A/B/" becomes "A/B". A string
        // with no slash, or only a leading one, is left whole.
        if (detail.lastIndexOf("/") > 0)
            detail = detail.substring(0, detail.lastIndexOf("/"));
        helper.setText(R.id.item_attention_detail, detail).setVisible(R.id.item_attention_detail, item.isShowDetail());
        // With zero attending waiters, the count is hidden and the state text is empty.
        click_num.setVisibility(item.getWaiter_concern_num() > 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.item_state, item.getWaiter_concern_num() > 0 ? mActivity.getString(R.string.has_attention) : "");
        final CheckBox cb = helper.getView(R.id.item_check);
        cb.setEnabled(flag.equals("0") ? true : false);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (null != mAttentionTableListener) {
                    list.clear();
                    // Only the toggled table is sent, with 1 for checked and 0 for unchecked.
                    list.add(new AttentionTableRequest.TableBean(isChecked ? 1 : 0, item.getTable_id()));
                    mAttentionTableListener.onCheckChange(list);
                }

            }
        });
    }
}
