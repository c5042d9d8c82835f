/*
 * Binds each PointDishResponse to one row showing its type name, a full-width colon, and its
 * formatted text. The three-argument constructor uses a gray row layout when isDetail is true;
 * otherwise both constructors use the same standard layout.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.PointDishResponse;

import java.util.List;

public class AddPointAdapter extends BaseQuickAdapter<PointDishResponse, BaseViewHolder> {
    private Activity mActivity = null;
    private boolean isDetail = false;

    public AddPointAdapter(Activity activity, @Nullable List<PointDishResponse> data) {
        super(R.layout.item_point_add, data);
        this.mActivity = activity;
    }

    public AddPointAdapter(Activity activity, boolean isDetail, @Nullable List<PointDishResponse> data) {
        // The layout id is handed to the base class here, so the row style is fixed when the
        // adapter is built and nothing later in this class changes it.
        super(isDetail ? R.layout.item_point_add_gray : R.layout.item_point_add, data);
        this.isDetail = isDetail;
        this.mActivity = activity;
    }

    private void reloadData() {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PointDishResponse item) {
        helper.setText(R.id.po_name, item.getType_name() + "：");
        helper.setText(R.id.po_title, item.getFomatStr());
    }

}
