/*
 * Binds in-progress take-away orders into cards, with one of four row layouts picked by a status
 * fixed at construction. Every row gets the order number, creation time and a click target on the
 * whole card. By status, convert then adds: address, distance, delivery time, taker and acceptance
 * time with cancel and print actions (0); warning and start-delivery actions (1); rider, delivery
 * service and fee (2); or a switch between a delivery marker and a pickup time (3). All child
 * clicks reach the adapter's child-click listener in the hosting screen.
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

public class TakeAwayDoingOrderAdapter extends BaseQuickAdapter<TakeAwayOrderResponse, BaseViewHolder> {
    private Activity mActivity = null;
    /**
     * Picks the binding branch in convert. The two-argument constructor leaves it at 0.
     */
    private int status = 0;

    public TakeAwayDoingOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data) {
        super(R.layout.layout_item_takeaway_doing_order,data);
        mActivity = act;
    }

    public TakeAwayDoingOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data, int status) {
        // The layout goes into mLayoutResId after super, before any row is inflated. A status
        // outside 0 to 3 keeps the status-0 layout but gets no status-specific binding in convert.
        super(data);
        int layoutResId = R.layout.layout_item_takeaway_doing_order;
        switch (status) {
            case 0:
                layoutResId = R.layout.layout_item_takeaway_doing_order;
                break;
            case 1:
                layoutResId = R.layout.layout_item_takeaway_doing_order1;
                break;
            case 2:
                layoutResId = R.layout.layout_item_takeaway_doing_order2;
                break;
            case 3:
                layoutResId = R.layout.layout_item_takeaway_doing_order3;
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
        mRootView.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        helper.setText(R.id.item_order_num, StringUtils.getStringText(item.getOrder_id_show()));

        // The order-time label is written only when a creation time exists, using the same
        // order_time_model template as the other order adapters.
        if (StringUtils.isNotEmpty(item.getCreate_time())) {
            String order_time_show = String.format(mActivity.getString(R.string.order_time_model), TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getCreate_time()));
            helper.setText(R.id.item_order_time,order_time_show);
        }
        // The whole card is a click target in every status and is registered before the status
        // branch.
        helper.addOnClickListener(R.id.ll_content_layout);

        switch (status) {
            case 0:
                // Status 0 registers cancel, print-make-order and the distance label as click
                // targets. The distance label also shows the away text set below.
                helper.addOnClickListener(R.id.ll_cancel_order)
                        .addOnClickListener(R.id.ll_print_make_order)
                        .addOnClickListener(R.id.item_running_distance);
                helper.setText(R.id.item_running_time, PayType.getDlyTime(item.getDelivery_time()))
                   .setText(R.id.item_running_info, StringUtils.getStringText(item.getCust_address()))
                   .setText(R.id.item_running_distance, StringUtils.getStringText(item.getAway()))
                   .setText(R.id.item_order_user, PayType.getTaker(item.getWaiter_name()));
                // The acceptance time is preferred. When it is empty, pay_time is formatted in its
                // place.
                if(StringUtils.isNotEmpty(item.getAccept_time())){
                    helper.setText(R.id.item_ordered_time, TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getAccept_time()));
                }else{
                    helper.setText(R.id.item_ordered_time, TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getPay_time()));
                }

                break;
            case 1:
                // Status 1 adds warning and start-delivery targets but shows no taker or
                // acceptance time.
                helper.addOnClickListener(R.id.ll_cancel_order)
                        .addOnClickListener(R.id.ll_warning_order)
                        .addOnClickListener(R.id.ll_start_running)
                        .addOnClickListener(R.id.item_running_distance);
                helper.setText(R.id.item_running_time, PayType.getDlyTime(item.getDelivery_time()))
                        .setText(R.id.item_running_info, StringUtils.getStringText(item.getCust_address()))
                        .setText(R.id.item_running_distance, StringUtils.getStringText(item.getAway()));
                break;
            case 2:
                helper.addOnClickListener(R.id.ll_cancel_order)
                        .addOnClickListener(R.id.ll_warning_order)
                        .addOnClickListener(R.id.ll_print_tips)
                        .addOnClickListener(R.id.item_running_runer);
                // The rider cell reads "name / mobile", so "Sam" and "123" give "Sam / 123". The
                // cell is also registered as a click target.
                helper.setText(R.id.item_running_time, PayType.getDlyTime(item.getDelivery_time()))
                        .setText(R.id.item_running_runer, String.format("%s / %s", StringUtils.getStringText(item.getDelivery_ride_name()), StringUtils.getStringText(item.getDelivery_mobile())))
                        .setText(R.id.item_running_service, PayType.getDlyType(item.getDelivery_type()))
                        .setText(R.id.item_running_pay, StringUtils.formatMoneyNoPreWithRegx(item.getDelivery_fee()));
                break;
            case 3:
                // Delivery type "18" shows the has-delivery view and hides the pickup-time text.
                // Any other value, including an empty one, does the reverse.
                boolean isHasDelivery = false;
                if (StringUtils.isNotEmpty(item.getDelivery_type()) && "18".equals(item.getDelivery_type())) {
                    isHasDelivery = true;
                }

                helper.addOnClickListener(R.id.item_running_distance)
                        .addOnClickListener(R.id.item_order_location)
                        .setVisible(R.id.item_has_delivery,isHasDelivery)
                        .setVisible(R.id.item_get_goods_time,!isHasDelivery)
                        .addOnClickListener(R.id.item_has_delivery);
                helper.setText(R.id.item_running_info, StringUtils.getStringText(item.getCust_address()))
                        .setText(R.id.item_running_distance, StringUtils.getStringText(item.getAway()));
                // The whole pickup block is hidden when get_goods_time is empty, whatever the
                // toggle above set.
                if (StringUtils.isNotEmpty(item.getGet_goods_time())) {
                    helper.setText(R.id.item_get_goods_time, TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getGet_goods_time()))
                            .setVisible(R.id.item_get_goods_layout, true);
                }else{
                    helper.setVisible(R.id.item_get_goods_layout,false);
                }
                helper.setText(R.id.item_running_time, PayType.getDlyTime(item.getDelivery_time()));
                break;

        }
    }
}
