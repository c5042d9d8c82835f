package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvolio.waiter.R;
import com.alvolio.waiter.net.response.SupportDep;
import com.alvolio.waiter.util.StringUtils;

import java.util.List;

/**
 * 支持部门: one cell per department with its check mark. The mark shows only the bean's check
 * ("1" picked); the host flips it on the item click.
 */
public class SupportAdapter extends BaseQuickAdapter<SupportDep, BaseViewHolder> {
    private Activity mActivity = null;

    public SupportAdapter(Activity activity, @Nullable List<SupportDep> data) {
        super(R.layout.layout_item_support_dep, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportDep item) {
        helper.setText(R.id.item_name, StringUtils.getStringText(item.getDep_name()))
                .setImageResource(R.id.item_check, "1".equals(item.getCheck()) ? R.mipmap.icon_normal_check_true : R.mipmap.icon_normal_check_false);
    }
}
