/*
 * Binds take-away orders into cards and picks one of three row layouts by a status set at
 * construction. The three-argument constructor maps status 0, 1 or 2 to a layout and keeps the
 * status. convert fills a shared header (order number, creation time, order-state text, map
 * marker), then by that status binds refund fields with agree and decline targets, refund fields
 * plus the refund time, or cancellation fields. Child click targets are registered on the adapter,
 * so the hosting screen handles them through its child-click listener.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.List;

public class TakeAwayAbnormalOrderAdapter extends BaseQuickAdapter<TakeAwayOrderResponse, BaseViewHolder> {
    private Activity mActivity = null;
    /**
     * Selects which field group convert binds. The two-argument constructor leaves it at 0, so
     * those rows bind the refund-request fields.
     */
    private int status = 0;

    /**
     * Uses the status-0 layout and leaves status at 0, which matches what convert binds for that
     * status.
     */
    public TakeAwayAbnormalOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data) {
        super(R.layout.layout_item_takeaway_abnormal_order,data);
        mActivity = act;
    }

    public TakeAwayAbnormalOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data, int status) {
        // No layout is passed to super. The id is assigned to mLayoutResId below, which the base
        // adapter reads when it inflates rows, so it has to be set before the list is shown.
        super(data);
        int layoutResId = R.layout.layout_item_takeaway_abnormal_order;
        // A status outside 0 to 2 keeps the default layout, and convert then binds only the shared
        // header for it.
        switch (status) {
            case 0:
                layoutResId = R.layout.layout_item_takeaway_abnormal_order;
                break;
            case 1:
                layoutResId = R.layout.layout_item_takeaway_abnormal_order1;
                break;
            case 2:
                layoutResId = R.layout.layout_item_takeaway_abnormal_order2;
                break;
        }
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }

        this.status = status;
        mActivity = act;
    }


    @Override
    protected void convert(BaseViewHolder helper, TakeAwayOrderResponse item) {
        QMUILinearLayout mRootView = helper.getView(R.id.ll_content_layout);
        // Rounds the card and gives it an elevation shadow at 0.08 alpha.
        mRootView.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        String order_time_show = "";
        // With an empty creation time the label gets an empty string instead of the filled-in
        // template.
        if (StringUtils.isNotEmpty(item.getCreate_time())) {
            order_time_show = String.format(mActivity.getString(R.string.order_time_model), TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getCreate_time()));
        }
        helper.setText(R.id.item_order_num, StringUtils.getStringText(item.getOrder_id_show()))
            .setText(R.id.item_order_time, order_time_show)
            .addOnClickListener(R.id.ll_content_layout);
        // This label is kept for an empty rec_sts or any code not listed. For example, rec_sts
        // "17" selects doing_order_status4 and also shows the map marker, which stays hidden for
        // every other code.
        int statusId = R.string.doing_order_status1;
        boolean showMap = false;
        if (StringUtils.isNotEmpty(item.getRec_sts())) {
            // rec_sts has to be a numeric string, because Integer.valueOf throws
            // NumberFormatException otherwise.
            switch (Integer.valueOf(item.getRec_sts())) {
                case 5:
                    statusId = R.string.doing_order_status2;
                    break;
                case 6:
                    statusId = R.string.doing_order_status3;
                    break;
                case 7:
                    statusId = R.string.done_order_status1;
                    break;
                case 8:
                    statusId = R.string.done_order_status2;
                    break;
                case 17:
                    statusId = R.string.doing_order_status4;
                    showMap = true;
                    break;
            }
        }
        helper.setText(R.id.item_order_status, mActivity.getString(statusId)).setVisible(R.id.item_location,showMap);
        String statusDesc = "";
        switch (status) {
            case 0:
                // The request time is written only when present. The received amount is formatted
                // from total_price, and the refund figure comes from PayType.refundPrice given
                // refund_price and total_price.
                if (StringUtils.isNotEmpty(item.getRefund_apply_time())) {
                    statusDesc = TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getRefund_apply_time());
                    helper.setText(R.id.item_request_time, statusDesc);
                }
                // Only this status registers the agree and decline buttons, in addition to the map
                // marker.
                helper.setText(R.id.item_receive_amount, StringUtils.formatMoneyNoPreWithRegx(item.getTotal_price()))
                    .setText(R.id.item_back_money_amount, PayType.refundPrice(item.getRefund_price(),item.getTotal_price()))
                    .setText(R.id.item_back_money_reason, StringUtils.getStringText(item.getRefund_reason()))
                    .addOnClickListener(R.id.ll_unagree)
                    .addOnClickListener(R.id.ll_agree)
                    .addOnClickListener(R.id.item_location);
                break;
            case 1:
                if (StringUtils.isNotEmpty(item.getRefund_apply_time())) {
                    statusDesc = TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getRefund_apply_time());
                    helper.setText(R.id.item_request_time, statusDesc);
                }
                helper.setText(R.id.item_receive_amount, StringUtils.formatMoneyNoPreWithRegx(item.getTotal_price()))
                    .setText(R.id.item_back_money_amount, PayType.refundPrice(item.getRefund_price(),item.getTotal_price()))
                    .setText(R.id.item_back_money_reason, StringUtils.getStringText(item.getRefund_reason()))
                    .addOnClickListener(R.id.item_location);

                // Reset so an order with no refund time gets an empty refund-time label instead of
                // the request time formatted above.
                statusDesc = "";
                if (StringUtils.isNotEmpty(item.getRefund_time())) {
                    statusDesc = TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getRefund_time());
                }
                helper.setText(R.id.item_back_money_time, statusDesc);
                break;
            case 2:
                // Cancellation rows use the cancel apply time. They show should_pay as the order
                // amount, is_pay as the received amount and exception_note as the reason.
                if (StringUtils.isNotEmpty(item.getCancel_apply_time())) {
                    statusDesc = TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getCancel_apply_time());
                    helper.setText(R.id.item_cancel_time, statusDesc);
                }
                helper.setText(R.id.item_order_amount, StringUtils.formatMoneyNoPreWithRegx(item.getShould_pay()))
                    .setText(R.id.item_receive_amount, StringUtils.formatMoneyNoPreWithRegx(item.getIs_pay()))
                    .setText(R.id.item_cancel_reason, StringUtils.getStringText(item.getException_note()))
                    .addOnClickListener(R.id.item_location);
                break;

        }
    }
}
