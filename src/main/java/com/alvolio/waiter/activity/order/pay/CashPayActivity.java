/*
 * Cash payment screen with two modes chosen from the launching intent: paying an order's
 * outstanding amount, or settling a member recharge. initTitle reads the extras, and initView sets
 * the amount due (aftTotal) from either the recharge amount or the "cashleftdeal" server reply.
 * After that, initListener attaches the text watcher that drives the change display. Each edit of
 * the tendered amount is debounced through mHandler, which calls setMoney to recompute change into
 * balanceMoney. Confirm requires the tender to cover aftTotal, may open a connected cash drawer,
 * and then posts a cash payment, opens credit confirmation, or submits a member recharge.
 */
package com.alvolio.waiter.activity.order.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ficat.easyble.BleDevice;
import com.ficat.easyble.BleManager;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.CreditBean;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberRechargeSuccessResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomBottomLeftDelSheet;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/cash/pay/activity")
public class CashPayActivity extends BaseVcActivity {

    private boolean isFromDeviceList = false;
    @BindView(R.id.topBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_total_price)
    TextView itemTotalPrice;
    @BindView(R.id.et_content)
    InputFromEndDecimalEditText etContent;
    @BindView(R.id.item_balance)
    TextView itemBalance;
    @BindView(R.id.btn_sure)
    QMUIRoundButton btnSure;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_left_del)
    TextView itemLeftDel;
    private BleManager manager;

    private OrderDetailResponse mOrderDetailResponse = null;
    /**
     * Parsed from the input box by setMoney, compared against aftTotal on confirm, and sent as the
     * paid amount by cashPay and memberRecharge.
     */
    private float totalMoney = 0f;//支付的实收的现金
    /**
     * Never negative: setMoney sets it to 0 whenever the tender does not exceed aftTotal.
     */
    private float balanceMoney = 0f;//找零
    /**
     * Set from the recharge amount in recharge mode, or from each successful cashleftdeal reply;
     * it stays 0 until one of those happens.
     */
    private float aftTotal = 0f;//支付的总额
    private String curentVipNum = "";
    /**
     * Position picked in the left-rounding sheet; sent as left_deal to cashleftdeal and as the
     * string parameter of cashpay while showLeftDel is on.
     */
    private int leftDelIndex = 0;//左抹零的选项
    /**
     * Decided in initView from stored business info; stays false in recharge mode.
     */
    private boolean showLeftDel = false;//是否启用了左抹零功能
    /**
     * Selects which intent extras are read, whether the left-rounding option can appear, and which
     * branch doAction takes.
     */
    private boolean isMemberRecharge = false;//是否是会员充值
    private String memberRechargeAmount = "";
    /**
     * When present in recharge mode, confirm forwards to the credit confirmation page instead of
     * calling the recharge API.
     */
    private CreditBean creditBean = null;
    private PayTypeBean payTypebean = null;
    private String freeAmout = "";
    private BleDevice curentDevices = null;

    //region 更新UI事件
    private static final int MESSAGE_PUBLISH_MONEY = -1235;
    //endregion 更新UI

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_pay;
    }

    @Override
    protected void initTitle() {
        // The top bar's back button goes through the same doOnBackPressed handling as the system
        // back key.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.bill_Cash));

        // A missing K_IS_MEMBER_RECHARGE extra defaults to false, meaning order payment mode.
        Intent intent = getIntent();
        this.isMemberRecharge = intent.getBooleanExtra("K_IS_MEMBER_RECHARGE", false);
        if (isMemberRecharge) {
            this.memberRechargeAmount = intent.getStringExtra("K_MEMBER_RECHARGE_AMOUNT");
            // A failing cast is only logged, and fields assigned after it keep their defaults; the
            // recharge amount is read before the try block, so it is unaffected.
            try {
                this.creditBean = (CreditBean) intent.getSerializableExtra("K_CODE");
                this.payTypebean = (PayTypeBean) intent.getSerializableExtra("K_STR3");
                this.freeAmout = intent.getStringExtra("K_STR1");
            } catch (Exception e) {
                Logger.d(e.getMessage());
            }
        } else {
            // If this extra is absent, initView sends no request and aftTotal stays 0.
            this.mOrderDetailResponse = (OrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");
            this.curentVipNum = intent.getStringExtra("K_CURENT_VIP_NUM");
        }
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending debounce message so setMoney does not run after the activity is
        // destroyed.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }


    @Override
    protected void initView() {
        this.regEvent = true;
        // initBlooth is checked again in onViewClicked before the cash drawer is opened.
        this.initBlooth = true;
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);

        // Placeholder until the due amount is known; no watcher is attached yet, so this text does
        // not schedule setMoney.
        etContent.setText("0.00");
        if (isMemberRecharge) {
            this.itemLeftDel.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(memberRechargeAmount)) {
                // An empty recharge amount leaves aftTotal at 0.
                aftTotal = StringUtils.formatMoneyFloat(memberRechargeAmount);
            }

            // The watcher is attached before the due amount is written into the box. Setting the
            // text therefore runs setMoney, which makes the default tender equal the due and the
            // change 0. For example, with a due of 25.5, setMoney gets totalMoney 25.5 and
            // balanceMoney 0.
            initListener();
            etContent.setText(StringUtils.formatMoneyNoPre(aftTotal));
        } else {
            this.showLeftDel = false;
            // Left-rounding is enabled only when the stored business info has left_deal equal to
            // "5"; missing info keeps it off.
            if (SPUtil.getBussinessInfo() != null && StringUtils.isNotEmpty(SPUtil.getBussinessInfo().getLeft_deal())) {
                this.showLeftDel = SPUtil.getBussinessInfo().getLeft_deal().equals("5");
            }

            itemLeftDel.setVisibility(showLeftDel ? View.VISIBLE : View.GONE);

            // With the option on, the first query asks for left_deal "0"; with it off, no
            // left_deal key is sent at all.
            if (mOrderDetailResponse != null) {
                //获取左抹零的金额
                getLeftDealTotal(mOrderDetailResponse.getStill_pay(), showLeftDel ? "0" : "");
            }
        }

    }

    /*
     *
     * 获取左抹零的金额
     * */
    private void getLeftDealTotal(final float orderPrice, final String leftDealType) {
        // The request always carries order_price and token, plus left_deal only when a non-empty
        // type is passed; the float the server returns becomes aftTotal.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("order_price", orderPrice);
        if(StringUtils.isNotEmpty(leftDealType)){
            hashMap.put("left_deal", leftDealType);
        }
        hashMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(hashMap, "cashleftdeal",
                new BaseVpObserver<BaseObj<Float>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Float> commonResponse) {
                        //成功返回数据
                        L.d("成功返回数据" + commonResponse.getData());
                        // Only code 1 counts as success; a null data field is ignored, so the
                        // previous due amount stays.
                        if (commonResponse.getCode() == 1) {
                            if (commonResponse.getData() != null) {
                                aftTotal = commonResponse.getData();

                                // Runs on every successful reply, so each pick from the sheet
                                // attaches another watcher. Every watcher removes and reposts the
                                // same message, so a text change still leads to a single setMoney
                                // call.
                                initListener();

                                // Guards against the bound field having been cleared before this
                                // asynchronous reply arrives.
                                if (etContent != null) {
                                    etContent.setText(StringUtils.formatMoneyNoPre(aftTotal));
                                }
                            }
                        } else {
                            ToastUtils.showTipsFail(mActivity, commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e(TAG, throwable.toString());
                        // On a network error only a timeout toast is shown; aftTotal keeps its old
                        // value.
                        ToastUtils.showTimeOut(mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initListener() {
        // Does nothing if any of the three bound views is missing.
        if (itemTotalPrice == null || etContent == null || itemBalance == null)
            return;

        itemTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(aftTotal));

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();
                // Debounce: each change cancels the pending message and reposts it 20 ms later, so
                // a burst of keystrokes recalculates once.
                mHandler.removeMessages(MESSAGE_PUBLISH_MONEY);
                mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_MONEY, 20);
            }
        });
    }

    private void setMoney() {
        // Change is tender minus due, floored at 0. For example, due 18.40 and tender 20 give
        // about 1.60 before formatting, while tender 15 gives 0.
        String content = etContent.getText().toString().trim();

        // Empty input zeroes the change but leaves totalMoney at its last parsed value.
        if (StringUtils.isNotEmpty(content) && content.length() > 0) {
            totalMoney = StringUtils.formatMoneyFloat(content);
            if (totalMoney > aftTotal) {
                balanceMoney = totalMoney - aftTotal;
            } else {
                balanceMoney = 0;
            }
        } else {
            balanceMoney = 0;
        }

        itemBalance.setText(StringUtils.formatMoneyNoPreWithRegx(balanceMoney));
    }

    /**
     * Built during construction, so it posts to the main thread that creates the activity, where
     * setMoney may update views.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PUBLISH_MONEY:
                    setMoney();
                    break;
            }

            // Every handled message also closes the base class's dialog if it is showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the annotated fields and click handlers through CashPayActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onEvent(BaseEventbusBean messageEvent) {
        super.onEvent(messageEvent);
    }


    private void doAction() {
        // Recharge mode goes to credit confirmation when a credit record was passed, and to the
        // recharge API otherwise; order mode posts a cash payment.
        if (isMemberRecharge) {
            if (this.creditBean != null) {
                toCredit();
            } else {
                memberRecharge();
            }
        } else {
            cashPay();
        }
    }

    private void toCredit() {
        // Forwards the credit record, free amount, recharge amount and pay type to the credit
        // confirmation page. Each value keeps the key it arrived under, and the recharge amount
        // goes as K_STR2. This screen is not finished.
        ARouter.getInstance().build("/credit/pay/confirm/activity")
                .withSerializable("K_CODE", this.creditBean)
                .withString("K_STR1", StringUtils.formatMoneyNoPre(this.freeAmout))
                .withString("K_STR2", StringUtils.formatMoneyNoPre(this.memberRechargeAmount))
                .withSerializable("K_STR3", this.payTypebean)
                .navigation();
    }

    private void memberRecharge() {
        MemberItem curentMember = SPUtil.getCurentMember();
        // Stops silently when no current member is stored.
        if (mActivity == null || curentMember == null)
            return;

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        hashMap.put("dep_name", SPUtil.getCurentDept().getDep_comp_name());
        hashMap.put("member_phone", curentMember.getPhone());
        hashMap.put("pay_method", 28);
        // Due, tender and change are sent as formatted strings. For example, due 100 and tender
        // 120 send 100, 120 and 20 in formatMoneyNoPre form.
        hashMap.put("recharge_amount", StringUtils.formatMoneyNoPre(aftTotal));
        hashMap.put("pay_amount", StringUtils.formatMoneyNoPre(totalMoney));
        hashMap.put("return_amount", StringUtils.formatMoneyNoPre(balanceMoney));
        hashMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(hashMap, "addMemRechargeWaiter",
                new BaseVpObserver<BaseObj<MemberRechargeSuccessResponse>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // The HUD opened here is closed in onComplete, which onError calls
                        // explicitly so it also closes on failure.
                        showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<MemberRechargeSuccessResponse> commonResponse) {
                        //成功返回数据
                        L.d("成功返回数据" + commonResponse.getData());
                        // Any code of 1 or more counts as success here, while the other two
                        // requests in this class accept only 1.
                        if (commonResponse.getCode() >= 1) {
                            MemberRechargeSuccessResponse memberRechargeSuccessResponse = commonResponse.getData();
                            if (memberRechargeSuccessResponse != null) {
                                memberRechargeSuccess(memberRechargeSuccessResponse);
                            }
                        } else {
                            ToastUtils.showTipsFail(mActivity, commonResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        L.e(TAG, throwable.toString());
                        ToastUtils.showTimeOut(mActivity);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideHUD();
                    }
                });
    }

    private void memberRechargeSuccess(MemberRechargeSuccessResponse memberRechargeSuccessResponse) {
        // Opens the recharge success page with the server response; this screen is not finished.
        ARouter.getInstance().build("/recharge/success/member/activity")
                .withSerializable("mMemberRechargeSuccessResponse", memberRechargeSuccessResponse)
                .navigation();
    }


    @OnClick({R.id.btn_sure, R.id.item_left_del})
    public void onViewClicked(View view) {
        // Taps on the same view within 800 ms are ignored.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) return;
        switch (view.getId()) {
            case R.id.btn_sure:
                // The tender must cover the due. For example, due 50.00 with tender 45.00 shows a
                // warning and stops.
                if (totalMoney < aftTotal) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.no_avaliable_money));
                    return;
                }

                // The drawer opens before the payment request is sent, so it opens regardless of
                // the request's outcome.
                if(initBlooth && ViewShowUtils.hasConnectBloothBox()){
                    openCashDrawer();
                }
                doAction();
                break;
            case R.id.item_left_del:
                // Closes the soft keyboard before the sheet is shown.
                KeyboardUtils.hideSoftInput(mActivity);
                showLeftDelSheet();
                break;
        }
    }

    private void cashPay() {
        if (mActivity == null) return;
        // Needs both an activity and a current table; otherwise nothing is sent.
        if (SPUtil.getCurentTabble() == null) return;

        // The request carries the table id and the tender, plus the chosen rounding index as a
        // string when left-rounding is on.
        ParamRequest paramRequest = new ParamRequest(SPUtil.getCurentTabble().getTable_id());
        paramRequest.setFloat_param(totalMoney);
        if (showLeftDel) {
            paramRequest.setStr_param("" + leftDelIndex);
        }

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.cashpay(paramRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                             @Override
                             protected void onStart() {
                                 super.onStart();
                             }

                             @Override
                             public void onNextSuccess(BaseObj<Object> commonResponse) {
                                 //成功返回数据
                                 L.d("成功返回数据" + commonResponse.getData());
                                 // On success, returns due, tender and change to the caller with
                                 // result code 10010 and closes. The due is sent as raw float
                                 // text, the other two formatted.
                                 if (commonResponse.getCode() == 1) {
                                     Intent intent = new Intent();
                                     intent.putExtra("content", aftTotal + "");
                                     intent.putExtra("totalMoney", StringUtils.formatMoneyNoPre(totalMoney));
                                     intent.putExtra("balanceMoney", StringUtils.formatMoneyNoPre(balanceMoney));
                                     setResult(10010, intent);
                                     finish();
                                 } else {
                                     ToastUtils.showTipsFail(mActivity, commonResponse.getMsg());
                                 }
                             }

                             @Override
                             public void onError(Throwable throwable) {
                                 L.e(TAG, throwable.toString());
                                 ToastUtils.showTimeOut(mActivity);
                             }

                             @Override
                             public void onComplete() {
                             }
                         }
                );

    }

    private void showLeftDelSheet() {
        CustomBottomLeftDelSheet.BottomSheetBuilder builder = new CustomBottomLeftDelSheet.BottomSheetBuilder(mActivity);
        // The sheet opens on the current choice. A pick stores the position and re-queries
        // cashleftdeal with it, which updates aftTotal and the input box.
        builder.setIndex(leftDelIndex)
                .setOnSheetItemClickListener(new CustomBottomLeftDelSheet.BottomSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int postion) {
                        leftDelIndex = postion;

                        if (CashPayActivity.this.mOrderDetailResponse != null) {
                            //获取左抹零的金额
                            getLeftDealTotal(CashPayActivity.this.mOrderDetailResponse.getStill_pay(), "" + leftDelIndex);
                        }
                    }

                }).build().show();
    }


}
