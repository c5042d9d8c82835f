package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

import java.util.List;

/**
 * Pay-type tiles showing the pay type's name. A disabled pay type is greyed. When built with
 * canSelect the tile whose bean is selected is highlighted; the host keeps the selected flags.
 * The whole tile is the child-click target.
 */
public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    private Activity mActivity = null;
    private boolean canSelect = false;

    public PayTypeAdapter(Activity activity, @Nullable List<PayTypeBean> data) {
        this(activity, data, false);
    }

    public PayTypeAdapter(Activity activity, @Nullable List<PayTypeBean> data, boolean canSelect) {
        super(R.layout.item_pay_type, data);
        this.mActivity = activity;
        this.canSelect = canSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        QMUILinearLayout layout = helper.getView(R.id.item_pay_type);
        layout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);

        int colorId = R.color.color303336;
        if (!item.isEnabled()) {
            colorId = R.color.colorUnAttention;
        } else if (canSelect && item.isSelected()) {
            colorId = R.color.colorhome;
        }
        helper.setText(R.id.item_pay_name, item.getPayName())
                .setTextColor(R.id.item_pay_name, mActivity.getResources().getColor(colorId));
        helper.addOnClickListener(R.id.item_pay_type);
    }
}
