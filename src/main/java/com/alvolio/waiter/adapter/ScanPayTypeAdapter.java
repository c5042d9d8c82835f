/*
 * Binds payment-method tiles as rounded cards with a shadow, each showing the method's icon, and
 * sends tile clicks to the adapter's child-click listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.interfaces.QMLayoutConstance;

import java.util.List;

public class ScanPayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    private Activity mActivity = null;

    public ScanPayTypeAdapter(Activity activity, @Nullable List<PayTypeBean> data) {
        super(R.layout.item_scan_pay_type, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean item) {
        QMUILinearLayout layout = helper.getView(R.id.item_pay_type);
        // Uses the shared radius and elevation constants with a shadow alpha of 0.08.
        layout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);

        ImageView payImg = helper.getView(R.id.item_icon);
        // getIcon() is passed to setImageResource, so it must be a drawable resource id.
        payImg.setImageResource(item.getIcon());

        // Registers the whole tile for the adapter's child-click callback, where the host handles
        // the chosen payment method.
        helper.addOnClickListener(R.id.item_pay_type);
    }

}
