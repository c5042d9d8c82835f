/*
 * Shows the current shift's summary: a clock that ticks each second through mHandler, the
 * logged-in waiter's name from stored login data, and order and cash totals fetched from the
 * server. initView starts the clock, fills the name and requests the shift info. A successful
 * response is stored in mShiftInfoResponse, which is then read by three features: the cash
 * breakdown popup, the hand-over navigation and the print-before-logout step. Logging out runs
 * showDialog, then directLoginOut (server confirmation), then an optional printShift over WiFi or
 * AIDL, then loginOut, whose onComplete clears application data.
 */
package com.alvolio.waiter.activity.shift;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.ShiftInfoResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomTipsDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 交接班
 */
@Route(path = "/shift/activity")
public class ShiftActivity extends BaseVcActivity {

    /**
     * Identifies the clock tick message; handleMessage compares msg.what against it, and
     * setCurentTime is the only sender shown.
     */
    private static final int               MESSAGE_PUBLISH_TIME = -1234;
    @BindView(R.id.topBar)
    QMUITopBarLayout                       mTopBar;
    @BindView(R.id.item_curent_time)
    TextView                               itemCurentTime;
    @BindView(R.id.item_curent_employ)
    TextView                               itemCurentEmploy;
    @BindView(R.id.item_order_num)
    TextView                               itemOrderNum;
    @BindView(R.id.item_order_total_receive)
    TextView                               itemOrderTotalReceive;
    @BindView(R.id.item_has_receive_cash)
    TextView                               itemHasReceiveCash;
    @BindView(R.id.item_has_rect_amount)
    TextView                               itemHasRectAmount;
    @BindView(R.id.item_drawer_balance)
    TextView                               itemDrawerBalance;
    @BindView(R.id.item_checked)
    CheckBox                               itemChecked;
    @BindView(R.id.item_btn_left)
    TextView                               itemBtnLeft;
    @BindView(R.id.item_btn_center)
    TextView                               itemBtnCenter;
    @BindView(R.id.item_btn_right)
    TextView                               itemBtnRight;
    @BindView(R.id.right_view)
    View                                   rightView;
    @BindView(R.id.rl_layout_content)
    RelativeLayout                         rlLayoutContent;
    @BindView(R.id.item_cash_back_money_amount)
    TextView                               itemCashBackMoneyAmount;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout                           llBottomTitleMenu;
    @BindView(R.id.item_down)
    ImageView                              itemDown;
    @BindView(R.id.credit_order_total)
    TextView                               creditOrderTotal;
    @BindView(R.id.credit_layout)
    LinearLayout                           creditLayout;
    @BindView(R.id.credit_order_num)
    TextView                               creditOrderNum;
    private boolean                        isFromDeviceList     = false;
    private TextView                       mRightBtn            = null;
    /**
     * Epoch milliseconds shown by the clock. initView seeds it from Date, and each tick adds
     * exactly 1000 instead of re-reading the system clock, so the display counts delivered ticks.
     */
    private long                           curentLongTime       = 0;
    /**
     * Stays null until getShiftInfo gets a response with code >= 1 and non-null data. The popup,
     * the hand-over button and the logout print all read it, so each must cope with it still being
     * null.
     */
    private ShiftInfoResponse              mShiftInfoResponse   = null;
    /**
     * Created lazily, together with the three amount views below, by initTipsPopuWindow on the
     * first open of the breakdown.
     */
    private QMUIPopup                      mPopup               = null;
    private TextView                       itemShiftOrder       = null;
    private TextView                       itemShiftVipCharge   = null;
    private TextView                       itemCreditRepay      = null;
    /**
     * Both flags are set by initVis. The popup reads them only when it is first built, so later
     * changes do not alter its row visibility.
     */
    private boolean                        isMember             = false;
    private boolean                        isCredit             = false;
    /**
     * Each tick adds a second and calls setCurentTime, which posts the next tick, so the loop
     * reschedules itself until onDestroy clears the queue. Any message, tick or not, also
     * dismisses the inherited dialog if it is showing.
     */
    private Handler                        mHandler             = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_PUBLISH_TIME) {
                curentLongTime = curentLongTime + 1000;
                setCurentTime();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shift;
    }

    @OnClick({R.id.item_btn_left, R.id.item_btn_center, R.id.item_btn_right, R.id.item_down})
    public void onViewClicked(View view) {
        // Drops a second click on the same view within 800 ms, on top of the debounce that the
        // view binding already adds.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_btn_left:
                // 打开钱箱
                if (initBlooth) {
                    if (ViewShowUtils.hasConnectBloothBox()) {
                        openCashDrawer();
                    } else {
                        getBlueTooth(true);
                    }
                }
                break;
            case R.id.item_btn_center:
                // 退出登录
                showDialog();
                break;
            case R.id.item_btn_right:
                // 交接班
                ARouter.getInstance().build("/add/shift/activity")
                        .withBoolean("K_IS_PRINT", itemChecked.isChecked())
                        .withSerializable("K_CURENT_SHIFT_DETAIL", mShiftInfoResponse).navigation();
                break;
            case R.id.item_down:
                showTipsPopuWindow(view);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the breakdown popup. It builds the popup if it is missing, refreshes the three cash
     * amounts from the latest shift data, and then shows it anchored to the tapped view or
     * dismisses it. The arrow rotates to 180 on show, and the dismiss listener rotates it to 360.
     */
    private void showTipsPopuWindow(View view) {
        if (mPopup == null || itemShiftOrder == null || itemShiftVipCharge == null) {
            initTipsPopuWindow();
        }
        // The amounts are refreshed on every open, so a late or repeated fetch still shows current
        // figures. With no data yet, the text views keep whatever they held before.
        if (mShiftInfoResponse != null) {
            itemShiftOrder.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCash_sales_order_amount()));
            itemShiftVipCharge.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCash_member_card_recharge_amount()));
            itemCreditRepay.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCash_credit_repay_amount()));
        }
        if (!mPopup.isShowing()) {
            mPopup.show(rlLayoutContent, view);
            if (itemDown != null) {
                itemDown.animate().setDuration(500).rotation(180).start();
            }
        } else {
            mPopup.dismiss();
        }
    }

    @Override
    public void initTipsPopuWindow() {
        // Inflates the breakdown layout and keeps references to its three amount views. Member and
        // credit rows are hidden according to the flags from initVis. The popup gets a 5 dp top
        // margin and a -20 dp vertical offset when it opens below its anchor.
        mPopup = new QMUIPopup(mActivity, QMUIPopup.DIRECTION_BOTTOM);
        View viewText = View.inflate(mActivity, R.layout.layout_tips_vip_charge, null);
        itemShiftOrder = viewText.findViewById(R.id.item_shift_order);
        itemShiftVipCharge = viewText.findViewById(R.id.item_shift_vip_charge);
        itemCreditRepay = viewText.findViewById(R.id.item_credit_repay);
        viewText.findViewById(R.id.item_member_layout).setVisibility(isMember ? View.VISIBLE : View.GONE);
        viewText.findViewById(R.id.item_credit_layout).setVisibility(isCredit ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.topMargin = DensityUtils.dip2px(mActivity, 5);
        viewText.setLayoutParams(llParams);
        mPopup.setContentView(viewText);
        mPopup.setAnimStyle(4);
        mPopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -20));
        mPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (itemDown != null) {
                    itemDown.animate().setDuration(500).rotation(360).start();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending tick. Without this, the self-rescheduling loop would keep posting
        // messages after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        //开启eventbus监听
        regEvent = true;
        initBlooth = true;
        // Seeds the clock from the device time before setCurentTime first renders it.
        curentLongTime = new Date().getTime();
        // Order matters: initVis sets the member and credit flags before anything reads them, and
        // setCurentTime starts the one-second tick loop.
        initVis();
        setCurentTime();
        initMydata();
        getShiftInfo();
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.jiaojieban));
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_text, null);
        mRightBtn.setText(getString(R.string.record_shift));
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rl.rightMargin = DensityUtils.dip2px(mActivity, 15);
        mTopBar.addRightView(mRightBtn, R.id.right_btn, rl);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/record/shift/activity").navigation();
            }
        });
        getIntent();
    }

    private void initVis() {
        isMember = StringUtils.isEnableMember();
        isCredit = StringUtils.isEnableCredit();
        // The credit totals row on the main screen follows the same credit flag as the popup's
        // credit row.
        creditLayout.setVisibility(isCredit ? View.VISIBLE : View.GONE);
    }

    private void getShiftInfo() {
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<ShiftInfoResponse>() {
            @Override
            public Observable<BaseObj<ShiftInfoResponse>> selectM(ApiService apiService) {
                return apiService.getShiftInfo(new BaseRequest());
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<ShiftInfoResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<ShiftInfoResponse> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                // Any code of 1 or more counts as success. Success with null data leaves the
                // screen and mShiftInfoResponse unchanged.
                if (baseObj.getCode() >= 1) {
                    mShiftInfoResponse = baseObj.getData();
                    if (mShiftInfoResponse != null)
                        initData();
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete by hand so the loading HUD is also hidden on failure.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * 数据赋值
     */
    private void initData() {
        if (mActivity != null) {
            if (itemOrderNum != null) {
                itemOrderNum.setText(mShiftInfoResponse.getPaid_orders_count() + "");
                itemOrderTotalReceive.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getPaid_orders_amount()));
                creditOrderNum.setText(mShiftInfoResponse.getCredit_order_count() + "");
                creditOrderTotal.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCredit_order_amount()));
                itemHasReceiveCash.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCash_sales_amount()));
                itemCashBackMoneyAmount.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCash_refund_amount()));
                itemHasRectAmount.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getSettled_cash()));
                itemDrawerBalance.setText(StringUtils.formatMoneyNoPre(mShiftInfoResponse.getCash_balance()));
            }
        }
    }

    /**
     * 初始化信息数据
     */
    private void initMydata() {
        // Fills the waiter name from locally stored login data. If that data or its waiter info is
        // missing, the field keeps its layout text.
        LoginResponse userBean = SPUtil.getLoginInfo();
        if (userBean != null && userBean.getWaiter_info() != null) {
            LoginResponse.WaiterInfoBean mUserBean = userBean.getWaiter_info();
            itemCurentEmploy.setText(StringUtils.getStringText(mUserBean.getName()));
        }
    }

    /**
     * 设置当前时间
     */
    private void setCurentTime() {
        // Renders curentLongTime and posts exactly one delayed tick. Since only initView and the
        // tick handler call it, a single loop runs at a time.
        if (itemCurentTime != null) {
            itemCurentTime.setText(TimeUtils.getTimeNowEng(curentLongTime));
        }
        mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_TIME, 1000);
    }

    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {

    }

    /**
     * 退出登录
     */
    private void showDialog() {
        // Confirms the logout. Yes starts directLoginOut, and No, the only other way out because
        // outside touches are ignored, does nothing.
        CustomTipsDialog alertView = new CustomTipsDialog(mActivity);
        alertView.setSureText(getString(R.string.yes));
        alertView.setCancelText(getString(R.string.no));
        alertView.setMsg(getString(R.string.login_out_direct));
        alertView.setCanceledOnTouchOutside(false);
        alertView.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                //退出登录
                directLoginOut();
            }

            @Override
            public void onClickCancel() {
            }
        });
        alertView.show();
    }

    /**
     * Asks the server to confirm the logout before anything else. A code below 1 shows the server
     * message and leaves the user logged in.
     */
    private void directLoginOut() {
        BaseRequest mWaiterRequest = new BaseRequest();
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.directconfirm(mWaiterRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                // On success, with shift data loaded and the print box checked, the shift prints
                // and then the session ends; otherwise the session ends without a print.
                if (baseObj.getCode() >= 1) {
                    if (mShiftInfoResponse != null && itemChecked.isChecked()) {
                        // Stores the on-screen clock text as the shift time before printing.
                        mShiftInfoResponse.setShift_time(itemCurentTime.getText().toString().trim());
                        printShift(mShiftInfoResponse);
                    } else {
                        //退出登录
                        loginOut();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. If print setting 2 is on, the shift is
     * sent as JSON, with its dep_id and the session token, for a WiFi print; otherwise it is
     * printed through AIDL.
     */
    private void printShift(final ShiftInfoResponse mShiftInfoResponse) {
        if (mShiftInfoResponse != null) {
            if (SPUtil.getPrintSetting(2)) {
                Map<String, Object> paramsWifi = new HashMap<>();
                paramsWifi.put("dep_id", mShiftInfoResponse.getDep_id());
                paramsWifi.put("data", JSON.toJSONString(mShiftInfoResponse));
                paramsWifi.put("token", SPUtil.getToken());
                WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printShift", paramsWifi, new WifiPrintBackListener() {
                    @Override
                    public void onBack(BaseObj<Object> obj) {
                        // The WiFi path logs out only after a print reply with a positive code. On
                        // failure the message is shown and the session stays open.
                        if (obj.getCode() > 0) {
                            ToastUtils.showTipsSuccess(getString(R.string.print_success));
                            loginOut();
                        } else {
                            ToastUtils.showTipsFail(obj.getMsg());
                        }
                    }
                });
            } else {
                // The AIDL path logs out right after handing off the print, without waiting for
                // any result.
                AidlUtil.getInstance().printShift(mShiftInfoResponse);
                loginOut();
            }
        }
    }

    /**
     * Ends the server session without a HUD. Only a code of exactly 1 shows the success toast,
     * which is stricter than the >= 1 check used by the other requests here.
     */
    private void loginOut() {
        if (mActivity == null) {
            return;
        } else {
            BaseRequest mWaiterRequest = new BaseRequest();
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                    return apiService.loginOut(mWaiterRequest);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNextSuccess(BaseObj<Object> baseObj) {
                    L.d("成功返回数据" + baseObj.getData());
                    if (baseObj.getCode() == 1) {
                        if (mActivity != null) {
                            ToastUtils.showTipsSuccess(mActivity, mActivity.getString(R.string.login_out_success));
                        }
                    } else {
                        ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                    }
                }

                // Unlike the other two requests in this class, this onError does not call
                // onComplete, so clearData is not triggered from here.
                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                }

                @Override
                public void onComplete() {
                    // Clears the application's data once the logout request completes, whatever
                    // code it returned.
                    MainApplication.getInstance().clearData();
                }
            });
        }
    }
}
