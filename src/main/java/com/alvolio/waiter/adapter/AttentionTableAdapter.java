/*
 * Renders one shadowed card per table group, each holding a nested list built with
 * AttentionTableItemAdapter. A group's select-all checkbox collects the tables whose status has to
 * flip and passes them as TableBean requests to the shared AttentionTableListener. Single-table
 * toggles go through the nested adapter to the same listener. setAttentionTableListener has to run
 * before a select-all click, because it also creates the request list that click fills.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.AttentionTableListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.request.AttentionTableRequest;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AttentionTableAdapter extends BaseQuickAdapter<AttentionTableListResponse, BaseViewHolder> {
    private Activity mActivity = null;
    private AttentionTableListener mAttentionTableListener = null;
    /**
     * One request buffer is reused for every select-all click. It is cleared first and the same
     * instance is handed to the listener each time, so the next click overwrites what an earlier
     * call received.
     */
    private List<AttentionTableRequest.TableBean> list = null;

    public AttentionTableAdapter(Activity activity, @Nullable List<AttentionTableListResponse> data) {
        super(R.layout.layout_item_attention_table, data);
        this.mActivity = activity;
    }

    public void setAttentionTableListener(AttentionTableListener attentionTableListener) {
        this.mAttentionTableListener = attentionTableListener;
        list = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionTableListResponse item) {
        QMUILinearLayout popuLL = helper.getView(R.id.item_popu_running_service_root_ll);
        popuLL.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        String title = item.getPosition_name();
        // Flag "1" marks a group that is already attended. Its title gets the has_attention suffix
        // and its select-all box is hidden.
        boolean isSet = StringUtils.getStringText(item.getFlag()).equals("1");
        if (isSet) {
            title += mActivity.getString(R.string.has_attention);
        }
        helper.setText(R.id.item_title, title);
        // The select-all box is checked only when getPositionAllContent() is exactly 1.
        helper.setChecked(R.id.check_all, item.getPositionAllContent() == 1 ? true : false).setVisible(R.id.check_all, isSet ? false : true);
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        final CheckBox cb = helper.getView(R.id.check_all);
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.clear();
                boolean isChecked = cb.isChecked();
                List<AttentionTableListResponse.ListBean> list_data = item.getList();
                for (AttentionTableListResponse.ListBean list_data_bean : list_data) {
                    // Only tables whose status disagrees with the new box state are sent. Checking
                    // sends each table with status <= 0 as TableBean(1, id), and unchecking sends
                    // each with status > 0 as TableBean(0, id). For example, statuses [1, 0, 2]
                    // with the box checked send just the middle table with value 1.
                    if ((!isChecked && list_data_bean.getStatus() > 0) || (isChecked && list_data_bean.getStatus() <= 0))
                        list.add(new AttentionTableRequest.TableBean(isChecked ? 1 : 0, list_data_bean.getTable_id()));
                }
                mAttentionTableListener.onCheckChange(list);
            }
        });

        // A new nested adapter is built on every bind and given the group's flag, so its rows
        // follow the same editable or grayed rule as the group.
        AttentionTableItemAdapter attentionTableItemAdapter = new AttentionTableItemAdapter(mActivity, item.getFlag(), item.getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(attentionTableItemAdapter);
        // The listener is forwarded only when one is set; without it, the nested rows' count
        // clicks and checkbox toggles report nothing.
        if (null != mAttentionTableListener) {
            attentionTableItemAdapter.setAttentionTableListener(mAttentionTableListener);
        }

    }

}
