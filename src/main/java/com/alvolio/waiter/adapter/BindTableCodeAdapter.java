/*
 * Shows QR-code groups as shadowed cards, each titled by its flag string and holding a nested
 * BindTableCodeItemAdapter list. Taps on an entry's code text arrive as child clicks from the
 * nested adapter. They are filtered for rapid repeats, mapped back to the ListInfoBean at that
 * position, and passed to the optional BindTableListener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.BindTableListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.QRCodeListResponse;

import dev.utils.app.ClickUtils;

import java.util.List;

public class BindTableCodeAdapter extends BaseQuickAdapter<QRCodeListResponse, BaseViewHolder> {
    private Activity mActivity = null;
    private BindTableListener mBindTableListener = null;

    public BindTableCodeAdapter(Activity activity, @Nullable List<QRCodeListResponse> data) {
        super(R.layout.layout_item_bind_table_code, data);
        this.mActivity = activity;
    }

    public void setBindTableListener(BindTableListener bindTableListener) {
        this.mBindTableListener = bindTableListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QRCodeListResponse item) {
        QMUILinearLayout popuLL = helper.getView(R.id.item_popu_running_service_root_ll);
        popuLL.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        String title = item.getFlag();
        helper.setText(R.id.item_title, title);
        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new nested adapter and child-click listener are created on every bind, each holding
        // this group's item.
        BindTableCodeItemAdapter bindTableCodeItemAdapter = new BindTableCodeItemAdapter(mActivity, item.getList_info());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(bindTableCodeItemAdapter);
        bindTableCodeItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap on the same view id within 800 ms is dropped, so one quick double
                // press cannot trigger the action twice.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
                // The position indexes the group's own getList_info() list, which is the same list
                // given to the nested adapter.
                QRCodeListResponse.ListInfoBean bean = item.getList_info().get(position);
                if (null != mBindTableListener) {
                    mBindTableListener.onClickItem(bean);
                }
            }
        });

    }

}
