/*
 * Lists the payment methods available for one order and carries a payment through to the success
 * dialog and the printouts. The method list comes from the server, is filtered by role permissions
 * and shown in a two-column grid. Tapping an entry opens another screen or, for the member card,
 * runs an SMS-code charge on this screen. Results return through onActivityResult (request codes
 * 10002 and 10004) or through events 10020 and 10035, and all of these reach printPayOrderDetail,
 * which fetches the completed order, shows a dialog and prints. Event 10036 instead rebuilds the
 * grid after a partial member payment, and the dialog buttons print make lists, clear the table or
 * return home through onBackHome.
 */
package com.alvolio.waiter.activity.order.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.order.ordering.PendingOrdersActivity;
import com.alvolio.waiter.adapter.PayTypeAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.PhoneCodeListener;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.interfaces.WifiPrintCallBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.request.CleanTableRequest;
import com.alvolio.waiter.net.request.CompleteOrderDetailRequest;
import com.alvolio.waiter.net.request.DepIdRequest;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.EWalletBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.PayTypeResponse;
import com.alvolio.waiter.net.response.PromotionBean;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.OrderMordeUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomMemberCardPartPaySuccessDialog;
import com.alvolio.waiter.widget.CustomMemberCardPaySuccessDialog;
import com.alvolio.waiter.widget.CustomPaySuccessDialog;
import com.alvolio.waiter.widget.PhoneCodeDialog;
import com.alvolio.waiter.widget.RepeatDialog;
import com.alvolio.waiter.widget.VerticalSureDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path. The caller supplies the table, the order detail, the
 * member number and the member amount as the extras read in initTitle.
 */
@Route(path = "/receive/type/activity")
public class ReceiveTypeActivity extends BaseVcActivity {
    /**
     * Bound by ButterKnife.bind in onCreate. initTitle gives the top bar its title and back
     * button, and the grid shows the payment methods.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_recycle)
    RecyclerView mRecyclerView;

    /**
     * Sub-method lists parsed in setPayList from the e_wallet JSON of server entries 3, 2 and 1. A
     * list is only replaced when its entry is shown, so a later rebuild that hides the entry keeps
     * the earlier list.
     */
    private List<EWalletBean> eWalletBeanList = null;
    private List<EWalletBean> scanWalletBeanList = null;
    private List<EWalletBean> bankCardBeanList = null;
    /**
     * Backing list of the adapter. It is created once in initRecycleView, then cleared and
     * refilled in place by setPayList so the adapter keeps the same list. Each entry's type is its
     * source index in allList, except the member card, which is 36.
     */
    private List<PayTypeBean> payList = null;
    private PayTypeAdapter mAdapter = null;
    /**
     * Order being paid, taken from the intent. It is replaced by the server's copy on event 10036,
     * and getLeftDealTotal edits it in place before a cash receipt.
     */
    private OrderDetailResponse mOrderDetailResponse = null;
    /**
     * Member number from the intent. It is forwarded to the cash, scan and member-card screens,
     * sent as str_param by setPayType and used as the phone by sendPhoneCode.
     */
    private String curentVipNum = "";
    private Tables mCurentTables = null;
    /**
     * Logo for local receipts, filled in by GetBitmapTask. It stays null until the download
     * finishes, or for good if the download fails.
     */
    private Bitmap mDeptLogo = null;
    private GetBitmapTask mGetBitmapTask = null;
    private boolean hasBind = false;
    private List<DiscountItemBean> dishDiscountList = new ArrayList<>();
    private List<DiscountItemBean> orderDiscountList = new ArrayList<>();
    /**
     * Shared by both full-payment success dialogs and created in initListener, so it reads
     * isTableMode at click time.
     */
    private CustomMsgDialogListener paySuccessDialogListener = null;
    private boolean useMember = false;
    private String memberPhone = "";
    /**
     * Intent extra, 0 when absent. A positive value enables the member-card entry even when VIP
     * charge is off.
     */
    private float memberAmount = 0;
    /**
     * Raw server list from getPayType. The click handler parses an entry's sub-list from it by
     * index, and event 10036 rebuilds the grid from it.
     */
    List<PayTypeResponse> allList;
    /**
     * Completed order detail fetched after payment. printmenu returns without printing while it is
     * null, and printInnerMake and getPrintListMap read it.
     */
    private CompleteOrderDetailResponse mPrintOrderDetailResponse = null;
    /**
     * Set by the success dialogs: true outside queue-mode style, where confirming the dialog
     * clears the table instead of printing.
     */
    private boolean isTableMode = false;
    public static final int MESSAGE_SHOW_PAY_PART_DIALOG = -1008;
    /**
     * Created on the activity's thread, so the part-payment dialog opens from a later message on
     * that thread rather than inside onEvent. onDestroy removes any message still queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MESSAGE_SHOW_PAY_PART_DIALOG) {
                showCustomMemberCardPartPaySuccessDialog();
            }
        }
    };

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_type;
    }

    @Override
    protected void initTitle() {
        // These extra keys must match what the caller sends. The same K_OEDER_DETAIL and
        // K_CURENT_VIP_NUM keys are used again when this screen forwards the order to the cash,
        // scan and member-card screens.
        Intent intent = getIntent();
        mCurentTables = (Tables) intent.getSerializableExtra("K_SELECT_TABLE");
        mOrderDetailResponse = (OrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");
        memberAmount = intent.getFloatExtra("memberAmount",0.0f);
        curentVipNum = intent.getStringExtra("K_CURENT_VIP_NUM");
        // Without an order, memberPhone stays empty, which leaves the member-card entry disabled.
        if (mOrderDetailResponse != null) {
            useMember = StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("1");
            memberPhone = StringUtils.getStringText(mOrderDetailResponse.getMember_phone());
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.receive_money));
    }

    @Override
    protected void initView() {
        regEvent = true;
        // Must run before getPayType, because setPayList clears payList and notifies mAdapter, and
        // both are created here.
        initRecycleView();
        getPayType();
        // Starts the logo download early so the logo can be ready when a local receipt prints.
        getBusinessInfo();
        initListener();
    }

    /**
     * Sure: in table mode, clear the table, which then returns home. Otherwise, when make lists
     * are not printed automatically, print them with auto return, or go straight home if no order
     * was given. Cancel always returns home.
     */
    private void initListener() {
        paySuccessDialogListener = new CustomMsgDialogListener() {

            @Override
            public void onClickSure() {
                if (isTableMode) {
                    if (mCurentTables != null) {
                        // If no table was passed, confirming in table mode does nothing more here.
                        clearTable(mCurentTables.getTable_id(), mOrderDetailResponse.getOrder_id_show());
                    }
                } else {
                    // In auto-print mode the dialog already printed the make lists when it opened,
                    // through printmenu(false), so sure only returns home.
                    if(!ViewShowUtils.showPrintMakeAuto()){
                        if (mOrderDetailResponse != null) {
                            printmenu(true);
                        } else {
                            onBackHome(true);
                        }
                    }else {
                        onBackHome(true);
                    }

                }
            }

            @Override
            public void onClickCancel() {
                onBackHome(true);
            }
        };
    }

    /**
     * Prints make lists for the completed order through WifiPrintUtil, then on the built-in
     * printer. If no dish passes the stricter filter, the user is asked whether to print again. In
     * that case the request is sent with "1" instead of "", and the wider filter picks the dishes.
     * isAutoJump decides whether the final onBackHome leaves the screen.
     */
    private void printmenu(boolean isAutoJump) {
        if (mPrintOrderDetailResponse == null) {
            return;
        }
        // Example: dish A with status 0 and dish B with status 1 and dish_cook 1 give a map
        // holding only A. If every dish is like B, the map is empty and the repeat prompt appears.
        Map<String, DishBean> printMap = getPrintListMap(false);
        if (printMap.size() == 0) {
            repeatDialog(new CustomMsgDialogListener() {

                @Override
                public void onClickSure() {
                    WifiPrintUtil.getInstance().printMakeList(mActivity, "1", mPrintOrderDetailResponse, new WifiPrintCallBackListener() {

                        @Override
                        public void onBack(BaseObj<List<String>> ab) {
                            // On success, the keys returned by the print call go to updatePrint,
                            // which returns home when its server call succeeds. On failure, the
                            // built-in printer is tried as a fallback and the screen goes home
                            // directly.
                            if (ab.getCode() > 0) {
                                ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.print_make_list_success));

                                // The repeat path uses the wider filter: every dish whose status
                                // is neither 2 nor 4.
                                Map<String, DishBean> printReList = getPrintListMap(true);
                                printInnerMake(printReList, false, isAutoJump);
                                updatePrint(mPrintOrderDetailResponse.getOrder_id_show(), ab.getData(), isAutoJump);
                            } else {
                                Map<String, DishBean> printReList = getPrintListMap(true);
                                printInnerMake(printReList, true, isAutoJump);
                                onBackHome(isAutoJump);
                            }
                        }
                    });

                }

                @Override
                public void onClickCancel() {
                    onBackHome(isAutoJump);
                }
            });
        } else {
            WifiPrintUtil.getInstance().printMakeList(mActivity, "", mPrintOrderDetailResponse, new WifiPrintCallBackListener() {

                @Override
                public void onBack(BaseObj<List<String>> ab) {
                    // Same handling as the repeat path, but the local copy uses the stricter map
                    // already built.
                    if (ab.getCode() > 0) {
                        ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.print_make_list_success));
                        printInnerMake(printMap, false, isAutoJump);
                        updatePrint(mPrintOrderDetailResponse.getOrder_id_show(), ab.getData(), isAutoJump);
                    } else {
                        printInnerMake(printMap, true, isAutoJump);
                        onBackHome(isAutoJump);
                    }
                }
            });
        }
    }

    /**
     * Builds a map from cart key to dish out of the completed order and writes each dish's key
     * into it. With isPrintForWifi false it keeps dishes with status 0, or with dish_cook 0 and a
     * status other than 2 or 4. With true it keeps every dish whose status is neither 2 nor 4.
     * Returns an empty map when dish_data is null. mPrintOrderDetailResponse must already be set,
     * which printmenu checks.
     */
    private Map<String, DishBean> getPrintListMap(boolean isPrintForWifi) {
        Map<String, DishBean> printMap = new HashMap<>();
        if (mPrintOrderDetailResponse.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : mPrintOrderDetailResponse.getDish_data().entrySet()) {
                String cartKey = entry.getKey();
                DishBean dish = entry.getValue();
                dish.setCartKey(cartKey);
                if (isPrintForWifi) {
                    if (dish != null) {
                        // Example: a dish with status 1 and dish_cook 1 is kept here but dropped
                        // by the other branch.
                        if (dish.getDish_status() != 2 && dish.getDish_status() != 4)
                            printMap.put(cartKey, dish);
                    }
                }else{
                    if(dish != null){
                        if(dish.getDish_status() == 0 ||
                            (dish.getDish_cook() == 0
                                && dish.getDish_status() != 2
                                && dish.getDish_status() != 4)){
                            printMap.put(cartKey, dish);
                        }
                    }
                }
            }
        }
        return printMap;
    }

    /**
     * Prints the given dishes on the built-in printer through AidlUtil. With isPrintForWifi true,
     * the print request has failed, so a missing connection or disabled inner printing shows a
     * warning. With false, those cases are skipped silently.
     */
    private void printInnerMake(Map<String, DishBean> printMap, boolean isPrintForWifi, boolean isAutoJump) {
        if(isPrintForWifi){
            if (!AidlUtil.getInstance().isConnect() ) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }

            if (!ViewShowUtils.showPrintInner(1) || mPrintOrderDetailResponse == null) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }
            AidlUtil.getInstance().printInnerList(1, mPrintOrderDetailResponse, printMap, "");
        }else{
            if (!ViewShowUtils.showPrintInner(1) || mPrintOrderDetailResponse == null) {
                return;
            }
            AidlUtil.getInstance().printInnerList(1, mPrintOrderDetailResponse, printMap, "");
        }
        // Only the failed-request path reports keys from here. On the other path the caller
        // already reports the keys returned by the print request.
        if (isPrintForWifi && AidlUtil.getInstance().isConnect() ) {
            List<String> dishKeyList = new ArrayList<>(printMap.keySet());
            updatePrint(mPrintOrderDetailResponse.getOrder_id_show(), dishKeyList, isAutoJump);
        }
    }

    /**
     * Does nothing unless isAutoJump is true, so printmenu(false) from an open dialog prints
     * without leaving. Otherwise it posts 10002, 10000 and 10032, then 10001 with the tab to show,
     * and finishes the activity.
     */
    private void onBackHome(boolean isAutoJump) {
        if (!isAutoJump) {
            return;
        }
        EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
        EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
        if (MainApplication.getOrderMode() == 0) {
            EventBus.getDefault().post(new BaseEventbusBean(10032, ""));
            // 切换到 menu
            EventBus.getDefault().post(new BaseEventbusBean(10001, R.id.tab_menu));
        } else {
            EventBus.getDefault().post(new BaseEventbusBean(10032, ""));
            // 切换到 首页
            EventBus.getDefault().post(new BaseEventbusBean(10001, R.id.tab_home));
        }
        finish();
    }

    private void initRecycleView() {
        payList = new ArrayList<>();
        mAdapter = new PayTypeAdapter(mActivity, payList);
        // Two columns over payList. Clicks come from child views through the child-click listener
        // below.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Ignores a second tap on the same view id within 800 ms, so one tap cannot open a
                // payment screen twice.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
                // 获取当前点击的类型
                PayTypeBean payTypeBean = payList.get(position);
                // Disabled entries are ignored without feedback: the id-111 entry after a partial
                // payment, and the member card when there is no member phone.
                if (payTypeBean != null && payTypeBean.isEnabled()) {
                    List<EWalletBean> curentPayTypeList;
                    // getType() is the entry's index in allList, so case 5 and default read their
                    // sub-list from allList at that index, and 36 is the member card. Although
                    // default comes before cases 3 to 0, it still applies only to unmatched types,
                    // meaning index 4 and indexes above 5.
                    switch (payTypeBean.getType()) {

                        case 36:

                            //会员支付

                            if (ViewShowUtils.isMemberPay()) {
                                selectVip();
                            } else {
                                // Without member-pay selection the member card screen opens
                                // directly, with no request code.
                                ARouter.getInstance().build("/member/card/receive/activity")
                                        .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse).withString("K_CURENT_VIP_NUM", curentVipNum).navigation();
                            }


                            break;
                        case 5:
                            //挂账的
                            PayTypeResponse credit_list_select = allList.get(payTypeBean.getType());
                            curentPayTypeList = JSON.parseArray(credit_list_select.getE_wallet(), EWalletBean.class);
                            // Request code 10004: onActivityResult reads payType and creditId and
                            // completes the payment in setPayType.
                            ARouter.getInstance().build("/credit/search/activity")
                                    .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse)
                                    .withSerializable("K_PAY_TYPE_LIST", (Serializable) curentPayTypeList)
                                    .withString("K_CURENT_VIP_NUM", curentVipNum).navigation(mActivity, 10004);
                            break;
                        default:
                            //外卖
                            PayTypeResponse takeAwary_list_select = allList.get(payTypeBean.getType());
                            curentPayTypeList = JSON.parseArray(takeAwary_list_select.getE_wallet(), EWalletBean.class);
                            // If the parsed sub-list is null or empty, nothing opens and only a
                            // log line is written.
                            if (curentPayTypeList != null && curentPayTypeList.size() > 0) {
                                ARouter.getInstance().build("/ewallet/activity")
                                        .withInt("K_IS_TAKE_AWARY", 5)
                                        .withInt("K_CURENT_TYPE", 0)
                                        .withSerializable("K_PAY_TYPE_LIST", (Serializable) curentPayTypeList).navigation(mActivity, 10004);
                            } else {
                                Logger.d("管家未设置 外卖等其他子集");
                            }
                            break;
                        case 3:
                            //电子钱包
                            if (eWalletBeanList != null && eWalletBeanList.size() > 0) {
                                // Uses the list cached by setPayList. It opens the same screen as
                                // the default case but with K_IS_TAKE_AWARY 4, and case 1 uses 1.
                                ARouter.getInstance().build("/ewallet/activity")
                                        .withInt("K_IS_TAKE_AWARY", 4)
                                        .withInt("K_CURENT_TYPE", 0)
                                        .withSerializable("K_PAY_TYPE_LIST", (Serializable) eWalletBeanList).navigation(mActivity, 10004);
                            } else {
                                Logger.d("管家未设置 电子支付子集");
                            }
                            break;
                        case 2:

                            //扫码收款
                            if (scanWalletBeanList != null && !scanWalletBeanList.isEmpty()) {
                                // Opened without a request code, so its result cannot arrive in
                                // onActivityResult.
                                ARouter.getInstance().build("/scan/receive/activity")
                                        .withSerializable("K_PAY_TYPE_LIST", (Serializable) scanWalletBeanList)
                                        .withInt("K_CURENT_TYPE", 0)
                                        .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse)
                                        .withString("K_CURENT_VIP_NUM", curentVipNum).navigation();
                            } else {
                                Logger.d("管家未设置 扫码收款子集");
                            }
                            break;
                        case 1:

                            //银行卡刷卡
                            if (mOrderDetailResponse == null || mOrderDetailResponse.getIs_pay() == null) {
                                return;
                            }
                            if (bankCardBeanList != null && bankCardBeanList.size() > 0) {
                                ARouter.getInstance().build("/ewallet/activity")
                                        .withInt("K_IS_TAKE_AWARY", 1)
                                        .withInt("K_CURENT_TYPE", 0)
                                        .withSerializable("K_PAY_TYPE_LIST", (Serializable) bankCardBeanList).navigation(mActivity, 10004);
                            } else {
                                Logger.d("管家未设置 银行卡子集");
                            }
                            break;

                        case 0:

                            //现金
                            ARouter.getInstance().build("/cash/pay/activity").withSerializable("K_OEDER_DETAIL", mOrderDetailResponse)
                                    .withString("K_CURENT_VIP_NUM", curentVipNum).navigation(mActivity, 10002);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Loads the payment methods for the current department and builds the grid. Without a
     * logged-in waiter no request is sent and the grid stays empty, without even the member card.
     * A code other than 1 or an empty list also leaves it empty.
     */
    private void getPayType() {
        final LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null) {
            final DepIdRequest request = new DepIdRequest(SPUtil.getCurentDept().getDep_ID());
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<PayTypeResponse>>() {
                @Override
                public Observable<BaseObj<List<PayTypeResponse>>> selectM(ApiService apiService) {
                    return apiService.getPayType(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<List<PayTypeResponse>>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    showHUD();
                }

                @Override
                public void onNextSuccess(BaseObj<List<PayTypeResponse>> objectBaseObj) {

                    L.d("成功返回数据" + objectBaseObj.getData());
                    if (objectBaseObj.getCode() == 1) {
                        allList = objectBaseObj.getData();
                        if (allList != null && !allList.isEmpty()) {
                            setPayList(allList,true);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                    // onError ends the stream, so onComplete is called directly to hide the HUD
                    // shown in onStart.
                    onComplete();
                }

                @Override
                public void onComplete() {
                    hideHUD();
                }
            });
        }
    }

    /**
     * Rebuilds payList from the server list. Positions 0 to 3 are fixed as cash, bank card, scan
     * and e-wallet, and each is shown only with its permission and an e_wallet that is neither
     * empty nor "[]". Positions 4 and up need only the e_wallet check. Example: with all
     * permissions, a 6-entry list whose position 1 holds "[]" yields types 0, 2, 3, 4, 5 and then
     * 36. isAllowCredit is true on the first load and false after a partial member payment.
     */
    private void setPayList(List<PayTypeResponse> list,boolean isAllowCredit) {
        payList.clear();
        // Cash keeps no sub-list, because its click opens the cash screen directly.
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_CASH.getKey()) && list.size() > 0 && StringUtils.isNotEmpty(list.get(0).getE_wallet()) && !"[]".equals(list.get(0).getE_wallet())) {
            payList.add(new PayTypeBean(0, list.get(0).getSort_id(), true, list.get(0).getName()));
        }
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_BANK_CARD.getKey()) && list.size() > 1 && StringUtils.isNotEmpty(list.get(1).getE_wallet()) && !"[]".equals(list.get(1).getE_wallet())) {
            payList.add(new PayTypeBean(1, list.get(1).getSort_id(), true, list.get(1).getName()));
            bankCardBeanList = JSON.parseArray(list.get(1).getE_wallet(), EWalletBean.class);
        }
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_SCAN.getKey()) && list.size() > 2 && StringUtils.isNotEmpty(list.get(2).getE_wallet()) && !"[]".equals(list.get(2).getE_wallet())) {
            payList.add(new PayTypeBean(2, list.get(2).getSort_id(), true, list.get(2).getName()));
            scanWalletBeanList = JSON.parseArray(list.get(2).getE_wallet(), EWalletBean.class);
        }
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_E_WALLET.getKey()) && list.size() > 3 && StringUtils.isNotEmpty(list.get(3).getE_wallet()) && !"[]".equals(list.get(3).getE_wallet())) {
            payList.add(new PayTypeBean(3, list.get(3).getSort_id(), true, list.get(3).getName()));
            eWalletBeanList = JSON.parseArray(list.get(3).getE_wallet(), EWalletBean.class);
        }


        if (list.size() > 4) {
            for (int i = 4; i < list.size(); i++) {
                if (StringUtils.isNotEmpty(list.get(i).getE_wallet()) && !"[]".equals(list.get(i).getE_wallet())) {
                    boolean enabled = true;
                    int sort = list.get(i).getSort_id();
                    // The entry with id 111 gets the fixed sort value 111. It is enabled only when
                    // credit is turned on and isAllowCredit is true; after a partial member-card
                    // payment (event 10036) the list is rebuilt with isAllowCredit false, which
                    // disables it.
                    if(list.get(i).getId() == 111){
                        boolean isEnableCredit = StringUtils.isEnableCredit();
                        enabled = isEnableCredit && isAllowCredit;
                        sort = 111;
                    }
                    payList.add(new PayTypeBean(i, sort, enabled, list.get(i).getName()));
                }
            }
        }

        //添加一个会员支付
        boolean isEnabled = StringUtils.isNotEmpty(memberPhone) && (ViewShowUtils.isVipCharge() || memberAmount > 0);
        // Always appended last with type and sort 36. Example: a member phone is set, VIP charge
        // is off and memberAmount is 0, so the entry is shown disabled.
        payList.add(new PayTypeBean(36, 36, isEnabled, getString(R.string.pay_member_card)));
        if (mAdapter != null) {
            // Redraws the grid after the in-place refill.
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Completes a payment chosen on a sub-method or credit screen by calling oderpayover with the
     * table, method type, credit user id, queue number and member number. mCurentTables must be
     * set, because its table id is read directly. On a positive code it fetches and prints the
     * completed order; otherwise it shows the server message and prints nothing. The order
     * parameter shadows the field of the same name.
     */
    private void setPayType(final int type, final String creditId, final OrderDetailResponse mOrderDetailResponse) {
        Map<String, Object> request = new HashMap<>();
        request.put("param", mCurentTables.getTable_id());
        request.put("param1", type);
        request.put("credit_user_id", creditId);
        request.put("queue_num", MainApplication.getQueue_num());
        request.put("str_param", StringUtils.getStringText(curentVipNum));
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.oderpayover(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> objectBaseObj) {

                L.d("成功返回数据" + objectBaseObj.getData());
                if (objectBaseObj.getCode() > 0) {
                    // The credit message is shown only when a credit id came back. Type -1 selects
                    // the normal success dialog, and PayType turns the numeric type into the
                    // receipt label.
                    printPayOrderDetail(StringUtils.isEmpty(creditId) ? "" : getString(R.string.credit_success), mDeptLogo, mOrderDetailResponse, PayType.getPayTypeName(type, ""), "", "", -1);
                } else {
                    // 支付失败不提交
                    ToastUtils.showTipsFail(objectBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * @param type -1 普通收款成功，0 会员卡收款成功
     */
    private void printPayOrderDetail(String creditSet, final Bitmap mDeptLogo, final OrderDetailResponse orderResponse, final String payType, final String totalMoney, final String balanceMoney, final int type) {
        // Without an order or an order id there is nothing to fetch, so no dialog or receipt
        // appears.
        if (orderResponse == null || StringUtils.isEmpty(orderResponse.getOrder_id_show())) {
            return;
        }
        CompleteOrderDetailRequest request = new CompleteOrderDetailRequest(orderResponse.getOrder_id_show());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<CompleteOrderDetailResponse>() {
            @Override
            public Observable<BaseObj<CompleteOrderDetailResponse>> selectM(ApiService apiService) {
                return apiService.getCompleteOrderDetail(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<CompleteOrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CompleteOrderDetailResponse> objectBaseObj) {
                L.d("成功返回数据" + objectBaseObj.getData());
                if (objectBaseObj.getCode() == 1) {
                    // Stored before the dialog opens, because in auto-print mode the dialog calls
                    // printmenu(false), which returns early while this field is null. Types other
                    // than -1 and 0 store the detail but show and print nothing.
                    mPrintOrderDetailResponse = objectBaseObj.getData();
                    if (mPrintOrderDetailResponse != null) {
                        if (type == -1) {
                            showCustomPaySuccessDialog(creditSet, StringUtils.formatMoneyNoPre(mPrintOrderDetailResponse.getTotal_price()));
                            // The receipt is printed from the fetched completed order, not from
                            // the order passed in.
                            printPayOrderDetail(mDeptLogo, mPrintOrderDetailResponse, payType, totalMoney, balanceMoney);

                        } else if (type == 0) {
                            showCustomMemberCardPaySuccessDialog(StringUtils.formatMoneyNoPre(mPrintOrderDetailResponse.getTotal_price()));
                            printPayOrderDetail(mDeptLogo, mPrintOrderDetailResponse, payType, totalMoney, balanceMoney);
                        }

                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, objectBaseObj.getMsg());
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
     * Prints the payment receipt. When print setting 3 is on, the order fields and amounts are
     * sent through WifiPrintUtil's printInvoice and the result is shown as a toast. Otherwise the
     * built-in printer prints locally with the logo, which is null if not yet downloaded, and with
     * the discount lists.
     */
    private void printPayOrderDetail(Bitmap bitmap, CompleteOrderDetailResponse mOrderDetailResponse, String payType, String totalMoney, String balanceMoney) {
        // Must come first, because the local branch reads the two discount lists that this call
        // rebuilds.
        initTotalDiscount(mOrderDetailResponse);
        if (SPUtil.getPrintSetting(3)) {
            Map<String, Object> map = new HashMap<>();
            map.put("dep_id", mOrderDetailResponse.getDep_id());
            map.put("dep_name", mOrderDetailResponse.getDep_name());
            map.put("order_id_show", mOrderDetailResponse.getOrder_id_show());
            map.put("table_id", mOrderDetailResponse.getTable_id());
            map.put("payType", payType);
            map.put("totalMoney", totalMoney);
            map.put("balanceMoney", balanceMoney);
            map.put("token", SPUtil.getToken());
            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printInvoice", map, new WifiPrintBackListener() {

                @Override
                public void onBack(BaseObj<Object> ab) {
                    if (ab.getCode() > 0) {
                        ToastUtils.showTipsSuccess(getString(R.string.print_success));

                    } else {
                        ToastUtils.showTipsFail(ab.getMsg());
                    }
                }
            });
        } else {
            AidlUtil.getInstance().printPayOrderDetail(bitmap, mOrderDetailResponse, payType, totalMoney, balanceMoney, dishDiscountList, orderDiscountList);
        }
    }

    /**
     * Splits the completed order's promotions into dish-level and order-level lines. Both lists
     * are cleared first so a later receipt does not repeat lines. Positive amounts get a leading
     * minus: a pmt_price of 5 gives "-" plus the formatted 5, while 0 gets no sign. An order-level
     * promotion named discount can add a note line in parentheses.
     */
    private void initTotalDiscount(CompleteOrderDetailResponse mDetailResponse) {
        dishDiscountList.clear();
        orderDiscountList.clear();
        String symbol = "-";
        if (mDetailResponse != null && mDetailResponse.getPromotions() != null && mDetailResponse.getPromotions().size() > 0) {
            for (PromotionBean mCurentBean : mDetailResponse.getPromotions()) {
                String dis_tag = StringUtils.getPromotionsTitle(mActivity, mCurentBean.getPmt_name());
                String pmt_type = mCurentBean.getPmt_type();
                float pmt_price = mCurentBean.getPmt_price();
                if (pmt_type.equals("dish")) {
                    dishDiscountList.add(new DiscountItemBean(dis_tag, (pmt_price > 0 ? symbol : "") + StringUtils.formatMoneyNoPreWithRegx(pmt_price)));
                } else {
                    orderDiscountList.add(new DiscountItemBean(dis_tag, (pmt_price > 0 ? symbol : "") + StringUtils.formatMoneyNoPreWithRegx(pmt_price)));
                    if (StringUtils.getStringText(mCurentBean.getPmt_name()).equals("discount")) {
                        String note = StringUtils.getDiscountNote(mActivity, mCurentBean);
                        if (StringUtils.isNotEmpty(note)) {
                            note = String.format("(%s)", note);
                            orderDiscountList.add(new DiscountItemBean(1, "", note));
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows the normal success dialog and speaks the amount. Outside queue-mode style it clears
     * the current table from preferences and sets isTableMode, so sure clears the table. The
     * -10000 events carry the simple names of PendingOrdersActivity and ReceivableMoneyActivity.
     * In auto-print mode make lists print at once through printmenu(false), which stays on this
     * screen; otherwise the sure button prints them.
     */
    private void showCustomPaySuccessDialog(String msg, String totalPrice) {
        // Reset on every call, because the shared dialog listener reads this flag.
        isTableMode = false;
        if (!OrderMordeUtils.showQueenModeStyle() && mActivity != null) {
            SPUtil.setCurentTabble(mActivity, null);
            isTableMode = true;
        }
        EventBus.getDefault().post(new BaseEventbusBean(-10000, PendingOrdersActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean(-10000, ReceivableMoneyActivity.class.getSimpleName()));
        // The events are posted even when mActivity is null; only the dialog is skipped.
        if (mActivity == null) {
            return;
        }
        CustomPaySuccessDialog dialog = new CustomPaySuccessDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDeptNmae(SPUtil.getCurentDept().getDep_comp_name());
        if (isTableMode) {
            dialog.setShowClearBtn(true);
        } else {
            if(ViewShowUtils.showPrintMakeAuto()){
                dialog.setBtnStr(getString(R.string.back_menu_list));
                dialog.setShowClearBtn(true);
                printmenu(false);
            }else {
                dialog.setBtnStr(getString(R.string.print_make_list));
                dialog.setShowClearBtn(true);
            }
        }
        dialog.setMsg(msg);
        dialog.setTotalPrice(totalPrice);
        dialog.setCustomMsgDialogListener(paySuccessDialogListener);
        // Once the activity is finishing, the dialog is not shown and nothing is spoken.
        if (mActivity != null && !mActivity.isFinishing()) {
            dialog.show();
            mActivity.speak(String.format(getString(R.string.voice_receive_success), totalPrice));
        }
    }

    /**
     * Same flow as showCustomPaySuccessDialog for a full member-card payment. It adds the member's
     * name, phone and grade label from the order, but has no department name, message or voice
     * prompt.
     */
    private void showCustomMemberCardPaySuccessDialog(String totalPrice) {
        isTableMode = false;
        if (!OrderMordeUtils.showQueenModeStyle() && mActivity != null) {
            SPUtil.setCurentTabble(mActivity, null);
            isTableMode = true;
        }
        EventBus.getDefault().post(new BaseEventbusBean(-10000, PendingOrdersActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean(-10000, ReceivableMoneyActivity.class.getSimpleName()));
        if (mActivity == null) {
            return;
        }
        CustomMemberCardPaySuccessDialog dialog = new CustomMemberCardPaySuccessDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        if (isTableMode) {
            dialog.setShowClearBtn(true);
        } else {
            if(ViewShowUtils.showPrintMakeAuto()){
                dialog.setBtnStr(getString(R.string.back_menu_list));
                dialog.setShowClearBtn(true);
                printmenu(false);
            }else {
                dialog.setBtnStr(getString(R.string.print_make_list));
                dialog.setShowClearBtn(true);
            }
        }
        dialog.setTotalPrice(totalPrice);
        if (mOrderDetailResponse != null) {
            String member_name = StringUtils.getStringText(mOrderDetailResponse.getMember_name());
            String member_phone = StringUtils.getStringText(mOrderDetailResponse.getMember_phone());
            String member_grade = StringUtils.getStringText(mOrderDetailResponse.getMember_grade());
            String member_grade_name = StringUtils.getStringText(mOrderDetailResponse.getMember_grade_name());
            dialog.setMemberName( member_name);
            dialog.setMemberPhone(member_phone);
            dialog.setMemberGrade(StringUtils.getMemberGrade(member_grade_name));
        }
        dialog.setCustomMsgDialogListener(paySuccessDialogListener);
        if (mActivity != null && !mActivity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shown after a partial member payment with the updated order's total, the amount paid so far
     * and the amount still due. Event 10036 replaced mOrderDetailResponse before the message was
     * queued.
     */
    private void showCustomMemberCardPartPaySuccessDialog() {
        if (mActivity == null) {
            return;
        }
        CustomMemberCardPartPaySuccessDialog dialog = new CustomMemberCardPartPaySuccessDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTotalPrice(StringUtils.formatMoneyNoPre(mOrderDetailResponse.getTotal_price()));
        dialog.setHasPay(StringUtils.formatMoneyNoPre(mOrderDetailResponse.getPay_type_amount()));
        dialog.setStillPay(StringUtils.formatMoneyNoPre(mOrderDetailResponse.getStill_pay()));
        // Both handlers are empty, so the user stays on the rebuilt grid to pay the rest.
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickSure() {
            }
        });
        if (mActivity != null && !mActivity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Yes/no prompt that printmenu uses when no dish passes the stricter filter. The listener
     * decides whether to reprint.
     */
    private void repeatDialog(CustomMsgDialogListener listener) {
        RepeatDialog dialog = new RepeatDialog(mActivity);
        dialog.setmTitle(getString(R.string.repeat_title));
        dialog.setSureText(getString(R.string.yes));
        dialog.setCancelText(getString(R.string.no));
        dialog.setMsg(getString(R.string.repeat_print));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(listener);
        if (mActivity != null && !mActivity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Asks the server to clear one table for this order, and only when a waiter is logged in. A
     * code other than 1 just shows the message, because onComplete returns home either way.
     * onError does not call onComplete here, so a network error leaves the user on this screen.
     */
    private void clearTable(int tableId, String orderIdShow) {
        final LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null) {
            final CleanTableRequest request = new CleanTableRequest();
            request.setDep_id(SPUtil.getCurentDept().getDep_ID());
            request.setComp_id(loginInfo.getWaiter_info().getCompany_id());
            request.setOrder_id_show(orderIdShow);
            List<CleanTableRequest.TableBean> list = new ArrayList<>();
            list.add(new CleanTableRequest.TableBean(tableId));
            request.setList(list);
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                    return apiService.cleanTable(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNextSuccess(BaseObj<Object> booleanBaseObj) {

                    L.d("成功返回数据" + booleanBaseObj.getData());
                    if (booleanBaseObj.getCode() != 1) {
                        ToastUtils.showTipsFail(mActivity, booleanBaseObj.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                }

                @Override
                public void onComplete() {
                    onBackHome(true);
                }
            });
        }
    }

    /**
     * Sends the printed dish keys for an order to the server. On code 1 it returns home if
     * isAutoJump is true; otherwise it shows the server message and stays.
     */
    private void updatePrint(String orderid, List<String> list, final boolean isAutoJump) {
        Map<String, Object> request = new HashMap<>();
        request.put("list", list);
        request.put("order_id", orderid);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.updatePrint(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> mLoginResponseBaseObj) {

                L.d("成功返回数据" + mLoginResponseBaseObj.getData());
                if (mLoginResponseBaseObj.getCode() == 1) {
                    onBackHome(isAutoJump);
                } else {
                    ToastUtils.showTipsFail(mActivity, mLoginResponseBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends totalAmount to cashleftdeal and treats the returned value as the new after_sst_price,
     * storing the difference as left_deal. Example: 10.03 before and 10.00 returned give left_deal
     * of about 0.03 and after_sst_price 10.00. Both are written into mOrderDetailResponse before
     * the cash receipt is fetched. A null data value does nothing.
     */
    private void getLeftDealTotal(final float totalAmount, final String totalMoney, final String balanceMoney) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_price", totalAmount);
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(map, "cashleftdeal", new BaseVpObserver<BaseObj<Float>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Float> mBooleanBaseObj) {
                L.d("成功返回数据" + mBooleanBaseObj.getData());
                if (mBooleanBaseObj.getCode() == 1) {
                    // 处理金额
                    if (mBooleanBaseObj.getData() != null) {
                        float after_sst_price = mBooleanBaseObj.getData();
                        // 优惠金额

                        float lft_deal_price = mOrderDetailResponse.getAfter_sst_price() - after_sst_price;
                        mOrderDetailResponse.setLeft_deal(lft_deal_price);
                        mOrderDetailResponse.setAfter_sst_price(after_sst_price);
                        printPayOrderDetail("", mDeptLogo, mOrderDetailResponse, getString(R.string.cash_payment), totalMoney, balanceMoney, -1);
                    }
                } else {
                    // 支付失败不提交
                    ToastUtils.showTipsFail(mActivity, mBooleanBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void getBusinessInfo() {
        // Starts the logo download only when the stored business info has a logo URL.
        BussinessResponse bussiness = SPUtil.getBussinessInfo();
        if (bussiness != null) {
            createDeptLogo(bussiness.getDep_logo());
        }
    }

    private void initHasBindWallet() {
        BaseRequest request = new BaseRequest();
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.checkbind(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> objectBaseObj) {

                L.d("成功返回数据" + objectBaseObj.getData());
                if (objectBaseObj.getCode() == 1) {
                    hasBind = true;
                } else {
                    ToastUtils.showTipsFail(objectBaseObj.getMsg());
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
            }
        });
    }

    private void createDeptLogo(String url) {
        if (StringUtils.isNotEmpty(url)) {
            // Kept in a field so onDestroy can cancel it.
            mGetBitmapTask = new GetBitmapTask();
            mGetBitmapTask.execute(url);
        }
    }

    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int type = event.getType();
        // 10020 carries the method type picked on the scan screen. The order is printed with that
        // type's name as a normal payment.
        if (10020 == type) {
            // 扫码点击支付方式
            int payType = (int) event.getObj();
            L.d(TAG, "scan pay type ===>payType=" + payType + ",typeName=" + PayType.getPayTypeName(payType, ""));
            if (mOrderDetailResponse == null) return;
            printPayOrderDetail("", mDeptLogo, mOrderDetailResponse, PayType.getPayTypeName(payType, ""), "", "", -1);
        } else if (10035 == type) {
            // 10035 is posted by payAllSuccess after a full member-card charge, and type 0 selects
            // the member-card dialog.
            if (mOrderDetailResponse == null) return;
            printPayOrderDetail("", mDeptLogo, mOrderDetailResponse, getString(R.string.pay_member_card), "", "", 0);
        } else if (10036 == type) {
            // 10036 comes from payPartSuccess with the server's updated order. It replaces the
            // current order and is forwarded as 10039. The grid is rebuilt with isAllowCredit
            // false, and the part-payment dialog is queued on mHandler.
            mOrderDetailResponse = (OrderDetailResponse) event.getObj();
            if (mOrderDetailResponse == null || mHandler == null) {
                return;
            }
            EventBus.getDefault().post(new BaseEventbusBean(10039, mOrderDetailResponse));

            if (allList != null && !allList.isEmpty()) {
                setPayList(allList,false);
            }
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PAY_PART_DIALOG);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 comes from the cash screen. It needs result data and a loaded order, and both
        // amounts are reformatted before the lookup.
        if (requestCode == 10002) {
            if (data != null) {
                String payType = data.getStringExtra("content");
                String totalMoney = data.getStringExtra("totalMoney");
                String balanceMoney = data.getStringExtra("balanceMoney");
                if (mOrderDetailResponse == null) return;
                getLeftDealTotal(mOrderDetailResponse.getTotal_price(), StringUtils.formatMoneyNoPreWithRegx(totalMoney), StringUtils.formatMoneyNoPreWithRegx(balanceMoney));
            }
        } else if (requestCode == 10004) {
            if (data != null) {
                int payType = data.getIntExtra("payType", 0);
                String creditId = data.getStringExtra("creditId");
                int isTakeAwary = data.getIntExtra("isTakeAwary", 4);
                if (mOrderDetailResponse == null) return;
                setPayType(payType, StringUtils.getStringText(creditId), mOrderDetailResponse);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mTopBar and mRecyclerView to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels an unfinished logo download and drops any queued part-payment message, so
        // neither reaches a destroyed activity.
        if (mGetBitmapTask != null && !mGetBitmapTask.isCancelled()) {
            mGetBitmapTask.cancel(true);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Loads the logo on a background thread with Glide's blocking get(), center-cropped to 200x200
     * and cached on disk. Any exception gives null, which onPostExecute ignores, so the previous
     * logo stays.
     */
    private class GetBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                RequestOptions options = new RequestOptions()
                        .centerCrop().override(200, 200)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                bitmap = Glide.with(BaseApplication.getAppContext())
                        .asBitmap()
                        .load(strings[0])
                        .apply(options)
                        .into(200, 200)
                        .get();
            } catch (Exception e) {

            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                mDeptLogo = bitmap;
            }
        }
    }

    /**
     * Offers two member-card routes: scan opens the member card screen, and phone code opens
     * sendCode.
     */
    private void selectVip() {
        VerticalSureDialog dialog = new VerticalSureDialog(mActivity);
        dialog.setSureText(getString(R.string.scan));
        dialog.setCancelText(getString(R.string.phone_code));
        dialog.setMsg(getString(R.string.title_member_card_receive_type));
        dialog.setBgSure(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {

            @Override
            public void onClickSure() {

                ARouter.getInstance().build("/member/card/receive/activity")
                        .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse).withString("K_CURENT_VIP_NUM", curentVipNum).navigation();
            }

            @Override
            public void onClickCancel() {
                sendCode();
            }
        });
        dialog.show();
    }

    /**
     * Shows only the last four characters of curentVipNum, so "123456789" becomes "6789" and a
     * shorter number is shown whole. Send requests a code, and sure passes the typed code to
     * saveReceiveMoney.
     */
    private void sendCode() {
        PhoneCodeDialog dialog = new PhoneCodeDialog(mActivity);
        String showNum = curentVipNum;
        if (curentVipNum.length() >= 4) {
            showNum = curentVipNum.substring(curentVipNum.length() - 4);
        }
        dialog.setPhone(showNum);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogListener(new PhoneCodeListener() {

            @Override
            public void onClickSure(String verifycode) {
                saveReceiveMoney(verifycode);
            }

            @Override
            public void onClickSend() {
                sendPhoneCode();
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Requests an SMS code for the member, for the amount still due. The request is added to the
     * activity's disposables, and a code other than 1 shows the server message.
     */
    private void sendPhoneCode() {


        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        request.put("company_id", SPUtil.getCurentDept().getFaher_ID());
        request.put("phone", curentVipNum);
        request.put("amount", StringUtils.formatMoneyNoPre(mOrderDetailResponse.getStill_pay()));
        request.put("token", SPUtil.getToken());
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.verifycode(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> booleanBaseObj) {

                if (booleanBaseObj.getCode() != 1) {
                    ToastUtils.showTipsFail(mActivity, booleanBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // Hides the HUD from onStart, because onError ends the stream without onComplete.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                hideHUD();

            }
        }));
    }

    /**
     * Charges the member card through memberCardBeforePay using the SMS code. A positive code
     * means the order is fully paid, and it loops back through event 10035. The low-balance code
     * offers a combined payment, and any other failure shows the message.
     */
    private void saveReceiveMoney(String bar_code_no) {
        if (mOrderDetailResponse == null) {
            return;
        }
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("table_id", mOrderDetailResponse.getTable_id());
        // 当前是否是选中虚拟台
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            tempMap.put("queue_num", MainApplication.getQueue_num());
        }
        // bar_code is empty in this flow, and verify_code carries the SMS code.
        tempMap.put("bar_code", "");
        tempMap.put("verify_code", bar_code_no);
        tempMap.put("terminal_id", DeviceUtils.getDeviceSerial());

        tempMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(tempMap, "memberCardBeforePay", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> mOrderDetailResponseBaseObj) {
                L.d("成功返回数据" + mOrderDetailResponseBaseObj.getData());
                if (mOrderDetailResponseBaseObj.getCode() > 0) {
                    payAllSuccess();
                } else {
                    if (mOrderDetailResponseBaseObj.getCode() == AppResultEnums.MEMBER_USER_CARD_AMOUNT_RUNNING_LOW.getValue()) {
                        showNoAvaliableMemberDialog(bar_code_no);
                    } else {
                        showSureMsgDialog(mOrderDetailResponseBaseObj.getMsg());
                    }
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
     * Sends the same request as saveReceiveMoney to memberCardPay to spend the remaining balance.
     * Only ORDER_NEED_PAY_SECOND with order data continues, through event 10036; anything else
     * shows the message.
     */
    private void payPartMoney(String bar_code_no) {
        if (mOrderDetailResponse == null) {
            return;
        }
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("table_id", mOrderDetailResponse.getTable_id());
        // 当前是否是选中虚拟台
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            tempMap.put("queue_num", MainApplication.getQueue_num());
        }
        tempMap.put("bar_code", "");
        tempMap.put("verify_code", bar_code_no);
        tempMap.put("terminal_id", DeviceUtils.getDeviceSerial());

        tempMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(tempMap, "memberCardPay", new BaseVpObserver<BaseObj<OrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> mOrderDetailResponseBaseObj) {
                L.d("成功返回数据" + mOrderDetailResponseBaseObj.getData());
                if (mOrderDetailResponseBaseObj.getCode() == AppResultEnums.ORDER_NEED_PAY_SECOND.getValue()) {
                    OrderDetailResponse orderResponse = mOrderDetailResponseBaseObj.getData();
                    if (orderResponse != null) {
                        payPartSuccess(orderResponse);
                    }

                } else {
                    showSureMsgDialog(mOrderDetailResponseBaseObj.getMsg());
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
     * Shown when the balance is too low. Sure pays part with the same code; the other button does
     * nothing here, leaving the grid for another method.
     */
    private void showNoAvaliableMemberDialog(final String bar_code_no) {
        VerticalSureDialog dialog = new VerticalSureDialog(mActivity);
        dialog.setSureText(getString(R.string.compose_pay_type));
        dialog.setCancelText(getString(R.string.change_pay_type));
        dialog.setMsg(getString(R.string.no_avaliable_member_value));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {

            @Override
            public void onClickSure() {
                payPartMoney(bar_code_no);
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }

    private void payAllSuccess() {
        // Handled by this activity's own onEvent, which fetches and prints the completed order as
        // a member payment.
        EventBus.getDefault().post(new BaseEventbusBean(10035, ""));
    }

    private void payPartSuccess(OrderDetailResponse response) {
        // onEvent takes this response as the current order and opens the part-payment dialog.
        EventBus.getDefault().post(new BaseEventbusBean(10036, response));
    }
}
