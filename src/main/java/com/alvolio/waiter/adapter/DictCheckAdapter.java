/*
 * A checkbox list of Dict entries, where each row shows the entry's name and checked state. The
 * checkbox is registered as a child click, so toggles are handled by the owner's item-child
 * listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

public class DictCheckAdapter extends BaseQuickAdapter<Dict, BaseViewHolder> {
    private Activity mActivity = null;

    public DictCheckAdapter(Activity activity, @Nullable List<Dict> data) {
        super(R.layout.layout_item_running_service_check, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Dict item) {
        helper.setText(R.id.item_check, StringUtils.getStringText(item.getName()));
        // The checked state is reapplied from the bean on every bind, so a recycled row never
        // shows another entry's state.
        helper.setChecked(R.id.item_check, item.getChecked());
        helper.addOnClickListener(R.id.item_check);
    }
}
