/*
 * Binds e-wallet options as check boxes that act as a single choice. Each tap clears the selected
 * flag on every item in the list, sets it on the tapped item, then rebinds all rows so every check
 * box shows its item's flag.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.EWalletBean;

import java.util.List;

public class EWalletAdapter extends BaseQuickAdapter<EWalletBean, BaseViewHolder> {
    private Activity mActivity = null;

    public EWalletAdapter(Activity mActivity, @Nullable List<EWalletBean> data) {
        super(R.layout.item_type_e_wallet, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EWalletBean item) {
        CheckBox checkBox = helper.getView(R.id.item_check_type);
        checkBox.setChecked(item.isSelected());
        checkBox.setText(item.getDict());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null && mData.size() > 0) {
                    for (EWalletBean walletBean : mData) {
                        walletBean.setSelected(false);
                    }
                }
                item.setSelected(true);
                // A full refresh is needed because the previously checked row, which may be
                // anywhere in the list, must be redrawn unchecked.
                notifyDataSetChanged();
            }
        });
    }


}
