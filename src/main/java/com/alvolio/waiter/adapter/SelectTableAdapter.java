/*
 * Binds one card per position: each bind gives the card its rounded shadowed frame and title, then
 * builds a new four-column grid with its own adapter over that position's table list. The nested
 * adapter only shows table names; its item click maps the tapped index back into the same list and
 * passes that table on. The listener is a field read at tap time, so it can be set after rows are
 * bound, and taps do nothing while it is null.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.SelectTableListener;
import com.alvolio.waiter.net.response.AttentionTableListResponse;

import java.util.List;

/**
 * One card per position with a grid of its tables. Tapping a table hands it to the
 * SelectTableListener.
 */
public class SelectTableAdapter extends BaseQuickAdapter<AttentionTableListResponse, BaseViewHolder> {
    private Activity mActivity = null;
    /**
     * Optional; a null listener makes table taps do nothing.
     */
    private SelectTableListener mSelectTableListener = null;

    public SelectTableAdapter(Activity activity, @Nullable List<AttentionTableListResponse> data) {
        super(R.layout.layout_item_select_table, data);
        this.mActivity = activity;
    }

    public void setSelectTableListener(SelectTableListener selectTableListener) {
        this.mSelectTableListener = selectTableListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionTableListResponse item) {
        QMUILinearLayout popuLL = helper.getView(R.id.item_popu_running_service_root_ll);
        // Radius and elevation come from the shared constants; the third argument is the shadow's
        // alpha.
        popuLL.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        helper.setText(R.id.item_title, item.getPosition_name());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The inner grid leaves scrolling to the outer list, so the cards scroll as one.
        recyclerView.setNestedScrollingEnabled(false);
        // A fresh layout manager and adapter on every bind, because a recycled card may have shown
        // another position's tables.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        BaseQuickAdapter<AttentionTableListResponse.ListBean, BaseViewHolder> tableAdapter =
                new BaseQuickAdapter<AttentionTableListResponse.ListBean, BaseViewHolder>(R.layout.layout_item_select_table_item, item.getList()) {
                    @Override
                    protected void convert(BaseViewHolder tableHelper, AttentionTableListResponse.ListBean table) {
                        tableHelper.setText(R.id.item_table_name, table.getTable_name());
                    }
                };
        // position indexes the same list the nested adapter shows, so it is the tapped table.
        tableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked on each tap, not at bind time.
                if (null != mSelectTableListener) {
                    mSelectTableListener.onTableSelect(item.getList().get(position));
                }
            }
        });
        recyclerView.setAdapter(tableAdapter);
    }
}
