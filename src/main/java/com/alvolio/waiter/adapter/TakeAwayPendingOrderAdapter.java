/*
 * Binds orders waiting for acceptance into cards and runs a per-second countdown on them. convert
 * shows the order number, creation time, delivery details, totals and the remaining confirm time.
 * setDelaySecond decrements each order's remaining time, drops orders that reach zero, posts the
 * new count over EventBus and refreshes the list. Both work on the same order objects held in the
 * adapter's data list, so each refresh shows the decremented values.
 */
package com.alvolio.waiter.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TakeAwayPendingOrderAdapter extends BaseQuickAdapter<TakeAwayOrderResponse, BaseViewHolder> {
    private Activity mActivity = null;

    public TakeAwayPendingOrderAdapter(Activity act, @Nullable List<TakeAwayOrderResponse> data) {
        super(R.layout.layout_item_takeaway_pending_order,data);
        mActivity = act;
    }


    /**
     * Scratch list that setDelaySecond reuses to collect the surviving orders. It is cleared at
     * the start of each call.
     */
    private List<TakeAwayOrderResponse> tempList = new ArrayList<>();
    /**
     * Each call takes one off out_time_confirm for every order and keeps only those still above
     * zero. For example, remaining values 3 and 1 become 2 and 0, so one order stays and 1 is
     * posted under code 10026. With an empty list nothing changes and no event is posted.
     */
    public void setDelaySecond(){
        if(mData.size() > 0){
            tempList.clear();
            for (TakeAwayOrderResponse bean : mData) {
                int delayTime = bean.getOut_time_confirm();
                delayTime --;
                bean.setOut_time_confirm(delayTime);
                if(delayTime > 0){
                    tempList.add(bean);
                }
            }
            // Refilling mData in place keeps the same list instance that the base adapter renders.
            mData.clear();
            mData.addAll(tempList);
            EventBus.getDefault().post(new BaseEventbusBean<>(10026, Integer.valueOf(mData.size())));
            notifyDataSetChanged();
        }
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
        helper.setText(R.id.item_running_time, PayType.getDlyTime(item.getDelivery_time()))
            .setText(R.id.item_running_info, StringUtils.getStringText(item.getCust_address()))
            .setText(R.id.item_running_distance, StringUtils.getStringText(item.getAway()))
            .setText(R.id.item_dish_total_amount, StringUtils.formatMoneyNoPre(item.getTotal_price()+""))
            .setText(R.id.item_receive_amount, StringUtils.formatMoneyNoPre(item.getIs_pay()+""));
        helper.addOnClickListener(R.id.ll_content_layout)
            .addOnClickListener(R.id.ll_cancel_order)
            .addOnClickListener(R.id.ll_receive_order)
            .addOnClickListener(R.id.item_running_distance);
        // secondTime2MinuteSecond formats out_time_confirm as minutes and seconds, and
        // setDelaySecond lowers that value on each call.
        String delayTime = TimeUtils.secondTime2MinuteSecond(item.getOut_time_confirm());
        helper.setText(R.id.item_running_time_limit, delayTime);
    }
}
