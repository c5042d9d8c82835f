/*
 * Shows each MenuInfo as a row with its dish name and price text, plus a tip marker shown only
 * when its count is above zero. Taps on the add button, title, price and the whole row all reach
 * the host as child clicks, so the host tells them apart by view id.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.helper.scanmenu.MenuInfo;

import java.util.List;

public class OcrMenuListAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    private Activity mActivity = null;

    public OcrMenuListAdapter(Activity mActivity, @Nullable List<MenuInfo> data) {
        super(R.layout.layout_item_ocr_menu_list, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        helper.setText(R.id.item_title, item.getDishname());
        helper.setText(R.id.item_price, item.getPrice1());
        helper.setVisible(R.id.item_tips, item.getCount() > 0);

        helper.addOnClickListener(R.id.item_add);
        helper.addOnClickListener(R.id.item_title);
        helper.addOnClickListener(R.id.item_price);
        helper.addOnClickListener(R.id.menu_item);

    }

}
