/*
 * Binds finished take-away orders into cards, using one of three row layouts chosen by a status
 * fixed at construction. Each row shows the order number, creation time and a whole-card click
 * target. Status 0 adds a pickup or delivery time with a matching title and the completion time.
 * Status 1 adds completion and receipt times with a location target. Status 2 shows the same times
 * with a comment target.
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

public class TakeAwayDoneOrderAdapter extends BaseQuickAdapter<TakeAwayOrderResponse, BaseViewHolder> {
    private Activity mActivity = null;
    /**
     * Branch selector for convert. It is 0 when the two-argument constructor is used.
     */
    private int status = 0;

    public TakeAwayDoneOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data) {
        super(R.layout.layout_item_takeaway_done_order,data);
        mActivity = act;
    }

    public TakeAwayDoneOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data, int status) {
        // Sets the row layout after super. A status outside 0 to 2 keeps the default layout and
        // skips the status-specific binding.
        super(data);
        int layoutResId = R.layout.layout_item_takeaway_done_order;
        switch (status) {
            case 0:
                layoutResId = R.layout.layout_item_takeaway_done_order;
                break;
            case 1:
                layoutResId = R.layout.layout_item_takeaway_done_order1;
                break;
            case 2:
                layoutResId = R.layout.layout_item_takeaway_done_order2;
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
        if (StringUtils.isNotEmpty(item.getCreate_time())) {
            String order_time_show = String.format(mActivity.getString(R.string.order_time_model), TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getCreate_time()));
            helper.setText(R.id.item_order_time,order_time_show);
        }
        helper.addOnClickListener(R.id.ll_content_layout);

        switch (status) {
            case 0:
                // Delivery type "18" switches both the displayed time and its title to the
                // store-delivery variants.
                boolean isHasDelivery = false;
                if (StringUtils.isNotEmpty(item.getDelivery_type()) && "18".equals(item.getDelivery_type())) {
                    isHasDelivery = true;
                }
                // The time falls back in order: formatted get_goods_time, replaced by the delivery
                // time for type "18", then raw pay_time if the result is empty. For example, type
                // "18" whose delivery time yields an empty string shows pay_time unformatted.
                String get_goods_time = TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getGet_goods_time());
                if (isHasDelivery) {
                    get_goods_time = PayType.getDlyTime(item.getDelivery_time());
                }
                if (StringUtils.isEmpty(get_goods_time)) {
                    get_goods_time = StringUtils.getStringText(item.getPay_time());
                }
                String title = mActivity.getString(R.string.get_goods_time);
                if (isHasDelivery) {
                    title = mActivity.getString(R.string.store_delivery_time);
                }
                helper.setText(R.id.item_get_goods_title,title)
                    .setText(R.id.item_get_goods_time, get_goods_time)
                    .setText(R.id.item_complete_time, TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getReach_time()))
                    .addOnClickListener(R.id.item_order_location);

                break;

            case 1:
                helper.addOnClickListener(R.id.item_order_location);
                if (StringUtils.isNotEmpty(item.getReach_time())) {
                    helper.setText(R.id.item_complete_time, TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getReach_time()));
                }
                if (StringUtils.isNotEmpty(item.getCheck_time())) {
                    // check_time is shown as received, without the date formatting applied to
                    // reach_time.
                    helper.setText(R.id.item_receive_time,item.getCheck_time());
                }
                break;
            case 2:
                // Only status 2 registers the comment target, and it does not register the
                // location target that status 1 uses.
                helper.addOnClickListener(R.id.item_look_coment);
                if (StringUtils.isNotEmpty(item.getReach_time())) {
                    helper.setText(R.id.item_complete_time, TimeUtils.longDateWithTime2EnglishTimeNoYear(item.getReach_time()));
                }
                if (StringUtils.isNotEmpty(item.getCheck_time())) {
                    helper.setText(R.id.item_receive_time,item.getCheck_time());
                }
                break;

        }
    }
}
