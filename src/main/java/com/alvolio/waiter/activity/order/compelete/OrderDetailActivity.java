/*
 * Shows one finished order, fetched from the server by the id in the "K_ORDER_ID" intent extra,
 * and lets staff print a make list, open the invoice screen, or start or view a refund. initView
 * styles the cards, measures the collapsible detail panel and attaches three adapters to list
 * fields owned by this activity, then initData requests the order. A successful reply is stored in
 * mCompleteOrderDetailResponse, and loadData repaints every section from it, refilling the dish
 * and discount lists in place. Printing tries the Wi-Fi printer first, uses the built-in printer
 * as well or instead, and reports printed keys through updatePrint, which reloads the order when
 * the server accepts them.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.OrderDiscountAdapter;
import com.alvolio.waiter.adapter.OrderDishListAdapter;
import com.alvolio.waiter.base.bean.BackMoneySuccessBean;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.interfaces.WifiPrintCallBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CompleteOrderDetailRequest;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.net.response.PromotionBean;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.ItemOrderDetailLeftContentView;
import com.alvolio.waiter.widget.ItemOrderDetailView;
import com.alvolio.waiter.widget.RepeatDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc ：完成订单详情
 */
@Route(path = "/order/detail/activity")
public class OrderDetailActivity extends BaseVcActivity {

    //region 布局

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_dish_num)
    TextView itemDishNum;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_table_name)
    TextView itemTableName;
    @BindView(R.id.item_shrare_table)
    TextView itemShrareTable;
    @BindView(R.id.item_person_num)
    TextView itemPersonNum;
    @BindView(R.id.item_waidai)
    ImageView itemWaidai;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;
    @BindView(R.id.item_order_pin)
    TextView itemOrderPin;
    @BindView(R.id.item_order_time)
    ItemOrderDetailView itemOrderTime;
    @BindView(R.id.item_order_num)
    ItemOrderDetailView itemOrderNum;
    @BindView(R.id.item_order_credit_name)
    ItemOrderDetailView itemOrderCreditName;
    @BindView(R.id.item_order_credit_phone)
    ItemOrderDetailView itemOrderCreditPhone;
    @BindView(R.id.item_dish_total_amount)
    ItemOrderDetailView itemDishTotalAmount;
    @BindView(R.id.item_order_price)
    ItemOrderDetailView itemOrderPrice;
    @BindView(R.id.item_out_discount)
    ItemOrderDetailView itemOutDiscount;
    @BindView(R.id.item_sst_price)
    ItemOrderDetailView itemSstPrice;
    @BindView(R.id.item_service_price)
    ItemOrderDetailView itemServicePrice;
    @BindView(R.id.item_order_real_price)
    ItemOrderDetailView itemOrderRealPrice;
    @BindView(R.id.item_receive_type)
    ItemOrderDetailView itemReceiveType;
    @BindView(R.id.item_cash_left_del)
    ItemOrderDetailView itemCashLeftDel;
    @BindView(R.id.item_cash_change)
    ItemOrderDetailView itemCashChange;
    @BindView(R.id.item_order_real_receive)
    ItemOrderDetailView itemOrderRealReceive;
    @BindView(R.id.item_recycle_out_discount)
    RecyclerView mRecycleOutDiscount;
    @BindView(R.id.item_account)
    TextView itemAccount;
    @BindView(R.id.item_avatar)
    CircularImageView itemAvatar;
    @BindView(R.id.item_recycle_dish_offer)
    RecyclerView mRecycleDishOffer;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.item_order_explain)
    TextView itemOrderExplain;
    @BindView(R.id.item_detail_arrow)
    ImageView itemDetailArrow;
    @BindView(R.id.item_detail)
    TextView itemDetail;
    @BindView(R.id.item_dish_offer)
    ItemOrderDetailView itemDishOffer;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.ll_open_detail)
    LinearLayout llOpenDetail;
    @BindView(R.id.item_layout)
    QMUIRelativeLayout itemLayout;
    @BindView(R.id.item_cancel_order_time)
    ItemOrderDetailLeftContentView itemCancelOrderTime;
    @BindView(R.id.item_cancel_order_reason)
    ItemOrderDetailLeftContentView itemCancelOrderReason;
    @BindView(R.id.item_cancel_order_person)
    ItemOrderDetailLeftContentView itemCancelOrderPerson;
    @BindView(R.id.item_layout1)
    QMUILinearLayout itemLayout1;
    @BindView(R.id.item_layout2)
    QMUILinearLayout itemLayout2;
    @BindView(R.id.refund_time)
    TextView refundTime;
    @BindView(R.id.refund_type)
    TextView refundType;
    @BindView(R.id.refund_reason)
    TextView refundReason;
    @BindView(R.id.refund_person)
    TextView refundPerson;
    @BindView(R.id.reject_time)
    TextView rejectTime;
    @BindView(R.id.reject_reason)
    TextView rejectReason;
    @BindView(R.id.reject_type)
    TextView rejectType;
    @BindView(R.id.reject_person)
    TextView rejectPerson;
    @BindView(R.id.item_refund_price)
    TextView itemRefundPrice;
    @BindView(R.id.item_total_price)
    TextView itemTotalPrice;
    @BindView(R.id.item_real_price)
    TextView itemRealPrice;
    @BindView(R.id.reject_price)
    TextView rejectPrice;
    @BindView(R.id.item_layout3)
    QMUILinearLayout itemLayout3;
    @BindView(R.id.ll_show_received_detail)
    LinearLayout llShowReceivedDetail;
    @BindView(R.id.item_layout_bottom)
    QMUILinearLayout itemLayoutBottom;
    @BindView(R.id.item_back_money)
    TextView itemBackMoney;
    @BindView(R.id.item_print_make_list)
    TextView itemPrintMakeList;
    @BindView(R.id.item_print_jiezhang_list)
    TextView itemPrintJiezhangList;
    @BindView(R.id.item_member_info)
    TextView itemMemberInfo;
    @BindView(R.id.ll_head_member_info)
    LinearLayout llHeadMemberInfo;
    @BindView(R.id.item_cancel_member)
    TextView itemCancelMember;
    @BindView(R.id.item_layout4)
    LinearLayout itemLayout4;
    @BindView(R.id.item_layout5)
    LinearLayout itemLayout5;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.right_view)
    View rightView;

    //endregion 布局


    private int height = 0;
    /**
     * width holds an UNSPECIFIED measure spec of size 0. height starts as the same kind of spec
     * but is replaced by llDetail's measured pixel height, which the expand/collapse animation
     * uses.
     */
    private int width = 0;
    /**
     * Built once in initRecyclerView around mList. Later updates only change mList's contents and
     * call notifyDataSetChanged, so the adapter must keep seeing this same list instance.
     */
    private OrderDishListAdapter mAdapter = null;
    /**
     * Flat list of section headers and dish rows that backs mAdapter. initListData clears it and
     * rebuilds it on every load, so reloads do not duplicate rows.
     */
    private List<DishSection> mList = new ArrayList<>();
    /**
     * Dishes from the response's dish_data map before grouping. It is cleared and refilled
     * together with mList.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();
    private DishBean mCurentDish = null;
    /**
     * Null until the first reply with code 1. Print, refund and display paths check it before use,
     * and it is replaced on every successful reload.
     */
    private CompleteOrderDetailResponse mCompleteOrderDetailResponse = null;
    /**
     * Read from the intent in initTitle. When it is empty, initData sends no request, so the
     * screen keeps its layout defaults.
     */
    private String orderId = "";

    /**
     * Dish-level promotions shown under the dish offer row. initTotalDiscount fills this list for
     * promotions whose pmt_type is "dish".
     */
    private OrderDiscountAdapter mDishDiscountAdapter = null;
    private List<DiscountItemBean> dishDiscountList = new ArrayList<>();
    /**
     * Every promotion whose pmt_type is not "dish" goes into this list, which backs the
     * order-discount RecyclerView.
     */
    private OrderDiscountAdapter mOrderDiscountAdapter = null;
    private List<DiscountItemBean> orderDiscountList = new ArrayList<>();


    /**
     * True only when the response's discount_set is exactly "1". It is passed to
     * ListUtil.groupOrderDishList when the dish sections are built.
     */
    private boolean useMember = false;
    /**
     * Member fields are copied from the response in initListData and read by initVipInfo. An empty
     * phone hides the member header.
     */
    private String memberPhone = "";
    private String memberGrade = "";
    private String memberGradeName = "";
    private String memberName = "";

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Adds a back button that calls doOnBackPressed, sets the title and reads the order id that
     * initData needs before it can request anything.
     */
    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.order_detail));
        // The extra is read with getSerializableExtra and cast to String. A missing extra leaves
        // orderId null, which stops initData at its isNotEmpty check.
        orderId = (String) getIntent().getSerializableExtra("K_ORDER_ID");
        itemPrintJiezhangList.setText(getString(R.string.bill_Statement));
    }


    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        regEvent = true;
        // The same radius, elevation and 0.08 shadow alpha are applied to the main card and to
        // each status card, so they share one look.
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayout1.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayout2.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayout3.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemLayoutBottom.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        // getViewHeight runs before any data is bound, so the first height is llDetail's layout
        // height without server values. The toggle click measures it again later.
        getViewHeight();
        // The adapters must exist before data arrives, because initListData and initTotalDiscount
        // call notifyDataSetChanged on them.
        initRecyclerView();
        initData();
        // Shows or hides the refund button from permissions. loadData can hide it again once the
        // order is known, and nothing shown here makes it visible again after that.
        initBootom();
    }


    /**
     * Event 10014 requests the order again. Event 10018 hides the bottom action menu. Other event
     * types only go to the base handler.
     */
    @Override
    protected void onEvent(BaseEventbusBean d) {
        super.onEvent(d);
        int eventType = d.getType();
        if (10014 == eventType) {
            // Both branches act only while mActivity is non-null, so an event that arrives with no
            // activity reference does nothing.
            if (mActivity != null) {
                initData();
            }
        } else if (10018 == eventType) {
            if (mActivity != null) {
                if (llBottomTitleMenu != null) {
                    llBottomTitleMenu.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 打印制作清单
     */
    private void printmenu() {
        if (mCompleteOrderDetailResponse == null) {
            return;
        }

        // The "2" argument goes unchanged to WifiPrintUtil.printMakeList. The callback receives a
        // BaseObj whose data, on success, is the list of ids to report as printed.
        WifiPrintUtil.getInstance().printMakeList(mActivity, "2", mCompleteOrderDetailResponse, new WifiPrintCallBackListener() {
            @Override
            public void onBack(BaseObj<List<String>> listBaseObj) {
                // A positive code counts as a Wi-Fi success. A success toast is shown, the same
                // dishes are printed on the built-in printer without warnings, and the ids
                // returned by the Wi-Fi print are reported.
                if (listBaseObj.getCode() > 0) {
                    ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.print_make_list_success));
                    Map<String, DishBean> mPrintListMap = getPrintListMap(true);
                    printInnerMake(mPrintListMap, false);
                    updatePrint(mCompleteOrderDetailResponse.getOrder_id_show(), listBaseObj.getData());
                } else {
                    // On Wi-Fi failure the built-in printer is tried with warnings on. That path
                    // itself reports the printed keys, but only when the built-in printer is
                    // connected.
                    Map<String, DishBean> mPrintListMap = getPrintListMap(true);
                    printInnerMake(mPrintListMap, true);
                }
            }
        });

    }

    //打印内置小票
    private void printInnerMake(Map<String, DishBean> mPrintListMap, boolean showTips) {
        if (showTips) {
            if (!AidlUtil.getInstance().isConnect()) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }

            if ((ViewShowUtils.showPrintInner(1)) && (mCompleteOrderDetailResponse != null)) {
                // The value 4 and the empty string go unchanged to AidlUtil.printInnerList,
                // together with the full response and the chosen dishes.
                AidlUtil.getInstance().printInnerList(4, mCompleteOrderDetailResponse, mPrintListMap, "");
            } else {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }
        } else {
            if ((ViewShowUtils.showPrintInner(1)) && (mCompleteOrderDetailResponse != null)) {
                AidlUtil.getInstance().printInnerList(4, mCompleteOrderDetailResponse, mPrintListMap, "");
            }
        }
        if (showTips) {
            if (AidlUtil.getInstance().isConnect()) {
                // Every key of the map is reported as printed. For example, a map holding cart
                // keys "k1" and "k3" sends ["k1","k3"] as the "list" field.
                List<String> mKeyData = new ArrayList<>(mPrintListMap.keySet());
                updatePrint(mCompleteOrderDetailResponse.getOrder_id_show(), mKeyData);
            }
        }
    }


    //获取打印菜集合
    private Map<String, DishBean> getPrintListMap(boolean isCancel) {
        Map<String, DishBean> mPrintNotPrinteredMap = new HashMap<>();
        if (mCompleteOrderDetailResponse.getDish_data() != null) {

            for (Map.Entry<String, DishBean> entry : mCompleteOrderDetailResponse.getDish_data().entrySet()) {
                String key = entry.getKey();
                DishBean value = entry.getValue();
                value.setCartKey(key);
                // With statuses k1:0, k2:2 and k3:1 (dish_cook 1), isCancel true keeps k1 and k3,
                // dropping only statuses 2 and 4. isCancel false keeps k1 only, because it needs
                // status 0, or dish_cook 0 together with a status other than 2 or 4.
                if (isCancel) {
                    if ((value != null) && (value.getDish_status() != 2) && (value.getDish_status() != 4)) {
                        mPrintNotPrinteredMap.put(key, value);
                    }
                } else {
                    if ((value != null) && ((value.getDish_status() == 0) || (value.getDish_cook() == 0 && (value.getDish_status() != 2) && (value.getDish_status() != 4)))) {
                        mPrintNotPrinteredMap.put(key, value);
                    }
                }
            }
        }
        return mPrintNotPrinteredMap;
    }

    /**
     * Shows a yes/no dialog asking whether to print again and passes the answer to the given
     * listener. Touches outside the dialog do not close it, so the user must pick an answer.
     */
    private void repeatDialog(CustomMsgDialogListener listener) {
        RepeatDialog repeatDialog = new RepeatDialog(mActivity);
        repeatDialog.setmTitle(getString(R.string.repeat_title));
        repeatDialog.setSureText(getString(R.string.yes));
        repeatDialog.setCancelText(getString(R.string.no));
        repeatDialog.setMsg(getString(R.string.repeat_print));
        repeatDialog.setCanceledOnTouchOutside(false);
        repeatDialog.setCustomMsgDialogListener(listener);
        repeatDialog.show();
    }

    //初始化底部操作
    private void initBootom() {
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_REFUND_CASH.getKey())
                || (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_REFUND_OTHERS.getKey()))) {
            rightView.setVisibility(View.VISIBLE);
            itemBackMoney.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
            itemBackMoney.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        mAdapter = new OrderDishListAdapter(mActivity, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        mDishDiscountAdapter = new OrderDiscountAdapter(mActivity, dishDiscountList);
        mRecycleDishOffer.setNestedScrollingEnabled(false);
        mRecycleDishOffer.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycleDishOffer.setAdapter(mDishDiscountAdapter);

        mOrderDiscountAdapter = new OrderDiscountAdapter(mActivity, orderDiscountList);
        mRecycleOutDiscount.setNestedScrollingEnabled(false);
        mRecycleOutDiscount.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycleOutDiscount.setAdapter(mOrderDiscountAdapter);
    }

    /**
     * 测量高度
     */
    private void getViewHeight() {
        width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llDetail.measure(width, height);
        height = llDetail.getMeasuredHeight();

    }


    /**
     * 更新打印结果
     */
    private void updatePrint(final String orderNo, final List<String> ids) {
        final Map<String, Object> request = new HashMap<String, Object>();
        request.put("list", ids);
        request.put("order_id", orderNo);
        request.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.updatePrint(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> data) {
                L.d("成功返回数据" + data.getData());

                // Only code 1 counts as success, and it triggers a full reload so the dish
                // statuses repaint with the new print state. Any other code shows the server's
                // message.
                if (data.getCode() == 1) {
                    initData();
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }
            }


            @Override
            public void onError(Throwable t) {
                L.e(TAG, t.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 订单详情数据
     */
    private void initData() {
        if (StringUtils.isNotEmpty(orderId)) {
            final CompleteOrderDetailRequest request = new CompleteOrderDetailRequest(orderId);
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<CompleteOrderDetailResponse>() {
                @Override
                public Observable<BaseObj<CompleteOrderDetailResponse>> selectM(ApiService service) {
                    return service.getCompleteOrderDetail(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<CompleteOrderDetailResponse>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    showHUD();
                }

                @Override
                public void onNextSuccess(BaseObj<CompleteOrderDetailResponse> data) {
                    L.d("成功返回数据" + data.getData());

                    if (data.getCode() == 1) {
                        mCompleteOrderDetailResponse = data.getData();
                        loadData();
                    } else {
                        ToastUtils.showTipsFail(mActivity, data.getMsg());
                    }
                }


                @Override
                public void onError(Throwable t) {
                    L.e(TAG, t.toString());
                    ToastUtils.showTimeOut(mActivity);
                    // An RxJava observer gets either onError or onComplete, never both, so
                    // onComplete is called by hand here to hide the HUD after a failure.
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
     * 初始化视图
     */
    private void loadData() {
        if ((mCompleteOrderDetailResponse == null) || (itemTitle == null)) {
            return;
        }

        boolean showCredit = false;
        // Pay type 112 fills the two credit rows, sets the credit icon and hides the real-receive
        // row. Credit type "0" shows a person's name and mobile. Any other value shows the company
        // name and "contact / mobile".
        if (mCompleteOrderDetailResponse.getPay_type() == 112) {
            showCredit = true;
            if (StringUtils.getStringText(mCompleteOrderDetailResponse.getCredit_type()).equals("0")) {
                itemOrderCreditName.setTitle(getString(R.string.credit_person_name));
                itemOrderCreditName.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getCredit_name()));
                itemOrderCreditPhone.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getCredit_mobile()));
            } else {
                itemOrderCreditName.setTitle(getString(R.string.credit_company_name));
                itemOrderCreditName.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getCredit_company_name()));
                String contactPhone = StringUtils.getStringText(mCompleteOrderDetailResponse.getCredit_contact()) + " / " + StringUtils.getStringText(mCompleteOrderDetailResponse.getCredit_mobile());
                itemOrderCreditPhone.setValue(contactPhone);
            }

            itemWaidai.setImageResource(R.mipmap.icon_order_credit);
            itemWaidai.setVisibility(View.VISIBLE);
            itemOrderRealReceive.setVisibility(View.GONE);
        }
        itemOrderCreditName.setVisibility(showCredit ? View.VISIBLE : View.GONE);
        itemOrderCreditPhone.setVisibility(showCredit ? View.VISIBLE : View.GONE);


        //已退款
        boolean showRefund = false;
        // The refund card appears only for order status 1 or 3 with a refund_price above 0. With
        // total_price 100 and refund_price 30, itemRealPrice shows 100, itemRefundPrice 30 and
        // itemTotalPrice 70.
        if ((((mCompleteOrderDetailResponse.getOrder_status() == 1)) || (mCompleteOrderDetailResponse.getOrder_status() == 3)) && (mCompleteOrderDetailResponse.getRefund_price() > 0)) {
            showRefund = true;

            itemRealPrice.setText(StringUtils.formatMoneyNoPre(mCompleteOrderDetailResponse.getTotal_price()));
            itemRefundPrice.setText(StringUtils.formatMoneyNoPre(mCompleteOrderDetailResponse.getRefund_price()));
            itemTotalPrice.setText(StringUtils.formatMoneyNoPre(mCompleteOrderDetailResponse.getTotal_price() - mCompleteOrderDetailResponse.getRefund_price()));
            refundTime.setText(TimeUtils.fullTime(mCompleteOrderDetailResponse.getRefund_time()));
            refundType.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getRefund_type_name()));
            refundReason.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getRefund_reason()));
            refundPerson.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getRefund_people_name()));

        }
        itemLayout1.setVisibility(showRefund ? View.VISIBLE : View.GONE);
        boolean rejected = false;
        // Status 4 or 5 shows the rejection card, filled from reject fields plus refund_price and
        // refund_type_name. Status 4 hides the two inner rows itemLayout4 and itemLayout5; status
        // 5 shows them.
        if ((mCompleteOrderDetailResponse.getOrder_status() == 4) || (mCompleteOrderDetailResponse.getOrder_status() == 5)) {//拒绝 失败
            rejected = true;
            rejectTime.setText(TimeUtils.fullTime(mCompleteOrderDetailResponse.getReject_time()));
            rejectReason.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getReject_reason()));
            rejectPrice.setText(StringUtils.formatMoneyNoPre(mCompleteOrderDetailResponse.getRefund_price()));
            rejectType.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getRefund_type_name()));
            rejectPerson.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getReject_waiter_name()));
            if (mCompleteOrderDetailResponse.getOrder_status() == 4) {
                itemLayout4.setVisibility(View.GONE);
                itemLayout5.setVisibility(View.GONE);
            } else {
                itemLayout4.setVisibility(View.VISIBLE);
                itemLayout5.setVisibility(View.VISIBLE);
            }

        }
        itemLayout2.setVisibility(rejected ? View.VISIBLE : View.GONE);
        //已撤单动态显示
        if (mCompleteOrderDetailResponse.getOrder_status() == 2) {
            itemLayout3.setVisibility(View.VISIBLE);
            llShowReceivedDetail.setVisibility(View.GONE);
            itemCancelOrderTime.setTitle(getString(R.string.cancel_order_time));
            itemCancelOrderTime.setValue(TimeUtils.fullTime(mCompleteOrderDetailResponse.getWithdraw_time()));
            itemCancelOrderReason.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getWithdraw_reason()));
            itemCancelOrderPerson.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getWithdraw_operator_name()));
        } else {
            itemLayout3.setVisibility(View.GONE);
            llShowReceivedDetail.setVisibility(View.VISIBLE);
        }

        // This must run after the status 2 block, because that block has just made the received
        // details visible for statuses 4 and 5.
        if (rejected && (llShowReceivedDetail.getVisibility() == View.VISIBLE)) {
            llShowReceivedDetail.setVisibility(View.GONE);
        }
        if (llBottomTitleMenu != null) {
            // The bottom menu is always hidden for status 2 and shown for any other status, which
            // undoes an earlier hide from event 10018.
            llBottomTitleMenu.setVisibility(mCompleteOrderDetailResponse.getOrder_status() == 2 ? View.GONE : View.VISIBLE);
        }

        //更换头部
        StringBuilder titleStr = new StringBuilder("");
        boolean isShraredTable = false;
        // A take-food code wins over a table name. A code such as "#12" loses every "#" and gets
        // the canpaihao label, giving "12". A code without a leading "#" keeps its text and gets
        // the qucanhao label. If there is neither a code nor a table name, the header texts are
        // left as they were.
        String takeFoodCode = mCompleteOrderDetailResponse.getTake_food_code();
        if (StringUtils.isNotEmpty(takeFoodCode)) {
            if (takeFoodCode.startsWith("#")) {
                takeFoodCode = takeFoodCode.replaceAll("#", "");
                itemTitle.setText(getString(R.string.canpaihao) + ":");
            } else {
                itemTitle.setText(getString(R.string.qucanhao) + ":");
            }

            titleStr.append(StringUtils.getStringText(takeFoodCode));
            // For take-out orders the code is followed by " #" and the takeaway string, and the
            // person count is hidden because only table orders show it.
            if (mCompleteOrderDetailResponse.getTake_out() == 1) {
                titleStr.append(" #");
                titleStr.append(mActivity.getString(R.string.bill_tab_takeaway));
            }
            itemTableName.setText(titleStr.toString());
            itemPersonNum.setVisibility(View.GONE);

        } else if (StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getTable_name())) {
            //共享订单后显示字样
            isShraredTable = StringUtils.getStringText(mCompleteOrderDetailResponse.getIs_share_order()).equals("1");
            itemTitle.setText(getString(R.string.TableNo));
            titleStr.append(StringUtils.getStringText(mCompleteOrderDetailResponse.getTable_name()));
            if (mCompleteOrderDetailResponse.getTake_out() == 1) {
                // A table order marked take-out gets " #" plus takeOutNumber when that number is
                // present, and the takeaway string otherwise.
                if (StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getTakeOutNumber())) {
                    titleStr.append(" #");
                    titleStr.append(mCompleteOrderDetailResponse.getTakeOutNumber());
                } else {
                    titleStr.append(" #");
                    titleStr.append(mActivity.getString(R.string.bill_tab_takeaway));
                }
            }
            itemTableName.setText(titleStr.toString());
            StringBuilder diner = new StringBuilder();
            // Counts below 10 get a leading zero, so 7 becomes "07" while 12 stays "12". The
            // padded text is then placed into the person_num_mode2 format.
            if (mCompleteOrderDetailResponse.getDiner_num() < 10) {
                diner.append("0");
            }
            diner.append(mCompleteOrderDetailResponse.getDiner_num());
            itemPersonNum.setText(String.format(getString(R.string.person_num_mode2), diner.toString()));
            itemPersonNum.setVisibility(View.VISIBLE);
        }
        itemShrareTable.setVisibility(isShraredTable ? View.VISIBLE : View.GONE);
        // The pin row shows only when table_key is non-empty. Its text is set either way, so an
        // empty key still clears the old text.
        llPin.setVisibility(StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getTable_key()) ? View.VISIBLE : View.GONE);
        itemOrderPin.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getTable_key()));
        itemOrderTime.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getCreate_time()));
        itemOrderNum.setValue(StringUtils.getStringText(mCompleteOrderDetailResponse.getOrder_id_show()));
        //菜品总金额
        itemDishTotalAmount.setValue(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getDish_original_total_price()));
        itemOrderPrice.setValue(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getShould_pay()));
        // initTotalDiscount refills dishDiscountList and orderDiscountList, so it must run before
        // the size checks below. Otherwise those checks would see the previous order's lists.
        initTotalDiscount();

        if (dishDiscountList.size() > 0) {
            itemDishOffer.setVisibility(View.VISIBLE);
            // The offer rows show server totals with a "-" in front, not the sum of the listed
            // items.
            itemDishOffer.setValue("-" + StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getTotal_dish_pmt_price()));
        } else {
            itemDishOffer.setVisibility(View.GONE);
        }

        if (orderDiscountList.size() > 0) {
            itemOutDiscount.setVisibility(View.VISIBLE);
            itemOutDiscount.setValue("-" + StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getTotal_off()));
        } else {
            itemOutDiscount.setVisibility(View.GONE);
        }


        itemSstPrice.setTitle(String.format(getString(R.string.sst_model), mCompleteOrderDetailResponse.getTaxes_rate()));
        itemSstPrice.setValue(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getSst_price()));

        // The longer service title, which notes that take-out is excluded, is used only when
        // take_out_service_charge is not "1", cost_rate is non-empty and above 0, and
        // total_take_price is above 0. Every other case uses the plain rate title.
        if (!StringUtils.getStringText(mCompleteOrderDetailResponse.getTake_out_service_charge()).equals("1") && StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getCost_rate()) && (Float.valueOf(mCompleteOrderDetailResponse.getCost_rate()) > 0) && (mCompleteOrderDetailResponse.getTotal_take_price() > 0)) {
            itemServicePrice.setTitle(String.format(getString(R.string.service_model2), mCompleteOrderDetailResponse.getCost_rate(), StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getTotal_take_price()), getString(R.string.no_service_for_take_out)));
        } else {
            itemServicePrice.setTitle(String.format(getString(R.string.service_model), mCompleteOrderDetailResponse.getCost_rate()));
        }
        itemServicePrice.setValue(StringUtils.formatMoneyNoPre(mCompleteOrderDetailResponse.getServer_price()));
        itemOrderRealPrice.setValue(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getIs_pay()));
        initPayTypeData();
        itemOrderRealReceive.setValue(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getTotal_price()));
        // Empty notes leave itemOrderExplain as it is, so a reload keeps whatever text it already
        // had.
        if (StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getNotes())) {
            itemOrderExplain.setText(mCompleteOrderDetailResponse.getNotes());
        }
        itemAccount.setText(StringUtils.getStringText(mCompleteOrderDetailResponse.getNick_name()));
        if (StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getUser_logo())) {
            ImageLoaderHelper.getInstance().loadAvatar(mActivity, mCompleteOrderDetailResponse.getUser_logo(), itemAvatar);
        } else {
            ImageLoaderHelper.getInstance().loadAvatar(mActivity, R.mipmap.avatar, itemAvatar);
        }
        itemDishNum.setText(String.format(getString(R.string.total_dish_num_1), mCompleteOrderDetailResponse.getTotal_dish_num()));

        // Take-out shows the icon. For other orders it is hidden unless the pay type is 112, so
        // the credit icon set earlier stays.
        if (mCompleteOrderDetailResponse.getTake_out() == 1) {
            itemWaidai.setVisibility(View.VISIBLE);
        } else {
            if (mCompleteOrderDetailResponse.getPay_type() != 112) {
                itemWaidai.setVisibility(View.GONE);
            }
        }

        // A refunded order labels the button as already refunded. An unrefunded order keeps the
        // refund label. If that button is visible and the order has a pay_time that is not today,
        // the button and its divider are hidden.
        if (mCompleteOrderDetailResponse.getRefund_price() > 0) {
            itemBackMoney.setEnabled(true);
            itemBackMoney.setText(getString(R.string.has_back_money));
        } else {
            itemBackMoney.setEnabled(true);
            itemBackMoney.setText(getString(R.string.back_money));
            if ((itemBackMoney.getVisibility() == View.VISIBLE) && StringUtils.isNotEmpty(mCompleteOrderDetailResponse.getPay_time()) && (!TimeUtils.isToday(TimeUtils.string2Date(mCompleteOrderDetailResponse.getPay_time(), TimeUtils.DEFAULT_FORMAT)))) {
                itemBackMoney.setVisibility(View.GONE);
                rightView.setVisibility(View.GONE);
            }
        }


        initListData(mCompleteOrderDetailResponse);

        // This runs last, so pay type 112 hides the refund button even after the branches above
        // chose a label for it.
        if (mCompleteOrderDetailResponse.getPay_type() == 112) {
            itemBackMoney.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the "received by" text and toggles the cash change rows. Pay type 36 always gives a
     * member-card part and adds a second part when pay_type2 is above 0. Other pay types fill only
     * a single part, and only when pay_type2 is -1. Any other combination leaves itemReceiveType
     * unchanged.
     */
    private void initPayTypeData() {
        boolean showCashChange = false;
        int payType1 = mCompleteOrderDetailResponse.getPay_type();
        int pay_type2 = mCompleteOrderDetailResponse.getPay_type2();
        String payAmount1 = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getPay_type_amount());
        // A single payment with a zero pay_type_amount shows total_price instead. For example,
        // pay_type2 -1 with amount 0 and total 58 displays 58.
        if ((pay_type2 == -1) && (mCompleteOrderDetailResponse.getPay_type_amount() == 0)) {
            payAmount1 = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getTotal_price());
        }
        String payAmount2 = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getPay_type2_amount());
        String cashAmount = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getActually_pay());
        String changeReturnAmount = StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getChange_return());
        String payTypeContent1 = "";
        String payTypeContent2 = "";

        if (payType1 == 36) {
            if (pay_type2 > 0) {
                payTypeContent1 = String.format("%s (%s)", getString(R.string.pay_member_card), payAmount1);
                // For pay_type2 28 the second part uses the cash label with actually_pay rather
                // than pay_type2_amount, and it enables the change and left-deal rows.
                if (pay_type2 == 28) {
                    showCashChange = true;
                    payTypeContent2 = String.format("%s (%s)", getString(R.string.cash_payment), cashAmount);
                } else {
                    payTypeContent2 = String.format("%s (%s)", PayType.getPayTypeName(pay_type2, mCompleteOrderDetailResponse.getPay_type_name2()), payAmount2);
                }
            } else {
                payTypeContent1 = String.format("%s (%s)", getString(R.string.pay_member_card), payAmount1);
            }
        } else {
            if (pay_type2 == -1) {
                if (payType1 == 28) {
                    showCashChange = true;
                    payTypeContent1 = String.format("%s (%s)", getString(R.string.cash_payment), cashAmount);
                } else {
                    payTypeContent1 = String.format("%s (%s)", PayType.getPayTypeName(payType1, mCompleteOrderDetailResponse.getPay_type_name()), payAmount1);
                }
            }
        }


        // Two parts are joined as "A + B", for example "<member card> (40) + <cash> (60)". A
        // single part is shown on its own.
        if (StringUtils.isNotEmpty(payTypeContent1) && StringUtils.isNotEmpty(payTypeContent2)) {
            itemReceiveType.setValue(String.format("%s + %s", payTypeContent1, payTypeContent2));
        } else if (StringUtils.isNotEmpty(payTypeContent1)) {
            itemReceiveType.setValue(payTypeContent1);
        }
        // The rows show change_return and left_deal only when a cash part was built. Otherwise
        // both rows are hidden, so an earlier order's cash rows do not carry over.
        if (showCashChange) {
            itemCashChange.setValue(changeReturnAmount);
            itemCashLeftDel.setValue(StringUtils.formatMoneyLeftDel(mCompleteOrderDetailResponse.getLeft_deal()));
            itemCashChange.setVisibility(View.VISIBLE);
            itemCashLeftDel.setVisibility(View.VISIBLE);
        } else {
            itemCashChange.setVisibility(View.GONE);
            itemCashLeftDel.setVisibility(View.GONE);
        }

    }


    /**
     * @desc 处理会员头部信息
     */
    private void initVipInfo() {
        if ((llHeadMemberInfo == null) || (itemMemberInfo == null)) {
            return;
        }

        if ((mCompleteOrderDetailResponse != null) && (mCompleteOrderDetailResponse.getOrder_status() == 2)) {
            return;
        }
        llHeadMemberInfo.setVisibility(StringUtils.isNotEmpty(memberPhone) ? View.VISIBLE : View.GONE);
        itemMemberInfo.setText(String.format("%s / %s / %s", memberName, memberPhone, StringUtils.getMemberGrade(memberGradeName)));
    }


    /**
     * Copies the member fields, calls initVipInfo, then rebuilds the dish sections. Each DishBean
     * gets its map key as cart key, the list is grouped by ListUtil.groupOrderDishList using
     * useMember, and each group becomes a header followed by its dishes.
     */
    private void initListData(CompleteOrderDetailResponse result) {
        if (result != null) {
            // Only a discount_set of exactly "1" enables member grouping. Null, empty and any
            // other value give false.
            useMember = (StringUtils.isNotEmpty(result.getDiscount_set()) && (result.getDiscount_set().equals("1"))) ? true : false;
            memberName = StringUtils.getStringText(result.getMember_name());
            memberPhone = StringUtils.getStringText(result.getMember_phone());
            memberGrade = StringUtils.getStringText(result.getMember_grade());
            memberGradeName = StringUtils.getStringText(result.getMember_grade_name());
        }


        initVipInfo();


        mList.clear();
        dishBeanList.clear();
        if (result.getDish_data() != null) {

            for (Map.Entry<String, DishBean> entry : result.getDish_data().entrySet()) {
                String key = entry.getKey();
                DishBean value = entry.getValue();
                value.setCartKey(key);
                dishBeanList.add(value);

            }
        }
        if (dishBeanList.size() > 0) {
            Map<Integer, List<DishBean>> mGroupedDishs = ListUtil.groupOrderDishList(dishBeanList, useMember);
            for (Map.Entry<Integer, List<DishBean>> entry : mGroupedDishs.entrySet()) {
                List<DishBean> mGroupDishBeans = entry.getValue();
                // The header comes from the group's first dish. If that dish isCuxiao with
                // promotion_range 1, the category names are replaced by the fixed promotional
                // header pair.
                String secondName = mGroupDishBeans.get(0).getDish_second_name();
                String secondNameEn = mGroupDishBeans.get(0).getDish_second_name_en();
                if (mGroupDishBeans.get(0).isCuxiao() && (mGroupDishBeans.get(0).getPromotion_range() == 1)) {
                    secondName = "促销";
                    secondNameEn = "Promotional";
                }
                addGroupList(mList, secondName, secondNameEn, mGroupDishBeans);
            }
        }
        // One notify after the full rebuild, because mList was cleared and filled again in place.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one header section and then one section per dish. When an English name exists the title
     * is "English   name" with three spaces, for example "Soup   X". Otherwise it is the second
     * name alone.
     */
    private void addGroupList(List<DishSection> mList, String dish_second_name, String dish_second_name_en, List<DishBean> mGroupDishBeans) {
        String title = StringUtils.isNotEmpty(dish_second_name_en) ? String.format("%s   %s", dish_second_name_en, dish_second_name) : dish_second_name;
        mList.add(new DishSection(true, title));
        if (mGroupDishBeans.size() > 0) {
            for (DishBean dishBean : mGroupDishBeans) {
                mList.add(new DishSection(dishBean));
            }
        }
    }


    /**
     * 初始化优惠列表数据
     */
    private void initTotalDiscount() {
        dishDiscountList.clear();
        orderDiscountList.clear();
        if (mCompleteOrderDetailResponse != null && mCompleteOrderDetailResponse.getPromotions() != null) {


            if (mCompleteOrderDetailResponse.getPromotions().size() > 0) {
                for (PromotionBean promotionBean : mCompleteOrderDetailResponse.getPromotions()) {
                    // Each entry reads "· title（desc）" with full-width brackets, or "· title" when
                    // desc is empty. desc is the promotion note, except that pmt_name "discount"
                    // uses StringUtils.getDiscountNote instead.
                    String pmt_name = String.format("· %s", StringUtils.getPromotionsTitle(mActivity, promotionBean.getPmt_name()));
                    String desc = "";
                    desc = promotionBean.getNote();
                    if (promotionBean.getPmt_name().equals("discount")) {
                        desc = StringUtils.getDiscountNote(mActivity, promotionBean);
                    }
                    String order_pmt_type = promotionBean.getPmt_type();
                    float order_pmt_price = promotionBean.getPmt_price();
                    String showDesc = "";
                    if (StringUtils.isNotEmpty(desc)) {
                        showDesc = String.format("%s（%s）", pmt_name, desc);
                    } else {
                        showDesc = pmt_name;
                    }

                    // Only a positive price gets a "-" in front. A pmt_price of 5 shows as "-5"
                    // after formatting, while 0 or a negative value has no extra sign.
                    String discountPrice = String.format("%s%s", order_pmt_price > 0 ? "-" : "", StringUtils.formatMoneyNoPreWithRegx(order_pmt_price));

                    // Only pmt_type "dish" goes to the dish list. Every other type, including
                    // unknown ones, counts as an order-level discount.
                    if (order_pmt_type.equals("dish")) {
                        dishDiscountList.add(new DiscountItemBean(showDesc, discountPrice));
                    } else {
                        orderDiscountList.add(new DiscountItemBean(showDesc, discountPrice));
                    }


                }
            }
        }
        if (mDishDiscountAdapter != null) {
            mDishDiscountAdapter.notifyDataSetChanged();
        }
        if (mOrderDiscountAdapter != null) {
            mOrderDiscountAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @BindView fields are set only from
        // this point on.
        ButterKnife.bind(this);
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.item_print_jiezhang_list, R.id.item_back_money, R.id.item_print_make_list, R.id.ll_open_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_print_jiezhang_list://结账单
                if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }

                //跳转到结账单详情
                ARouter.getInstance().build("/invoice/detail/activity").withSerializable("K_OEDER_DETAIL", mCompleteOrderDetailResponse).navigation();
                break;
            case R.id.item_back_money://退款
                if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }

                if (mCompleteOrderDetailResponse != null) {
                    // Before any reply, nothing happens. A refund_price above 0 opens the refund
                    // result screen with a bean built from the refund, order and branch fields.
                    // Otherwise the refund screen opens with the full response.
                    if (mCompleteOrderDetailResponse.getRefund_price() > 0) {
                        //退款成功页面
                        String backPayType = PayType.getPayTypeName(mCompleteOrderDetailResponse.getRefund_type(), mCompleteOrderDetailResponse.getRefund_type_name());
                        BackMoneySuccessBean successBean = new BackMoneySuccessBean(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getRefund_price_before()), StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getRefund_price()), backPayType, mCompleteOrderDetailResponse.getRefund_reason());
                        successBean.setBackTime(TimeUtils.parsePrintTime(StringUtils.getStringText(mCompleteOrderDetailResponse.getRefund_time())));
                        successBean.setBackPerson(StringUtils.getStringText(mCompleteOrderDetailResponse.getRefund_people_name()));
                        successBean.setDepId(mCompleteOrderDetailResponse.getDep_id());
                        successBean.setOrderId(StringUtils.getStringText(mCompleteOrderDetailResponse.getOrder_id_show()));
                        successBean.setDeptName(StringUtils.getStringText(mCompleteOrderDetailResponse.getDep_name()));
                        successBean.setOrderTime(TimeUtils.parsePrintTime(StringUtils.getStringText(mCompleteOrderDetailResponse.getCreate_time())));
                        ARouter.getInstance().build("/success/money/back/activity").withSerializable("K_CURENT_BACK_MONEY_SUCCESS", successBean).navigation();
                    } else {
                        //跳转到退款界面
                        ARouter.getInstance().build("/money/back/activity").withSerializable("K_OEDER_DETAIL", mCompleteOrderDetailResponse).navigation();
                    }
                }
                break;
            case R.id.item_print_make_list://打印制作清单
                if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
                printmenu();
                break;
            case R.id.ll_open_detail://展开  收缩
                // llDetail is measured again with the stored width spec and the current height
                // value, and the new measured height becomes the target size for the animation.
                llDetail.measure(width, height);
                height = llDetail.getMeasuredHeight();
                // GONE means the panel is about to expand, so the arrow turns to 360° and shows
                // pack_up. Collapsing turns it to 180° and shows pack_down. These are absolute
                // angles, so repeated clicks switch between the two positions.
                if (llDetail.getVisibility() == View.GONE) {
                    itemDetailArrow.animate().setDuration(500).rotation(360f).start();
                    itemDetail.setText(getString(R.string.pack_up));
                } else {
                    itemDetailArrow.animate().setDuration(500).rotation(180f).start();
                    itemDetail.setText(getString(R.string.pack_down));
                }
                HiddenAnimUtils.newInstance(mActivity, height).setHideView(llDetail).toggle();
                break;
            default:
                break;
        }
    }


}
