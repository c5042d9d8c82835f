/*
 * Binds a list of discount entries into rows, each using layout_item_order_discount and passing
 * the entry's title and value to an ItemOrderDetailView.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.widget.ItemOrderDetailView;

import java.util.List;

public class OrderDiscountAdapter extends BaseQuickAdapter<DiscountItemBean, BaseViewHolder> {
    private Activity mActivity = null;

    public OrderDiscountAdapter(Activity context, @Nullable List<DiscountItemBean> data) {
        super(R.layout.layout_item_order_discount, data);
        this.mActivity = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscountItemBean orderMenuBean) {
        // Title and value are set on every bind, so a recycled row never keeps the text of a
        // previous entry.
        ItemOrderDetailView itemOrderDetailView = holder.getView(R.id.item_order_discount);

        itemOrderDetailView.setTitle(orderMenuBean.getTitle());
        itemOrderDetailView.setValue(orderMenuBean.getValue());
    }
}
