/*
 * Shows a customer's refund request for a takeaway order and lets the waiter reject or accept it.
 * The order arrives as a serialized TakeAwayOrderResponse under the extra "K_ORDER_ID". initData
 * fills in the status text, request time, amount, reason, optional images and the refunded dishes.
 * Reject opens the reject screen. Accept first asks for confirmation, then sends agreeRefundOrder
 * with rec_sts "13". On success, a result dialog closes the screen either by tap or by a 2-second
 * Handler message, and every exit path clears pending messages first.
 */
package com.alvolio.waiter.activity.takeaway;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.TakeAwayBackDishListAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomImageTitleTipsDialog;
import com.alvolio.waiter.widget.CustomNineGridLayout;
import com.alvolio.waiter.widget.CustomSureDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 功    能：申请退款的详情页面；
 */

@Route(path = "/back/money/detail/activity")
public class BackMoneyDetailActivity extends BaseVcActivity {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_order_status)
    TextView itemOrderStatus;
    @BindView(R.id.item_request_time)
    TextView itemRequestTime;
    @BindView(R.id.item_recycleview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_back_dish)
    LinearLayout llBackDish;
    @BindView(R.id.item_back_money_amount)
    TextView itemBackMoneyAmount;
    @BindView(R.id.item_back_money_reason)
    TextView itemBackMoneyReason;
    @BindView(R.id.item_back_money_reason_extral)
    TextView itemBackMoneyReasonExtral;
    @BindView(R.id.back_dish_file_img)
    CustomNineGridLayout backDishFileImg;
    @BindView(R.id.ll_back_dish_file)
    LinearLayout llBackDishFile;
    private TextView mRightBtn = null;
    /**
     * The order being shown. initData, the header button and both bottom buttons read it, so it
     * has to be set in initTitle before any of them run.
     */
    private TakeAwayOrderResponse item;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_cancel)
    TextView itemCancel;
    @BindView(R.id.item_confirm)
    TextView itemConfirm;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_money_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // The key is named "K_ORDER_ID", but it carries the whole order object, not an id.
        item = (TakeAwayOrderResponse) getIntent().getSerializableExtra("K_ORDER_ID");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.back_money_detail));

        // The text button inflated into the top bar's right side opens the full order detail.
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_text_red, null);
        mRightBtn.setText(getString(R.string.order_detail));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.rightMargin = (DensityUtils.dip2px(mActivity, 15));
        mTopBar.addRightView(mRightBtn, R.id.right_btn, params);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within ClickUtil's window are dropped so that the route is not
                // opened twice.
                if (ClickUtil.getInstance().isDoubleClick(v)) {
                    return;
                }
                // order_status stays 0 when rec_sts cannot be parsed; for example, "5" gives 5,
                // while a non-numeric value only logs the exception.
                int order_status = 0;
                try {
                    order_status = Integer.valueOf(StringUtils.getStringText(item.getRec_sts()));
                } catch (Exception e) {
                    Logger.d(e);
                }
                // The detail screen receives the order object, the parsed status and the display
                // order id.
                ARouter.getInstance().build("/take/away/order/detail/activity").withSerializable("K_ORDER_DATA", item)
                        .withInt("K_ORDER_TYPE", order_status).withString("K_ORDER_ID", item.getOrder_id_show()).navigation();
            }
        });
    }

    @Override
    protected void initView() {
        regEvent = true;
        // Applies the shared corner radius and shadow elevation to the card, with shadow alpha
        // 0.08.
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initDishListRecycle();
        initData();
    }

    private TakeAwayBackDishListAdapter mAdapter = null;
    private List<DishBean> mList = new ArrayList<>();

    private void initDishListRecycle() {
        mAdapter = new TakeAwayBackDishListAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void initData() {
        // doing_order_status1 is the fallback when rec_sts is empty or is not one of 5, 6, 17, 7
        // or 8. For example, "6" selects doing_order_status3, and "3" keeps doing_order_status1.
        int order_status = R.string.doing_order_status1;
        if (StringUtils.isNotEmpty(item.getRec_sts())) {
            int status = Integer.valueOf(item.getRec_sts());
            switch (status) {
                case 5: {
                    order_status = R.string.doing_order_status2;
                    break;
                }
                case 6: {
                    order_status = R.string.doing_order_status3;
                    break;
                }
                case 17: {
                    order_status = R.string.doing_order_status4;
                    break;
                }
                case 7: {
                    order_status = R.string.done_order_status1;
                    break;
                }
                case 8: {
                    order_status = R.string.done_order_status2;
                    break;
                }
            }
        }
        itemOrderStatus.setText(getString(order_status));

        // The refund apply time goes through StringUtils.getStringText before formatting, so a
        // missing value does not reach the formatter directly.
        itemRequestTime.setText(TimeUtils.longDateWithTime2EnglishTimeNoYear(StringUtils.getStringText(item.getRefund_apply_time())));
        itemBackMoneyAmount.setText(PayType.refundPrice(item.getRefund_price(), item.getTotal_price()));
        itemBackMoneyReason.setText(StringUtils.getStringText(item.getRefund_reason()));
        // The extra reason line is always blank on this screen.
        itemBackMoneyReasonExtral.setText("");

        // The image grid section is hidden when refund_images is null or empty; otherwise all URLs
        // go to the nine-grid view.
        if (item.getRefund_images() == null || item.getRefund_images().isEmpty()) {
            llBackDishFile.setVisibility(View.GONE);
        } else {
            llBackDishFile.setVisibility(View.VISIBLE);
            backDishFileImg.setUrlList(item.getRefund_images());
        }

        // The dish list is rebuilt from the values of dish_data. The keys are read but not used,
        // and row order follows the map's iteration order.
        mList.clear();
        if (item.getDish_data() != null) {
            Iterator it = item.getDish_data().entrySet().iterator();
            String key;
            DishBean value;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                key = (String) entry.getKey();
                value = (DishBean) entry.getValue();
                mList.add(value);
            }
        }
        // The dish section is shown only when there is at least one dish. The adapter is refreshed
        // because it was built over this same mList.
        if (mList.size() > 0) {
            llBackDish.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            llBackDish.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义——确认退款的dialog
     */
    private void showCustomSureDialog(final String price) {
        // The title embeds the already formatted price. Only the confirm button continues, calling
        // agreeRefundOrder with the same price string, while cancel does nothing.
        CustomSureDialog dialog = new CustomSureDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(String.format(getString(R.string.sure_back_money_model), price));
        dialog.setMsg(getString(R.string.agree_back_money_tips));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSureText(getString(R.string.sure_back_money));
        dialog.setShowCancel(true);
        dialog.setShowIvCancel(true);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                agreeRefundOrder(price);
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 自定义——成功退款的dialog
     */
    private CustomImageTitleTipsDialog mDialog = null;

    /**
     * mDialog is kept in a field so that backView can dismiss it. Besides tapping cancel, the
     * dialog closes itself through MESSAGE_TO_BACK after 2000 ms.
     */
    private void showCustomImageTitleDialog(final String price, int res) {
        mDialog = new CustomImageTitleTipsDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(price);
        mDialog.setImageRes(res);
        mDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {

            }

            @Override
            public void onClickCancel() {
                backView();
            }
        });
        mDialog.show();
        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_BACK, 2000);

    }

    /**
     * Both exit paths, the dialog cancel and the delayed message, end here. Removing every pending
     * message keeps the timer from calling backView a second time after a manual close.
     */
    private void backView() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        doOnBackPressed();
    }

    /**
     * This is the only message code handleMessage reacts to; any other what value is ignored.
     */
    private static final int MESSAGE_TO_BACK = 1010;
    /**
     * Built with the no-argument constructor, so the Handler uses the looper of the thread that
     * creates the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TO_BACK: {
                    backView();
                    break;
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending MESSAGE_TO_BACK so that the delayed back action cannot run after the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.item_cancel, R.id.item_confirm})
    public void onViewClicked(View view) {
        // Drops fast repeat taps before either the reject route or the confirm dialog opens.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The reject screen gets the display order id and type 12.
            case R.id.item_cancel:
                //拒绝退款
                ARouter.getInstance().build("/reject/back/money/activity")
                        .withString("K_ORDER_ID", StringUtils.getStringText(item.getOrder_id_show()))
                        .withInt("K_CURENT_TYPE", 12)//异常退单
                        .navigation();
                break;
            // Accepting first shows the confirmation dialog; the request is sent only from that
            // dialog's sure button.
            case R.id.item_confirm:
                //同意退款--需显示确认退款金额的dialog
                String price = StringUtils.formatMoneyNoPre(item.getRefund_price());
                showCustomSureDialog(price);
                break;
        }
    }

    private void agreeRefundOrder(final String price) {

        // Sends the customer's refund reason as exception_note, together with the order display
        // id, store id, delivery order id and token.
        final Map request = new HashMap();
        request.put("exception_note", item.getRefund_reason()); // 退款原因
        request.put("order_id_show", item.getOrder_id_show()); //订单展示号
        request.put("dep_id", item.getDep_id()); //门店id
        request.put("rec_sts", "13"); //同意退款的状态码
        request.put("delivery_custorder_id", item.getDelivery_custorder_id()); //网络订单号
        request.put("token", SPUtil.getToken());
        // Sent through sendRequest2 with the method name "agreeRefundOrder" and this map as the
        // body.
        HttpUtil.sendRequest2(request, "agreeRefundOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // Any code of 1 or more counts as success. For example, code 1 shows the success
                // dialog with the formatted price, and code 0 shows the server message.
                if (obj.getCode() >= 1) {
                    showCustomImageTitleDialog(String.format(getString(R.string.back_money_success_model), price), R.mipmap.zhifuchenggong);
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                L.e(TAG, t.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete so that the HUD is hidden after a failure as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });

    }

}
