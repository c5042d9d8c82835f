/*
 * Shows one balance entry per row with only its title, and forwards taps on the row container to
 * the adapter's item-child click listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.BalanceListResponse;

import java.util.List;

/**
 * 余额名称item
 */
public class WalletBalanceItemAdapter extends BaseQuickAdapter<BalanceListResponse, BaseViewHolder> {
    private Activity mActivity = null;
    public WalletBalanceItemAdapter(Activity activity, @Nullable List<BalanceListResponse> datas) {
        super(R.layout.layout_item_wallet_balance, datas);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceListResponse item) {
        helper.setText(R.id.item_title, item.getTitle());
        // Because ll_item is registered as a child view, taps arrive through the item-child click
        // listener, which passes the row position along.
        helper.addOnClickListener(R.id.ll_item);
    }
}
