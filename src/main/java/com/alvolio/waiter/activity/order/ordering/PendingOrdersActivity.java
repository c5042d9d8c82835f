/*
 * Shows one dine-in or queue order and lets staff act on it: header details, a grouped dish list,
 * member info, take-away marking and printing. The order comes either from the launching Intent or
 * from getOrderDetail, which asks the server for the table stored in SPUtil. initData then fills
 * the views, and initListData rebuilds mList, the list OrderDishListAdapter was built on. Dish and
 * order actions open bottom sheets that navigate to other screens by ARouter path or send
 * requests; most successful requests, like several EventBus events, end in getOrderDetail so the
 * screen re-renders. Kitchen and bill printing try WifiPrintUtil first and fall back to the
 * built-in printer through AidlUtil, while take-away editing is driven by takeAwayStatus and
 * changeTakeAwayStatus, shared by adapter callbacks, the quantity dialog and each refresh.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.order.compelete.OrderListActivity;
import com.alvolio.waiter.adapter.OrderDishListAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.BottomSheetItemBean;
import com.alvolio.waiter.base.bean.TakeOutBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.CustomTableNumDialogListener;
import com.alvolio.waiter.interfaces.OnSelectChangeListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.interfaces.SelectTakeOutDishListener;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.interfaces.WifiPrintCallBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.response.BackDishResponse;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CartInfoResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.PromotionBean;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.OrderMordeUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.CustomBottomSheet;
import com.alvolio.waiter.widget.CustomHoriztionalBottomSheet;
import com.alvolio.waiter.widget.CustomSelecTakeOutDishDialog;
import com.alvolio.waiter.widget.CustomSureMessageDialog;
import com.alvolio.waiter.widget.CustomTableNumDialog;
import com.alvolio.waiter.widget.RepeatDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Routed under this path. Callers pass K_SELECT_TABLE (a Tables), and optionally K_OEDER_DETAIL
 * (an OrderDetailResponse that skips the first request) and K_IS_PRINT; initTitle reads all three.
 */
@Route(path = "/pending/orders/activity")
public class PendingOrdersActivity extends BaseVcListActivity {
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.ll_person_num)
    LinearLayout llPersonNum;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;
    @BindView(R.id.ll_table)
    LinearLayout llTable;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.item_check_all)
    CheckBox itemCheckAll;
    @BindView(R.id.item_table)
    TextView itemTable;
    @BindView(R.id.item_tabble_num)
    TextView itemTabbleNum;
    @BindView(R.id.item_dish_num)
    TextView itemDishNum;
    @BindView(R.id.item_person_num)
    TextView itemPersonNum;
    @BindView(R.id.item_check)
    CheckBox itemCheck;

    // 当前桌位号
    private String curentTableNum = "";

    /**
     * Message code for mHandler. initData posts it instead of calling showSecondPayDialog
     * directly, so the dialog opens on a later pass of the main looper, after the current render
     * has finished.
     */
    public static final int MESSAGE_SHOW_SECOND_PAY_DIALOG = -1008;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_cancel_order)
    ImageView ivCancelOrder;
    @BindView(R.id.iv_continue_ordering)
    ImageView ivContinueOrdering;
    @BindView(R.id.iv_get_money)
    ImageView ivGetMoney;
    @BindView(R.id.item_total_price)
    TextView itemTotalPrice;
    @BindView(R.id.item_weifukuan)
    TextView itemWeifukuan;
    @BindView(R.id.item_daishoukuan)
    TextView itemDaishoukuan;
    @BindView(R.id.item_order_source_num)
    TextView itemOrderSourceNum;
    @BindView(R.id.item_order_source)
    TextView itemOrderSource;
    @BindView(R.id.item_order_source_time)
    TextView itemOrderSourceTime;
    @BindView(R.id.item_avatar)
    CircularImageView itemAvatar;
    @BindView(R.id.item_account)
    TextView itemAccount;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Flat list of header and dish rows shown by mAdapter. It is cleared and refilled, never
     * reassigned, because the adapter was constructed with this same instance.
     */
    private List<DishSection> mList = new ArrayList<>();

    private OrderDishListAdapter mAdapter = null;
    /**
     * Code mode of the current table. Only "2" makes getOrderDetail send order_id_show. The value
     * is copied back onto mCurentTables before the cashier screen is opened.
     */
    private String code_mode = "1";
    private String order_id_show = "";
    private int curentTableId = -1;
    /**
     * Table name from the Intent, used for the first title only; initData later replaces the title
     * with the order's own table name.
     */
    private String curentTableName = "";
    /**
     * Table of the order on screen. It is first taken from the Intent, then replaced by the SPUtil
     * copy on every getOrderDetail, and it is passed on to the cashier screen.
     */
    private Tables mCurentTables = null;

    /**
     * Order currently shown. Null means nothing has been loaded yet; onResume checks this before
     * re-rendering, and most print and action methods check it before doing anything.
     */
    private OrderDetailResponse mOrderDetailResponse = null;
    /**
     * The dish_data values, each with its map key copied in as its cart key. Rebuilt on each
     * initListData and handed to ListUtil for grouping.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();
    /**
     * Dish whose row was tapped last. The dish sheet and every action it starts read this field,
     * so a later tap changes what they act on.
     */
    private DishBean mCurentDish = null;

    // 会员信息
    @BindView(R.id.item_member_info)
    TextView itemMemberInfo;
    @BindView(R.id.layout)
    QMUILinearLayout itemLayout;

    @BindView(R.id.item_cancel_member)
    TextView itemCancelMember;
    @BindView(R.id.ll_head_member_info)
    LinearLayout llHeadMemberInfo;
    @BindView(R.id.item_layout_bottom)
    QMUILinearLayout itemLayoutBottom;
    @BindView(R.id.item_layout_center)
    QMUILinearLayout itemLayoutCenter;

    /**
     * True only when the order's discount_set is exactly "1". It is passed to
     * ListUtil.groupOrderDishList, so it can change how dishes are grouped.
     */
    private boolean useMember = false;
    private String memberPhone = "";
    private String memberGrade = "";
    private String memberGradeName = "";
    private String memberName = "";
    @BindView(R.id.item_modify_table_num)
    ImageView itemModifyTableNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_operation)
    LinearLayout llOperation;

    /**
     * Pixel height of 50dp, handed to HiddenAnimUtils whenever the select-all bar is shown or
     * hidden.
     */
    private int height = 0;

    // 外卖操作 0，无外卖  1，外卖编辑模式 2，外卖编辑完成
    private int takeAwayStatus = 0;
    /**
     * Sum of dish_num over take-out dishes, recomputed by setTakeAwayCount. For example, two
     * take-out rows with quantities 2 and 1 give 3.
     */
    private int takeAwayCount = 0;
    // 是否准备开启编辑外卖
    private boolean changeTakeAwayStatus = true;
    @BindView(R.id.item_no_layte)
    TextView itemNoLayte;
    @BindView(R.id.item_order_beizhu)
    TextView itemOrderBeizhu;
    @BindView(R.id.item_order_pin)
    TextView itemOrderPin;
    @BindView(R.id.item_take_away_status)
    ImageView itemTakeAwayStatus;
    @BindView(R.id.item_take_away_count)
    TextView itemTakeAwayCount;
    @BindView(R.id.item_check_take_away)
    LinearLayout itemCheckTakeAway;

    /**
     * Second-payment dialog. It is built once and reused, so repeated renders do not stack several
     * copies.
     */
    private CustomSureMessageDialog mCustomSureMessageDialog = null;
    /**
     * Taken from K_IS_PRINT, true when the extra is absent. It only matters when the order arrives
     * in the Intent, because initView starts auto printing only on that path.
     */
    private boolean isAutoPrint = true;
    /**
     * Set on the first initFirstIn call, so the guide overlay is scheduled at most once per
     * activity instance, however often the list re-renders.
     */
    private boolean hasShowFirstInView = false;

    /**
     * Bound to the looper of the thread that creates the activity. It handles only the
     * second-payment message, and onDestroy clears its queue.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MESSAGE_SHOW_SECOND_PAY_DIALOG) {
                showSecondPayDialog();
            }
        }
    };

    /**
     * Per-dish promotion lines gathered by initTotalDiscount and printed on the built-in printer's
     * pre-settlement slip.
     */
    private List<DiscountItemBean> dishDiscountList = new ArrayList<>();
    // 预结单打印用的店铺 logo
    private Bitmap mDeptLogo = null;
    /**
     * Task that loads the shop logo into mDeptLogo. It is kept in a field so onDestroy can cancel
     * it.
     */
    private GetBitmapTask mGetBitmapTask = null;
    //==========================下拉刷新======================================

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int curPage, int MPAGE_SIZE) {
        // Pull-to-refresh entry. It refetches only when the base class flags a refresh; load-more
        // is switched off in initView, so this method only serves refreshes.
        if (isRefresh) {
            getOrderDetail();
        }
    }

    @Override
    protected void onResume() {
        // Each return to the foreground posts event -10000 with OrderListActivity's simple name
        // and registers this screen with the activity control. It then re-renders the cached order
        // without a network call.
        super.onResume();
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, OrderListActivity.class.getSimpleName()));
        BaseApplication appContext = BaseApplication.getAppContext();
        appContext.getActivityControl().setPendingOrdersActivity(this);
        if (mOrderDetailResponse != null) {
            initData(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the logo task and dropping queued messages means neither mDeptLogo nor the
        // second-payment dialog is touched after the activity is destroyed.
        if (mGetBitmapTask != null && !mGetBitmapTask.isCancelled()) {
            mGetBitmapTask.cancel(true);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected String getCurentPageName() {
        // Gives the base class no page name.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pending_orders;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void initTitle() {
        // Reads the launch extras. A missing K_SELECT_TABLE leaves the defaults ("1", "", -1, "")
        // and leaves the stored current table unchanged.
        Intent it = getIntent();
        mCurentTables = (Tables) it.getSerializableExtra("K_SELECT_TABLE");
        mOrderDetailResponse = (OrderDetailResponse) it.getSerializableExtra("K_OEDER_DETAIL");//直接传订单信息
        isAutoPrint = it.getBooleanExtra("K_IS_PRINT", true);
        if (mCurentTables != null) {
            code_mode = mCurentTables.getCode_mode();
            order_id_show = mCurentTables.getOrder_id_show();
            curentTableId = mCurentTables.getTable_id();
            curentTableName = mCurentTables.getTable_name();

            // Storing the table here is needed because getOrderDetail and several requests read
            // the table from SPUtil, not from the Intent.
            SPUtil.setCurentTabble(mActivity, mCurentTables);
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        // In queue mode this sets only the order tab title; initData overwrites the title with the
        // table name or take-food code once an order is loaded.
        if (!OrderMordeUtils.showQueenModeStyle()) {
            mTopBar.setTitle(getString(R.string.TableNo) + curentTableName);
        } else {
            mTopBar.setTitle(getString(R.string.tab_order));
        }

    }

    /**
     * Counts take-out quantities over dish rows only, skipping headers, and returns early if the
     * view is not bound yet. The label is hidden at zero but its text is still set to "(0)"; with
     * quantities 2 and 1 it shows "(3)".
     */
    private void setTakeAwayCount() {
        if (itemTakeAwayCount == null)
            return;
        takeAwayCount = 0;
        if (mList != null && mList.size() > 0) {
            for (DishSection dishBean : mList) {
                if (!dishBean.isHeader) {
                    if (dishBean.t != null && dishBean.t.getIs_take_out() == 1) {
                        takeAwayCount += dishBean.t.getDish_num();
                    }
                }
            }
        }
        itemTakeAwayCount.setVisibility(takeAwayCount > 0 ? View.VISIBLE : View.GONE);
        itemTakeAwayCount.setText(String.format("(%d)", takeAwayCount));
    }

    //获取下单详情
    private void getOrderDetail() {
        // Reloads the order for the table stored in SPUtil, overwriting mCurentTables; with no
        // stored table nothing is sent. A reply with code 1 and data is stored and rendered with
        // net set to true, so the second-payment check runs. Any other code shows the server
        // message.
        mCurentTables = SPUtil.getCurentTabble();
        if (mCurentTables == null) {
            return;
        }
        final ParamRequest request = new ParamRequest(mCurentTables.getTable_id());
        // Orders in code mode "2" are requested by order_id_show as well as by table id. An empty
        // id falls back to the table-only request.
        if (code_mode.equals("2")) {
            if (StringUtils.isNotEmpty(order_id_show)) {
                request.setStr_param(order_id_show);
                request.setCode_mode(code_mode);
            }
        }

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<OrderDetailResponse>() {
            @Override
            public Observable<BaseObj<OrderDetailResponse>> selectM(ApiService apiService) {
                return apiService.getOrderDetail(request);
            }
        })
                .subscribeWith(new BaseVpObserver<BaseObj<OrderDetailResponse>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<OrderDetailResponse> value) {
                        L.d("成功返回数据" + String.valueOf(value.getData()));
                        if (value.getCode() == 1) {
                            mOrderDetailResponse = value.getData();
                            if (mOrderDetailResponse != null) {
                                initData(true);
                            }
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(TAG, e.toString());
                        ToastUtils.showTimeOut(mActivity);
                        // Calling onComplete by hand on error makes a failure hide the HUD and run
                        // doFinal, exactly as a success does.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideHUD();
                        doFinal();
                    }

                });
    }


    //================================================初始化View=============================================================================


    @Override
    protected void initView() {
        // These fields are set before super.initView() so the refresh layout and the event flag
        // are already in place when the base class runs.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        mRefreshLayout.setEnableLoadMore(false);
        super.initView();
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius,
                QMLayoutConstance.mShadowElevation, 0.08f);

        itemLayoutCenter.setRadiusAndShadow(QMLayoutConstance.mRadius,
                QMLayoutConstance.mShadowElevation, 0.08f);
        itemLayoutBottom.setRadiusAndShadow(QMLayoutConstance.mRadius,
                QMLayoutConstance.mShadowElevation, 0.08f);

        // Order matters here: height must be known before showSelectAll animates, and the adapter
        // must exist before any render, since initListData calls mAdapter.notifyDataSetChanged().
        getViewHeight();
        initRecyclerView();
        getBusinessInfo();
        // Without an order in the Intent, the first render waits for the network. With one, the
        // screen renders at once and may first auto-print the kitchen slip.
        if (mOrderDetailResponse == null) {
            getOrderDetail();
        } else {
            if (isAutoPrint)
                initAutoPrintMake();
            initData(true);
        }

        // Queue mode swaps the more-actions button for a direct cancel-order button.
        if (OrderMordeUtils.showQueenModeStyle()) {
            ivCancelOrder.setVisibility(View.VISIBLE);
            ivMore.setVisibility(View.GONE);
        } else {
            ivCancelOrder.setVisibility(View.GONE);
            ivMore.setVisibility(View.VISIBLE);
        }

        initAuthPage();
    }

    /**
     * The kitchen slip is printed automatically only outside queue mode, and only when
     * ViewShowUtils.showPrintMakeAuto() is on.
     */
    private void initAutoPrintMake() {
        if (!OrderMordeUtils.showQueenModeStyle()) {
            if (ViewShowUtils.showPrintMakeAuto()) {
                //自动打印点菜单
                printmenu();
            }
        }
    }

    /**
     * The cashier button shows when the user holds any one of the four collection permissions and
     * hides otherwise. initData calls this again for unpaid orders, after it has hidden the button
     * for paid ones.
     */
    private void initAuthPage() {
        boolean isShow = false;
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_CASH.getKey()) ||
                SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_BANK_CARD.getKey()) ||
                SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_SCAN.getKey()) ||
                SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_E_WALLET.getKey()))
            isShow = true;
        if (!isShow) {
            ivGetMoney.setVisibility(View.GONE);
        } else {
            ivGetMoney.setVisibility(View.VISIBLE);
        }
    }


    // 接收到EventBus
    @Override
    protected void onEvent(BaseEventbusBean eventbusBean) {
        // Events 10006 and 10010 reload the order. Event 10039 renders an order carried in the
        // event without the network. Event 10009 reloads and then prints the returned-dish slip.
        // Event 10029 reloads only when its order id matches the one shown.
        super.onEvent(eventbusBean);
        int type = eventbusBean.getType();
        if (10006 == type) {
            // 重新获取订单
            getOrderDetail();
        } else if (10039 == type) {
            // Rendered with net false, so an order delivered this way never opens the
            // second-payment dialog.
            mOrderDetailResponse = (OrderDetailResponse) eventbusBean.getObj();
            if (mOrderDetailResponse != null) {
                // 从缓存拿
                initData(false);
            }
        } else if (10009 == type) {
            //退菜成功
            getOrderDetail();
            if (eventbusBean.getObj() == null)
                return;


            // The payload must be a Bundle holding "dish" and "backDishResponse". If either is
            // missing, or no order is loaded, only the reload happens and nothing is printed.
            final Bundle obj = (Bundle) eventbusBean.getObj();
            if (obj == null)
                return;

            final DishBean dish = (DishBean) obj.getSerializable("dish");
            final BackDishResponse backDishResponse = (BackDishResponse) obj.getSerializable("backDishResponse");
            if (mOrderDetailResponse == null || dish == null || backDishResponse == null)
                return;

            // The slip is built from the order already in memory, because the reload just started
            // has not returned yet. A WiFi result code above 0 counts as printed; in either case
            // printInnerBack then tries the built-in printer, with the flag telling it which case
            // applied.
            WifiPrintUtil.getInstance().printBackDishList(mActivity, mOrderDetailResponse, dish, backDishResponse, new WifiPrintCallBackListener() {
                @Override
                public void onBack(BaseObj<List<String>> response) {
                    //Result 回传，0-打印失败，>0打印成功，
                    if (response.getCode() > 0) {
                        ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.back_dish_success));
                        printInnerBack(dish, true);
                    } else {
                        printInnerBack(dish, false);
                    }
                }
            });

        } else if (10010 == type) {
            getOrderDetail();

        } else if (10029 == type) {
            if (eventbusBean.getObj() == null)
                return;
            String orderShow = (String) eventbusBean.getObj();
            if (StringUtils.isNotEmpty(orderShow)) {
                if (mOrderDetailResponse != null) {
                    // This local shadows the field of the same name. It holds the shown order's
                    // id, which is compared with the id carried by the event.
                    String order_id_show = mOrderDetailResponse.getOrder_id_show();
                    if (order_id_show.equals(orderShow)) {
                        getOrderDetail();
                    }
                }
            }

        }
    }


    /**
     * Renders the whole order. Without a bound view or an order, it only clears the member phone
     * so the member header hides. With net true, pay_type 36 and pay_type2 -1, the second-payment
     * dialog is queued. It then fills the header, status labels and avatar, and finally rebuilds
     * the dish list and the discount lines.
     */
    private void initData(boolean net) {
        if (itemTotalPrice == null || mOrderDetailResponse == null) {
            memberPhone = "";
            initVipInfo();
            return;
        }
        if (net && mOrderDetailResponse.getPay_type() == 36 && mOrderDetailResponse.getPay_type2() == -1)
            mHandler.sendEmptyMessage(MESSAGE_SHOW_SECOND_PAY_DIALOG);

        // Stores the queue number globally. Requests whose table id equals
        // SPUtil.getCurentXuNiTabble() send this value as queue_num.
        MainApplication.setQueue_num(mOrderDetailResponse.getQueue_num());

        itemTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(mOrderDetailResponse.getShould_pay()));
        // Reset on every render, so a non-queue order leaves no stale code for the table-number
        // dialog.
        curentTableNum = "";

        // The auto-print checkbox mirrors the stored setting on every render and is shown only in
        // queue mode.
        if (itemCheck != null) {
            itemCheck.setChecked(ViewShowUtils.showPrintMakeAuto());
            itemCheck.setVisibility(OrderMordeUtils.showQueenModeStyle() ? View.VISIBLE : View.GONE);
        }
        if (OrderMordeUtils.showQueenModeStyle()) {
            llPersonNum.setVisibility(View.GONE);
            llTable.setVisibility(View.VISIBLE);
            itemTable.setVisibility(View.VISIBLE);
            curentTableNum = mOrderDetailResponse.getTake_food_code();
            // setTableNum stores codes as "#" plus the typed number. Such codes have every "#"
            // stripped for display and show the edit icon, so "#12" shows as 12. Any other code is
            // shown under the queue label and cannot be edited here.
            if (curentTableNum.startsWith("#")) {
                curentTableNum = curentTableNum.replaceAll("#", "");
                itemTable.setText(getString(R.string.table_num));
                mTopBar.setTitle(getString(R.string.table_num) + curentTableNum);
                itemTabbleNum.setText(curentTableNum);
                itemModifyTableNum.setVisibility(View.VISIBLE);
            } else {
                itemTable.setText(getString(R.string.bill_quenn_text));
                mTopBar.setTitle(getString(R.string.bill_quenn_text) + curentTableNum);
                itemTabbleNum.setText(curentTableNum);
                itemModifyTableNum.setVisibility(View.GONE);
            }
        } else {
            itemTable.setText(getString(R.string.TableNo));
            mTopBar.setTitle(getString(R.string.TableNo) + StringUtils.getTableName(mOrderDetailResponse));
            itemTabbleNum.setText(StringUtils.getTableName(mOrderDetailResponse));

            llPersonNum.setVisibility(View.VISIBLE);
            int dinerNum = mOrderDetailResponse.getDiner_num();
            // Diner counts below 10 get a leading zero: 7 shows as "07", 12 shows as "12".
            itemPersonNum.setText(dinerNum < 10 ? "0" + dinerNum : dinerNum + "");
        }

        // The PIN row is shown only when the order has a table key.
        llPin.setVisibility(StringUtils.isNotEmpty(mOrderDetailResponse.getTable_key()) ? View.VISIBLE : View.GONE);
        itemOrderPin.setText(StringUtils.getStringText(mOrderDetailResponse.getTable_key()));
        itemOrderBeizhu.setText(mOrderDetailResponse.getNotes());
        // Order status 1 shows the paid labels and hides the cashier button. Any other status
        // shows the unpaid labels and lets the permission check decide the button.
        if (mOrderDetailResponse.getOrder_status() == 1) {
            itemDaishoukuan.setText(getString(R.string.has_receivable));
            itemWeifukuan.setText(getString(R.string.has_paid));

            ivGetMoney.setVisibility(View.GONE);
        } else {
            itemDaishoukuan.setText(getString(R.string.order_amount));
            itemWeifukuan.setText(getString(R.string.not_paid));
            initAuthPage();
        }
        if (OrderMordeUtils.showQueenModeStyle()) {
            itemNoLayte.setVisibility(View.GONE);
        } else {
            itemNoLayte.setVisibility(mOrderDetailResponse.getNot_serving() == 1 ? View.VISIBLE : View.GONE);
        }


        itemDishNum.setText(String.format(getString(R.string.total_dish_num_1), mOrderDetailResponse.getTotal_dish_num()));

        if (StringUtils.isNotEmpty(mOrderDetailResponse.getUser_logo())) {
            ImageLoaderHelper.getInstance().loadAvatar(mActivity, mOrderDetailResponse.getUser_logo(), itemAvatar);
        } else {
            ImageLoaderHelper.getInstance().loadAvatar(mActivity, R.mipmap.avatar, itemAvatar);
        }

        // The nickname goes through String.format, so a null nickname is shown as the text "null"
        // rather than causing an error.
        final String account = String.format("%s", mOrderDetailResponse.getNick_name());
        itemAccount.setText(account);
        itemOrderSource.setText(StringUtils.getOrderSource(mActivity, mOrderDetailResponse.getOrder_source()));
        itemOrderSourceNum.setText(mOrderDetailResponse.getOrder_id_show());
        itemOrderSourceTime.setText(TimeUtils.longDateWithTime2ShortDateDefault(mOrderDetailResponse.getCreate_time()));
        // The dish list and the discount lines are both derived from the same order and do not
        // depend on each other.
        initListData(mOrderDetailResponse);
        initTotalDiscount(mOrderDetailResponse);
    }

    // 未支付 二次支付弹窗
    private void showSecondPayDialog() {
        // The dialog is created on first use and reused. Confirm opens the cashier screen only
        // with cash permission, after copying the order id and code mode onto mCurentTables;
        // without it the user is warned and the dialog is shown again. Cancel drops the order and
        // posts 10032, a tab switch (menu when order mode is 0, otherwise home) and 10002. It then
        // closes the screen.
        if (mCustomSureMessageDialog == null) {
            mCustomSureMessageDialog = new CustomSureMessageDialog(mActivity);
            mCustomSureMessageDialog.setCanceledOnTouchOutside(false);
            mCustomSureMessageDialog.setTitle(getString(R.string.sure_second_pay_tips));
            mCustomSureMessageDialog.setMsg("");
            mCustomSureMessageDialog.setCancelText(getString(R.string.not_do_now));
            mCustomSureMessageDialog.setSureText(getString(R.string.continue_receive));
            mCustomSureMessageDialog.setShowCancel(true);
            mCustomSureMessageDialog.setShowIvCancel(false);
            mCustomSureMessageDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
                @Override
                public void onClickSure() {
                    if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_CASH.getKey())) {
                        if (mOrderDetailResponse != null) {
                            mCurentTables.setOrder_id_show(mOrderDetailResponse.getOrder_id_show());
                            mCurentTables.setCode_mode(code_mode);
                        }
                        ARouter.getInstance()
                                .build("/receivable/money/activity")
                                .withSerializable("K_SELECT_TABLE", mCurentTables)
                                .navigation();
                    } else {
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.no_identify));
                        mCustomSureMessageDialog.show();
                    }
                }

                @Override
                public void onClickCancel() {
                    mOrderDetailResponse = null;
                    if (MainApplication.getOrderMode() == 0) {
                        EventBus.getDefault().post(new BaseEventbusBean<>(10032, ""));
                        EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(R.id.tab_menu)));
                    } else {
                        EventBus.getDefault().post(new BaseEventbusBean<>(10032, ""));
                        EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(R.id.tab_home)));
                    }
                    EventBus.getDefault().post(new BaseEventbusBean<>(10002, ""));

                    finish();
                }
            });
        }
        // Prevents a second show() when several renders have queued the message.
        if (!mCustomSureMessageDialog.isShowing()) {
            mCustomSureMessageDialog.show();
        }
    }

    /**
     * Copies the member fields, flattens dish_data into dishBeanList, groups it with ListUtil, and
     * rebuilds mList as one header followed by that group's dishes. After the adapter is notified,
     * the take-away state, the select-all checkbox and the take-away count are recomputed from the
     * new rows, and the guide overlay may be scheduled.
     */
    private void initListData(OrderDetailResponse mOrderDetailResponse) {
        if (mOrderDetailResponse != null) {
            this.useMember = StringUtils.isNotEmpty(mOrderDetailResponse.getDiscount_set()) && mOrderDetailResponse.getDiscount_set().equals("1");
            this.memberName = StringUtils.getStringText(mOrderDetailResponse.getMember_name());
            this.memberPhone = StringUtils.getStringText(mOrderDetailResponse.getMember_phone());
            this.memberGrade = StringUtils.getStringText(mOrderDetailResponse.getMember_grade());
            this.memberGradeName = StringUtils.getStringText(mOrderDetailResponse.getMember_grade_name());
        }

        initVipInfo();

        mList.clear();
        dishBeanList.clear();
        if (mOrderDetailResponse.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : mOrderDetailResponse.getDish_data().entrySet()) {
                String key = entry.getKey();
                DishBean dishBean = entry.getValue();
                // Each bean keeps its map key as its cart key. Reminding, cancelling a gift,
                // printing and marking take-away all identify the dish by this key.
                dishBean.setCartKey(key);
                dishBeanList.add(dishBean);
            }
        }
        if (dishBeanList.size() > 0) {
            Map<Integer, List<DishBean>> orderDishGroupList = ListUtil.groupOrderDishList(dishBeanList, this.useMember);
            for (Map.Entry<Integer, List<DishBean>> entry : orderDishGroupList.entrySet()) {
                List<DishBean> dishBeanList = entry.getValue();
                // The header name comes from the group's first dish.
                String secondName = dishBeanList.get(0).getDish_second_name();
                String secondEnName = dishBeanList.get(0).getDish_second_name_en();
                // A group whose first dish is a promotion with promotion_range 1 gets the fixed
                // promotional header in both languages instead.
                if (dishBeanList.get(0).isCuxiao() && dishBeanList.get(0).getPromotion_range() == 1) {
                    secondName = "促销";
                    secondEnName = "Promotional";
                }
                addGroupList(mList, secondName, secondEnName, dishBeanList);
            }
        }
        mAdapter.notifyDataSetChanged();
        // 改变外卖状态
        changeTakeAwayStatus();
        // 全选外卖状态
        setIsCheckAll();
        // 设置外卖数量
        setTakeAwayCount();

        //  第一次进入
        initFirstIn();

    }

    /**
     * Adds one header row, then one row per dish. With an English name the header reads English
     * name, three spaces, then the other name, for example "Drinks   Beverages"; without one, the
     * other name stands alone. An empty group still gets its header.
     */
    private void addGroupList(List<DishSection> mList, String secondName, String secondEnName, List<DishBean> tempList) {
        //显示 英文
        if (StringUtils.isNotEmpty(secondEnName)) {
            secondName = String.format("%s   %s", secondEnName, secondName);
        }
        mList.add(new DishSection(true, secondName));
        if (tempList.size() > 0) {
            for (DishBean dishBean : tempList) {
                mList.add(new DishSection(dishBean));
            }
        }
    }

    private void initRecyclerView() {
        mAdapter = new OrderDishListAdapter(mActivity, mList);
        // A tap on a row's child view opens the dish sheet for that row's dish, after double-tap
        // filtering. Header rows carry no dish (t is null), so taps on them are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 重复点击过滤

                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                mCurentDish = ((DishSection) adapter.getItem(position)).t;
                if (mCurentDish != null) {
                    showDishSheet();
                }
            }
        });
        // Nested scrolling is turned off, so the list does not scroll on its own inside the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnSelectChangeListener(new OnSelectChangeListener() {
            @Override
            public void onItemChange(DishBean dishBean, boolean isChecked) {
                // Checking a dish with a quantity above 1 opens the quantity dialog to choose how
                // many portions go out, instead of marking the dish at once. Single portions and
                // unchecks only refresh the select-all checkbox and the count. An uncheck always
                // clears select-all, because one unchecked dish is enough.
                if (isChecked && dishBean.getDish_num() > 1) {
                    List<DishBean> list = new ArrayList<>();
                    list.add(dishBean);
                    showSelectTakeOutDish(list, false);
                } else {
                    if (isChecked)
                        setIsCheckAll();
                    else
                        setIsCheckAll(false);
                    setTakeAwayCount();
                }
            }
        });

    }


    // 菜品操作弹窗
    private void showDishSheet() {
        //dish_cook  1：需要起菜  0：不需要起菜
        if (mCurentDish.getDish_status() == 5 && mCurentDish.getDish_cook() == 0)
            return;
        // Dishes with status 2, or with status 5 and dish_cook 0, get no sheet at all.
        if (mCurentDish.getDish_status() == 2)
            return;

        // Item tags drive the click switch: 0 is give or cancel give, 1 is remind, 2 is return,
        // and 3 is change or cancel price. cuxiaoType marks a range-1 promotion dish with a sale
        // type. For such a dish only the cancel variants are offered: cancel give at status 3 and
        // cancel price at status 6.
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);
        builder.setTitle(mCurentDish.getDish_name());
        boolean cuxiaoType = false;
        if (mCurentDish.isCuxiao() && mCurentDish.getPromotion_range() == 1 && mCurentDish.getSalepmt_type() != null) {
            cuxiaoType = true;
        }

        // 提醒起菜
        if (!OrderMordeUtils.showQueenModeStyle()) {
            // The reminder item needs dish_cook 1 and is hidden in queue mode.
            if (mCurentDish.getDish_cook() == 1 && mCurentDish.getDish_status() != 2) {
                builder.addItem(getString(R.string.btn_remind_dish), Integer.valueOf(1));
            }
        }


        // 退菜
        if (mCurentDish.getDish_status() != 5) {
            builder.addItem(getString(R.string.btn_back_dish), Integer.valueOf(2));
        }


        // 赠菜
        if (ViewShowUtils.showManualGive()) {
            if (cuxiaoType && mCurentDish.getDish_status() == 3) {
                builder.addItem(getString(R.string.btn_cancel_give_dish), Integer.valueOf(0));
            } else {
                if (!cuxiaoType && mCurentDish.getDish_status() != 5 && mCurentDish.getDish_status() != 6) {
                    builder.addItem(getString(mCurentDish.getDish_status() == 3 ? R.string.btn_cancel_give_dish : R.string.btn_give_dish), Integer.valueOf(0));
                }
            }
        }


        // 改价
        if (ViewShowUtils.showManualDiscount()) {
            if (cuxiaoType && mCurentDish.getDish_status() == 6) {
                builder.addItem(getString(R.string.btn_cancel_discount_dish), Integer.valueOf(3));
            } else {
                if (!cuxiaoType && mCurentDish.getDish_status() != 3 && mCurentDish.getDish_status() != 5 && mCurentDish.getDish_status() != 6) {
                    builder.addItem(getString(R.string.btn_discount_dish), Integer.valueOf(3));
                }
            }
        }
        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                int tag = (int) itemView.getTag();
                switch (tag) {
                    case 0://赠菜、取消赠菜
                        if (mCurentDish != null) {
                            // The give item read "cancel give" exactly when status was 3, so the
                            // same test picks the action here. Otherwise the giving screen opens
                            // with the dish.
                            if (mCurentDish.getDish_status() == 3) {
                                showSureCancelGivingDish();
                            } else {
                                ARouter.getInstance()
                                        .build("/giving/dish/activity")
                                        .withSerializable("K_CURENT_DISH", mCurentDish)
                                        .navigation();
                            }
                        }
                        break;
                    case 1://提醒起菜
                        if (mCurentDish != null) {
                            reminderDish(mCurentDish.getCartKey());
                        }
                        break;
                    case 2://退菜
                        if (mCurentDish != null) {
                            ARouter.getInstance()
                                    .build("/back/dish/activity")
                                    .withSerializable("K_CURENT_DISH", mCurentDish)
                                    .navigation();
                        }
                        break;
                    case 3://改价，取消改价
                        if (mCurentDish != null) {
                            // Status 6 matches the cancel-price label chosen above; any other
                            // status opens the price-change screen.
                            if (mCurentDish.getDish_status() == 6) {
                                cancelDiscountDish();
                            } else {
                                ARouter.getInstance()
                                        .build("/discount/dish/activity")
                                        .withSerializable("K_CURENT_DISH", mCurentDish)
                                        .navigation();
                            }
                        }
                        break;
                }
            }
        }).build().show();
    }

    /**
     * Asks for confirmation; only the confirm button calls cancelGivingDish.
     */
    private void showSureCancelGivingDish() {
        CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setMsg(getString(R.string.sure_cancel_giving_dish));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSureText(getString(R.string.sure_text));
        dialog.setShowCancel(true);
        dialog.setShowIvCancel(true);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                cancelGivingDish();
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Sends the dish's full quantity and cart key, with flag "cancel", to the give-dish endpoint
     * for the stored table. Code 1 reloads the order; any other code shows the server message.
     */
    private void cancelGivingDish() {
        final ParamRequest request = new ParamRequest(SPUtil.getCurentTabble().getTable_id());
        request.setParam1(mCurentDish.getDish_num());
        request.setStr_param(mCurentDish.getCartKey());
        request.setFlag("cancel");

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.giveDish(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> value) {
                L.d("成功返回数据" + value.getData());
                if (value.getCode() == 1) {
                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.cancel_success));
                    getOrderDetail();
                } else {
                    ToastUtils.showTipsFail(mActivity, value.getMsg());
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
     * Cancels a price change by posting the table id, cart key, quantity and flag "cancel" to
     * discountDish. queue_num is added only when the stored table id equals
     * SPUtil.getCurentXuNiTabble(). Any code above 0 counts as success and reloads the order.
     */
    private void cancelDiscountDish() {
        Map<String, Object> map = new HashMap<>();
        map.put("table_id", SPUtil.getCurentTabble().getTable_id());
        map.put("dish_id_str", mCurentDish.getCartKey());
        map.put("dish_num", mCurentDish.getDish_num());
        map.put("flag", "cancel");
        if (SPUtil.getCurentTabble().getTable_id() == SPUtil.getCurentXuNiTabble()) {
            map.put("queue_num", MainApplication.getQueue_num());
        }
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(map, "discountDish", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            public void onNextSuccess(BaseObj<Object> value) {
                if (value.getCode() > 0) {
                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.cancel_success));
                    getOrderDetail();
                } else {
                    ToastUtils.showTipsFail(mActivity, value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
            }

        });
    }

    /**
     * Builds the action list, lays it out two items per row and dispatches taps by id. Outside
     * queue mode the list holds the three print entries, change order, cancel order, and share
     * table when has_share_table is "1". In queue mode it holds only cancel order.
     */
    private void showMoreSheet() {
        final int TYPE_PRINT_MAKE = 0;//厨房印单
        final int TYPE_PRINT_CUSTOMER = 1;//顾客印单
        final int TYPE_PRINT_PRE = 2;//预结单
        final int TYPE_CHANGE_ORDER = 3;//改单
        final int TYPE_CANCAL_ORDER = 4;//取消订单
        final int TYPE_SHARE_ORDER = 5;//拼桌
        List<BottomSheetItemBean> menuList = new ArrayList<>();
        // 排队模式只有取消订单
        if (!OrderMordeUtils.showQueenModeStyle()) {
            menuList.add(new BottomSheetItemBean(TYPE_PRINT_MAKE, getString(R.string.print_make_list)));
            menuList.add(new BottomSheetItemBean(TYPE_PRINT_CUSTOMER, getString(R.string.print_cosumber_list)));
            menuList.add(new BottomSheetItemBean(TYPE_PRINT_PRE, getString(R.string.print_pre_jiezhang_list)));
            menuList.add(new BottomSheetItemBean(TYPE_CHANGE_ORDER, getString(R.string.change_order)));
        }
        menuList.add(new BottomSheetItemBean(TYPE_CANCAL_ORDER, getString(R.string.cancel_order_text)));
        if (!OrderMordeUtils.showQueenModeStyle()) {
            if (mOrderDetailResponse != null && StringUtils.getStringText(mOrderDetailResponse.getHas_share_table()).equals("1")) {
                menuList.add(new BottomSheetItemBean(TYPE_SHARE_ORDER, getString(R.string.share_table)));
            }
        }
        // 每行两项
        CustomHoriztionalBottomSheet.BottomSheetBuilder builder = new CustomHoriztionalBottomSheet.BottomSheetBuilder(mActivity);
        // Rows are hor full pairs plus one single row when the count is odd. Six items give three
        // rows; five give two pairs and a last single item; one item (queue mode) gives hor 0 and
        // a single row. An empty label with id -1 fills the unused half.
        int size = menuList.size();
        if (size == 0)
            return;
        // 计算有几行
        int hor = size / 2;
        int mod = size % 2;
        if (hor == 0) {
            BottomSheetItemBean itemBean = menuList.get(0);
            builder.addItem(itemBean.getMenu(), itemBean.getId(), "", -1);
        } else if (mod == 0) {
            for (int i = 0; i < hor; i++) {
                BottomSheetItemBean bean1 = menuList.get(i * 2);
                BottomSheetItemBean bean2 = menuList.get(i * 2 + 1);
                builder.addItem(bean1.getMenu(), bean1.getId(), bean2.getMenu(), bean2.getId());
            }
        } else if (mod == 1) {
            for (int i = 0; i < hor; i++) {
                BottomSheetItemBean bean1 = menuList.get(i * 2);
                BottomSheetItemBean bean2 = menuList.get(i * 2 + 1);
                builder.addItem(bean1.getMenu(), bean1.getId(), bean2.getMenu(), bean2.getId());
            }
            // The leftover item is the last one, at index size - 1, for example index 4 of five.
            BottomSheetItemBean bean = menuList.get(size - 1);
            builder.addItem(bean.getMenu(), bean.getId(), "", -1);
        }
        // A tap within 800 ms on the same item id is dropped before the sheet closes, so a print
        // is not started twice.
        builder.setOnSheetItemClickListener(new CustomHoriztionalBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                // 重复点击过滤
                if (ClickUtils.get(itemView).isFastDoubleClick(itemView.getId(), 800L)) {
                    L.d("==重复打印==");
                    return;
                }
                dialog.dismiss();
                L.d("==打印点菜单==");
                int id = (int) itemView.getTag();
                switch (id) {
                    case TYPE_PRINT_MAKE:
                        printmenu();
                        break;
                    case TYPE_PRINT_CUSTOMER:
                        printcopy();
                        break;
                    case TYPE_PRINT_PRE:
                        printPreCopy();
                        break;
                    case TYPE_CHANGE_ORDER://改单
                        // Change order reuses the open-table screen, given the whole order and
                        // flagged with K_IS_CHANGE_ORDER set to 1.
                        ARouter.getInstance()
                                .build("/open/table/activity")
                                .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse)
                                .withInt("K_IS_CHANGE_ORDER", 1)//改单 需要传个1
                                .navigation();
                        break;
                    case TYPE_CANCAL_ORDER:
                        //取消订单
                        ARouter.getInstance()
                                .build("/cancel/order/activity")
                                .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse)
                                .navigation();
                        break;
                    case TYPE_SHARE_ORDER:
                        //拼桌
                        shareOpenTable();
                        break;

                }
            }
        }).build()
                .show();
    }

    /**
     * Prints the reminder slip for the tapped dish over WiFi, and a code above 0 shows success.
     * The dish is copied to a local first, so taps made while printing do not change which dish
     * the built-in printer prints next.
     */
    private void reminderDish(String cardKey) {
        if (mOrderDetailResponse == null || mCurentDish == null)
            return;

        final DishBean remindDish = mCurentDish;
        WifiPrintUtil.getInstance().printReminderDishList(mActivity, mOrderDetailResponse, remindDish, new WifiPrintCallBackListener() {
            @Override
            public void onBack(BaseObj<List<String>> response) {
                if (response.getCode() > 0) {
                    ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.remind_dish_success));
                    printInnerRemind(remindDish, true);
                } else
                    printInnerRemind(remindDish, false);
            }
        });
    }

    /**
     * 催单
     */
    private void reminderOrder() {
        // Asks the server to hurry the stored table's order. Success is the ORDER_REMINDER_SUCCESS
        // code, not 1. mCurentTables must be set before this is called.
        final ParamRequest request = new ParamRequest(mCurentTables.getTable_id());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.reminderOrder(request);
            }
        })
                .subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Object> value) {
                        L.d("成功返回数据" + value.getData());
                        if (value.getCode() == AppResultEnums.ORDER_REMINDER_SUCCESS.getValue()) {
                            ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), "已催单");
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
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
     * Prints the kitchen slip. getPrintListMap(false) picks dishes by status and cook flag. When
     * it picks none, the user must confirm a repeat print, which sends flag "1" and afterwards
     * uses every dish not excluded by getPrintListMap(true) for the built-in printer. Otherwise
     * the slip is printed with an empty flag and the picked dishes.
     */
    private void printmenu() {
        // 厨房印单
        if (mOrderDetailResponse == null)
            return;
        final Map<String, DishBean> printListMap = getPrintListMap(false);
        if (printListMap.size() == 0) {
            repeatDialog(new CustomMsgDialogListener() {
                @Override
                public void onClickSure() {
                    WifiPrintUtil.getInstance().printMakeList(mActivity, "1", mOrderDetailResponse, new WifiPrintCallBackListener() {
                        @Override
                        public void onBack(BaseObj<List<String>> response) {
                            // On WiFi success, the keys returned by the printer call go to
                            // updatePrint, and the built-in printer runs only if showPrintInner(1)
                            // is on. On failure, the built-in printer must be connected, and
                            // printInnerMake reports the printed keys itself.
                            if (response.getCode() > 0) {
                                ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.print_make_list_success));
                                Map<String, DishBean> printListMap = getPrintListMap(true);
                                printInnerMake(printListMap, false);
                                updatePrint(mOrderDetailResponse.getOrder_id_show(), response.getData());
                            } else {
                                Map<String, DishBean> printListMap = getPrintListMap(true);
                                printInnerMake(printListMap, true);
                            }

                        }
                    });
                }

                @Override
                public void onClickCancel() {
                }
            });
        } else {
            // Same result handling as the repeat path, but the built-in printer gets the dishes
            // picked before printing.
            WifiPrintUtil.getInstance().printMakeList(mActivity, "", mOrderDetailResponse, new WifiPrintCallBackListener() {
                @Override
                public void onBack(BaseObj<List<String>> response) {
                    if (response.getCode() > 0) {
                        ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.print_make_list_success));
                        printInnerMake(printListMap, false);
                        updatePrint(mOrderDetailResponse.getOrder_id_show(), response.getData());
                    } else {
                        printInnerMake(printListMap, true);
                    }
                }
            });
        }
    }

    /**
     * isDial true is the WiFi-failure path: it needs a connected built-in printer with kitchen
     * inner printing enabled, warns otherwise, prints, and then reports every printed key through
     * updatePrint. With false it prints silently when enabled and reports nothing, since the WiFi
     * path has already called updatePrint.
     */
    private void printInnerMake(Map<String, DishBean> printListMap, boolean isDial) {
        if (isDial) {
            if (!AidlUtil.getInstance().isConnect()) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }
            if (!ViewShowUtils.showPrintInner(1)
                    || mOrderDetailResponse == null) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }
            AidlUtil.getInstance().printInnerList(1, mOrderDetailResponse, printListMap, "");
        } else {
            if (!ViewShowUtils.showPrintInner(1)
                    || mOrderDetailResponse == null) {
                return;
            }
            AidlUtil.getInstance().printInnerList(1, mOrderDetailResponse, printListMap, "");
        }
        // The connection is checked again because only the isDial branch required it. Keys are
        // reported only in that case.
        if (isDial && AidlUtil.getInstance().isConnect()) {
            List<String> keyList = new ArrayList<>(printListMap.keySet());
            updatePrint(mOrderDetailResponse.getOrder_id_show(), keyList);
        }
    }

    /**
     * Prints the reminder slip (type 2) for one dish on the built-in printer, keyed by its cart
     * key. Both branches print the same way; only the false branch warns when printing is disabled
     * or data is missing.
     */
    private void printInnerRemind(DishBean dishBean, boolean isDial) {
        if (isDial) {
            if (!ViewShowUtils.showPrintInner(2)
                    || mOrderDetailResponse == null || dishBean == null) {
                return;
            }
            Map<String, DishBean> dishMap = new HashMap<>();
            dishMap.put(dishBean.getCartKey(), dishBean);
            AidlUtil.getInstance().printInnerList(2, mOrderDetailResponse, dishMap, "");
        } else {
            if (!ViewShowUtils.showPrintInner(2)
                    || mOrderDetailResponse == null || dishBean == null) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }
            Map<String, DishBean> dishMap = new HashMap<>();
            dishMap.put(dishBean.getCartKey(), dishBean);
            AidlUtil.getInstance().printInnerList(2, mOrderDetailResponse, dishMap, "");
        }
    }

    /**
     * Prints the returned-dish slip (type 3) with the dish's return reason. The false branch also
     * requires a connected built-in printer and warns when anything is missing; the true branch
     * returns silently.
     */
    private void printInnerBack(DishBean dishBean, boolean isDial) {
        if (isDial) {
            if (!ViewShowUtils.showPrintInner(3)
                    || mOrderDetailResponse == null || dishBean == null) {
                return;
            }
            Map<String, DishBean> dishMap = new HashMap<>();
            dishMap.put(dishBean.getCartKey(), dishBean);
            AidlUtil.getInstance().printInnerList(3, mOrderDetailResponse, dishMap, dishBean.getDish_reason());
        } else {
            if (!ViewShowUtils.showPrintInner(3)
                    || mOrderDetailResponse == null || dishBean == null
                    || !AidlUtil.getInstance().isConnect()) {
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(R.string.no_dial_model));
                return;
            }
            Map<String, DishBean> dishMap = new HashMap<>();
            dishMap.put(dishBean.getCartKey(), dishBean);
            AidlUtil.getInstance().printInnerList(3, mOrderDetailResponse, dishMap, dishBean.getDish_reason());
        }
    }

    /**
     * Filters dish_data into a map keyed by cart key, writing each key into its bean as well. With
     * true it keeps every dish except status 2 and 4. With false it keeps status 0, plus dishes
     * with dish_cook 0 unless their status is 2 or 4. For example, status 1 with dish_cook 1 is
     * kept only with true, while status 1 with dish_cook 0 is kept by both.
     */
    private Map<String, DishBean> getPrintListMap(boolean isContainDiaogDish) {
        Map<String, DishBean> printMap = new HashMap<>();
        if (mOrderDetailResponse.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : mOrderDetailResponse.getDish_data().entrySet()) {
                String key = entry.getKey();
                DishBean dishBean = entry.getValue();
                dishBean.setCartKey(key);
                if (isContainDiaogDish) {
                    if (dishBean == null)
                        continue;
                    if (dishBean.getDish_status() == 2 || dishBean.getDish_status() == 4)
                        continue;
                    printMap.put(key, dishBean);
                } else {
                    if (dishBean == null)
                        continue;
                    if (dishBean.getDish_status() == 0 || (dishBean.getDish_cook() == 0 && (dishBean.getDish_status() != 2 && dishBean.getDish_status() != 4))) {
                        printMap.put(key, dishBean);
                    }
                }
            }
        }
        return printMap;
    }

    /**
     * Builds the repeat-print confirmation. The caller's listener decides what confirm does, and
     * taps outside the dialog do not close it.
     */
    private void repeatDialog(CustomMsgDialogListener customMsgDialogListener) {
        RepeatDialog repeatDialog = new RepeatDialog(mActivity);
        repeatDialog.setmTitle(getString(R.string.repeat_title));
        repeatDialog.setSureText(getString(R.string.yes));
        repeatDialog.setCancelText(getString(R.string.no));
        repeatDialog.setMsg(getString(R.string.repeat_print));
        repeatDialog.setCanceledOnTouchOutside(false);
        repeatDialog.setCustomMsgDialogListener(customMsgDialogListener);
        repeatDialog.show();
    }


    /**
     * Reports the printed cart keys for the shown order id. Code 1 reloads the order; any other
     * code shows the server message.
     */
    private void updatePrint(String orderShowId, List<String> keyList) {
        Map<String, Object> map = new HashMap<>();
        map.put("list", keyList);
        map.put("order_id", orderShowId);
        map.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.updatePrint(map);
            }
        })
                .subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Object> value) {
                        L.d("成功返回数据" + value.getData());
                        if (value.getCode() == 1) {
                            getOrderDetail();
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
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
     * Customer slip. When print setting 1 is on, it goes through the printConsumer WiFi call with
     * shop, table, order id and token; otherwise the built-in printer prints the order directly. A
     * result code above 0 is success; other codes show the printer's message.
     */
    private void printcopy() {
        // 顾客印单
        if (mOrderDetailResponse == null)
            return;

        if (SPUtil.getPrintSetting(1)) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("dep_id", mOrderDetailResponse.getDep_id());
            paramMap.put("dep_name", mOrderDetailResponse.getDep_name());
            paramMap.put("table_id", mOrderDetailResponse.getTable_id());
            paramMap.put("order_id_show", mOrderDetailResponse.getOrder_id_show());
            paramMap.put("token", SPUtil.getToken());
            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printConsumer", paramMap, new WifiPrintBackListener() {
                @Override
                public void onBack(BaseObj<Object> response) {
                    //Result 回传，0-打印失败，>0打印成功，
                    if (response.getCode() > 0) {
                        ToastUtils.showTipsSuccess(getString(R.string.print_success));
                    } else
                        ToastUtils.showTipsFail(response.getMsg());
                }
            });
        } else {
            AidlUtil.getInstance().printOrderDetail(mOrderDetailResponse);
        }
    }

    private void printPreCopy() {
        // 预结单
        if (mOrderDetailResponse == null)
            return;
        // Pre-settlement slip. Print setting 7 sends printInvoice with expectedOrder "1";
        // otherwise the built-in printer gets the logo, the order and dishDiscountList. The logo
        // stays null until GetBitmapTask finishes, so an early print passes null.
        if (SPUtil.getPrintSetting(7)) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("dep_id", mOrderDetailResponse.getDep_id());
            paramMap.put("dep_name", mOrderDetailResponse.getDep_name());
            paramMap.put("order_id_show", mOrderDetailResponse.getOrder_id_show());
            paramMap.put("table_id", mOrderDetailResponse.getTable_id());
            paramMap.put("expectedOrder", "1");
            paramMap.put("token", SPUtil.getToken());

            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printInvoice", paramMap, new WifiPrintBackListener() {
                @Override
                public void onBack(BaseObj<Object> response) {
                    //Result 回传，0-打印失败，>0打印成功，
                    if (response.getCode() > 0) {
                        ToastUtils.showTipsSuccess(getString(R.string.print_success));
                    } else
                        ToastUtils.showTipsFail(response.getMsg());
                }
            });
        } else {
            //店铺 logo、订单详情、单菜优惠
            AidlUtil.getInstance().printPreOrderDetail(mDeptLogo, mOrderDetailResponse, dishDiscountList);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound right after the base onCreate. @BindView fields are null before that,
        // and several methods null-check views before using them.
        ButterKnife.bind(this);
    }

    /**
     * Every click passes a double-click filter first. ll_sure submits the take-away marks, while
     * ll_cancel only reloads, which replaces the beans and drops unsaved checkbox changes.
     */
    @OnClick({R.id.item_cancel_member, R.id.item_check, R.id.ll_sure, R.id.ll_cancel, R.id.item_check_all, R.id.iv_more, R.id.iv_cancel_order, R.id.iv_continue_ordering, R.id.iv_get_money, R.id.item_modify_table_num, R.id.item_check_take_away})
    public void onViewClicked(View view) {
        // 重复点击过滤
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_cancel_member:
                //取消会员
                cancelMember();
                break;
            case R.id.item_check://自动打印点菜单
                updatePrintMakeAuto();
                break;
            case R.id.item_check_all:
                setCheckAll(itemCheckAll.isChecked());
                break;
            case R.id.item_check_take_away:
                // The take-away button only enters edit mode (status 1), from 0 or 2, and is
                // ignored while already editing. Edit mode ends only when a later render
                // recomputes the status in changeTakeAwayStatus.
                if (takeAwayStatus == 1)
                    return;
                if (takeAwayStatus == 0 || takeAwayStatus == 2)
                    takeAwayStatus = 1;

                setTakeAwayStatus();
                break;
            case R.id.item_modify_table_num:
                showCustomTableNumDialog();
                break;
            case R.id.iv_more:
                showMoreSheet();

                break;
            case R.id.iv_continue_ordering:
                // 继续点单
                Activity shopcartAtivity = BaseApplication.getAppContext().getActivityControl().getShopcartAtivity();
                // Continue ordering removes any open cart screen and marks the stored table and
                // queue number as not to be cleared. It then switches to the menu tab and closes
                // with backDoFinish false, so onFinish keeps them.
                if (shopcartAtivity != null)
                    BaseApplication.getAppContext().getActivityControl().removeActivity(shopcartAtivity);
                SPUtil.setClearCurentTable(mActivity, "false");
                SPUtil.setClearQueenNum(mActivity, "false");
                EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(R.id.tab_menu)));
                doOnBackPressed(false);

                break;
            case R.id.iv_cancel_order:
                // 取消订单
                if (mOrderDetailResponse != null) {
                    ARouter.getInstance()
                            .build("/cancel/order/activity")
                            .withSerializable("K_OEDER_DETAIL", mOrderDetailResponse)
                            .navigation();
                }
                break;
            case R.id.iv_get_money:
                // 收银台
                if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_CASH.getKey())) {
                    if (mOrderDetailResponse != null) {
                        mCurentTables.setOrder_id_show(mOrderDetailResponse.getOrder_id_show());
                        mCurentTables.setCode_mode(code_mode);
                    }
                    ARouter.getInstance()
                            .build("/receivable/money/activity")
                            .withSerializable("K_SELECT_TABLE", mCurentTables)
                            .navigation();
                } else {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.no_identify));
                }
                break;
            case R.id.ll_sure:
                setCompleteTakeOut(null);
                break;
            case R.id.ll_cancel:
                onRefresh(mRefreshLayout);
                break;
        }
    }

    /**
     * Sends the checkbox's new state as print_make, "1" for on and "0" for off. Turning it off
     * also shows a warning, but the request is still sent. On code 1 the cached waiter info gets
     * the same value; on failure the checkbox keeps its new state until the next render resets it
     * from the setting.
     */
    private void updatePrintMakeAuto() {
        if (!itemCheck.isChecked()) {
            showSureMsgDialog(getString(R.string.cancel_print_make_tips));
        }
        final String print_make = itemCheck.isChecked() ? "1" : "0";

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("print_make", print_make);
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(paramsMap, "updateWaiterConfigSwitch",
                new BaseVpObserver<BaseObj<Object>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        mActivity.showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Object> value) {
                        L.d("成功返回数据" + value.getData());
                        if (value.getCode() == 1) {
                            WaiterInfoResponse waiterInfoResponse = SPUtil.getWaiterInfo();
                            if (waiterInfoResponse != null) {
                                waiterInfoResponse.setPrint_make(print_make);
                                SPUtil.setWaiterInfo(waiterInfoResponse);
                            }
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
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
                        mActivity.hideHUD();
                    }

                });
    }

    //====================================会员===============================
    private void initVipInfo() {
        // Shows the member row only when a member phone is set, with text in the form name / phone
        // / grade. The cancel link needs the member-promotion permission, and it is always hidden
        // for pay_type 36 with pay_type2 -1, the same condition that triggers the second-payment
        // dialog in initData.
        if (llHeadMemberInfo == null || itemMemberInfo == null) {
            return;
        }
        llHeadMemberInfo.setVisibility(StringUtils.isNotEmpty(memberPhone) ? View.VISIBLE : View.GONE);
        itemMemberInfo.setText(String.format("%s / %s / %s", memberName, memberPhone, StringUtils.getMemberGrade(memberGradeName)));
        itemCancelMember.setVisibility(!SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_MEMBER_PROMOTION.getKey()) ? View.GONE : View.VISIBLE);
        // 二次支付之后 不让会员取消
        if (mOrderDetailResponse != null && mOrderDetailResponse.getPay_type() == 36 && mOrderDetailResponse.getPay_type2() == -1) {
            itemCancelMember.setVisibility(View.GONE);
        }
    }


    private void cancelMember() {
        CustomSureMessageDialog dialog = new CustomSureMessageDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("");
        dialog.setMsg(getString(R.string.sure_cancel_member_card));
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setSureText(getString(R.string.sure_text));
        dialog.setShowCancel(true);
        dialog.setShowIvCancel(true);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                sureCancelMember();
            }

            @Override
            public void onClickCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Removes the member by sending an empty member_phone. On code 1 or more, the returned order
     * is stored and event 10006 is posted, which this activity's onEvent answers with a full
     * reload. Otherwise the server message is shown in a dialog.
     */
    private void sureCancelMember() {
        if (mOrderDetailResponse == null)
            return;
        // 传空的会员手机号以移除会员
        Map<String, Object> map = new HashMap<>();
        map.put("table_id", mOrderDetailResponse.getTable_id());
        if (mOrderDetailResponse.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            map.put("queue_num", MainApplication.getQueue_num());
        }
        map.put("member_phone", "");
        map.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(map, "changeMemberInfo", new BaseVpObserver<BaseObj<OrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> value) {
                L.d("成功返回数据" + value.getData());
                if (value.getCode() >= 1) {
                    mOrderDetailResponse = value.getData();
                    EventBus.getDefault().post(new BaseEventbusBean<>(10006, ""));
                } else {
                    showSureMsgDialog(value.getMsg());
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
     * Pre-fills the dialog with the code currently shown and hides the keyboard after either
     * button.
     */
    private void showCustomTableNumDialog() {
        CustomTableNumDialog dialog = new CustomTableNumDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCurentTableNum(curentTableNum);
        dialog.setCustomTableNumDialogListener(new CustomTableNumDialogListener() {
            @Override
            public void onClickSure(String tableNum) {
                // 修改 桌位号
                setTableNum(tableNum);
                KeyboardUtils.hideSoftInput(mActivity);
            }

            @Override
            public void onClickCancel() {
                KeyboardUtils.hideSoftInput(mActivity);
            }

        });
        dialog.show();
    }

    /**
     * Saves the code as "#" plus the typed value, which initData later shows as an editable table
     * number. On success only the labels change, with no reload, and the views are null-checked
     * before use.
     */
    private void setTableNum(final String tableNum) {
        Tables curentTabble = SPUtil.getCurentTabble();
        if (curentTabble == null)
            return;

        String token = SPUtil.getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("table_id", curentTabble.getTable_id());
        if (curentTabble.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            map.put("queue_num", MainApplication.getQueue_num());
        }
        map.put("take_food_code", "#" + tableNum);
        map.put("token", token);

        HttpUtil.sendRequest(map, "setTakeFoodNum",
                new BaseVpObserver<BaseObj<Object>>() {

                    @Override
                    public void onNextSuccess(BaseObj<Object> value) {
                        if (value.getCode() > 0) {
                            curentTableNum = tableNum;
                            if (itemTable != null && itemTabbleNum != null && mTopBar != null) {
                                itemTable.setText(getString(R.string.table_num));
                                mTopBar.setTitle(getString(R.string.table_num) + curentTableNum);
                                itemTabbleNum.setText(curentTableNum);
                            }
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(TAG, e.toString());
                        onComplete();
                        ToastUtils.showTimeOut(mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }


    /**
     * 设置外卖状态
     */
    private void setTakeAwayStatus() {
        // Shows the icon for status 0, 1 or 2, and turns the dish checkboxes on only in status 1.
        // Any other value leaves the icon unchanged.
        if (itemTakeAwayStatus == null)
            return;
        switch (takeAwayStatus) {
            case 0:
                itemTakeAwayStatus.setImageResource(R.mipmap.icon_take_away_status0);
                break;
            case 1:
                itemTakeAwayStatus.setImageResource(R.mipmap.icon_take_away_status1);
                break;
            case 2:
                itemTakeAwayStatus.setImageResource(R.mipmap.icon_take_away_status2);
                break;
        }
        setDishTakeOut(takeAwayStatus == 1);
    }

    /**
     * 改变外卖视图
     *
     * @param isShow 是否显示外卖选择
     */
    private void setDishTakeOut(boolean isShow) {
        // Shows or hides the select-all bar and tells the adapter to show or hide the per-dish
        // checkboxes, redrawing every row.
        showSelectAll(isShow);
        if (mAdapter != null) {
            mAdapter.setShowSelect(isShow);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 改变外卖状态
     */
    private void changeTakeAwayStatus() {
        // When the flag is set, the status comes from the data: 2 when any dish is take-out,
        // otherwise 0, which also ends edit mode. The flag is set false only by a single-dish
        // quantity confirmation, so that render keeps edit mode and the flag is restored one
        // second later. This needs itemTakeAwayStatus; if it is null, the flag stays false.
        if (changeTakeAwayStatus) {
            boolean hasSetTakeOut = false;
            if (mList != null && mList.size() > 0) {
                for (DishSection dishBean : mList) {
                    if (!dishBean.isHeader) {
                        if (dishBean.t != null && dishBean.t.getIs_take_out() == 1) {
                            hasSetTakeOut = true;
                            break;
                        }
                    }
                }
            }
            takeAwayStatus = hasSetTakeOut ? 2 : 0;
            // 设置
            setTakeAwayStatus();
        } else {
            if (itemTakeAwayStatus != null) {
                itemTakeAwayStatus.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeTakeAwayStatus = true;
                    }
                }, 1000);
            }
        }
    }

    /**
     * 判断是否全选了
     */
    private void setIsCheckAll() {
        // Rows with dish_cook 1 or status 2 are ignored. The box is checked only when at least one
        // eligible dish exists and every eligible dish is take-out. For example, A (take-out) plus
        // B (dish_cook 1, not take-out) gives checked, while a list of only ignored rows gives
        // unchecked.
        boolean isCurrrentAll = true;
        boolean isAll = false;
        if (mList != null && mList.size() > 0) {
            for (DishSection dishBean : mList) {
                if (!dishBean.isHeader) {
                    if (dishBean.t != null && dishBean.t.getIs_take_out() == 0) {
                        if (dishBean.t.getDish_cook() == 1 || dishBean.t.getDish_status() == 2) {
                            continue;
                        }
                        isCurrrentAll = false;
                        break;
                    }
                }
            }
        }
        if (mList != null && mList.size() > 0) {
            for (DishSection dishBean : mList) {
                if (!dishBean.isHeader) {
                    if (dishBean.t != null) {
                        if (dishBean.t.getDish_cook() == 1 || dishBean.t.getDish_status() == 2) {
                            continue;
                        }
                        isAll = true;
                        break;
                    }
                }
            }
        }
        setIsCheckAll(isCurrrentAll && isAll);
    }

    private void setIsCheckAll(boolean isCurrrentAll) {
        if (itemCheckAll != null)
            itemCheckAll.setChecked(isCurrrentAll);
    }

    private void getViewHeight() {
        height = DensityUtils.dip2px(mActivity, 50);
    }

    /**
     * The operation bar hides while selecting. toggle() is called only when the select-all bar's
     * visibility differs from the wanted state, so a repeated call in the same state does nothing.
     */
    private void showSelectAll(boolean show) {
        llOperation.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            if (llSelectAll.getVisibility() == View.GONE) {
                HiddenAnimUtils.newInstance(mActivity, height)
                        .setHideView(llSelectAll).toggle();
            }
        } else {
            if (llSelectAll.getVisibility() == View.VISIBLE) {
                HiddenAnimUtils.newInstance(mActivity, height)
                        .setHideView(llSelectAll).toggle();
            }
        }
    }

    /**
     * Eligible dishes are the same as in setIsCheckAll. Unchecking, or checking a single-portion
     * or already take-out dish, sets is_take_out directly. Checking a multi-portion dish that is
     * not yet take-out sends it to the quantity dialog instead, so A with quantity 1 and B with
     * quantity 3 mark A and ask about B. If any dish was deferred, the select-all box is unchecked
     * again.
     */
    private void setCheckDishTakeOutAll(boolean isCheck) {
        List<DishBean> dishList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (DishSection dishBean : mList) {
                if (!dishBean.isHeader) {
                    if (dishBean.t != null) {
                        if (dishBean.t.getDish_cook() == 1 || dishBean.t.getDish_status() == 2) {
                            continue;
                        }
                        DishBean dishBean1 = dishBean.t;
                        if (isCheck && dishBean1.getDish_num() > 1 && dishBean1.getIs_take_out() == 0)
                            dishList.add(dishBean1);
                        else
                            dishBean1.setIs_take_out(isCheck ? 1 : 0);
                    }
                }
            }
        }
        if (dishList.size() > 0) {
            showSelectTakeOutDish(dishList, true);
            itemCheckAll.setChecked(false);
        }
        setTakeAwayCount();
    }

    /**
     * setDishTakeOut(true) afterwards keeps edit mode on and redraws the rows with their new
     * flags.
     */
    private void setCheckAll(boolean isCheck) {
        setCheckDishTakeOutAll(isCheck);
        setDishTakeOut(true);
    }

    // 完成外卖
    private void setCompleteTakeOut(List<DishBean> currentDishBeans) {
        // Builds the request list. Every dish marked is_take_out 1 sends its whole quantity, then
        // each dialog dish with a quantity above 1 and a selection above 0 sends the selected
        // count. For example, a marked dish of 2 plus a dialog dish of 3 with 1 selected sends
        // entries "2" and "1". Success triggers a refresh; with no stored table nothing is sent.
        Tables curentTabble = SPUtil.getCurentTabble();
        if (curentTabble == null)
            return;
        List<TakeOutBean> takeOutBeans = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (DishSection dishBean : mList) {
                if (!dishBean.isHeader) {
                    if (dishBean.t != null) {
                        DishBean dishBean1 = dishBean.t;
                        if (dishBean1.getIs_take_out() == 1) {
                            TakeOutBean takeOutBean = new TakeOutBean(dishBean1.getCartKey(), dishBean1.getDish_num() + "");
                            takeOutBeans.add(takeOutBean);
                        }
                    }
                }
            }
        }
        if (currentDishBeans != null && currentDishBeans.size() > 0) {
            for (DishBean dishBean : currentDishBeans) {
                if (dishBean.getDish_num() > 1 && dishBean.getSelectedTakeOut() > 0) {
                    TakeOutBean takeOutBean = new TakeOutBean(dishBean.getCartKey(), dishBean.getSelectedTakeOut() + "");
                    takeOutBeans.add(takeOutBean);
                }
            }
        }
        String token = SPUtil.getToken();
        Map<String, Object> map = new HashMap<>();
        map.put("table_id", curentTabble.getTable_id());
        if (curentTabble.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            map.put("queue_num", MainApplication.getQueue_num());
        }
        map.put("list", takeOutBeans);
        map.put("flag", "order");
        map.put("token", token);

        HttpUtil.sendRequest(map, "setTakeDishOut",
                new BaseVpObserver<BaseObj<Object>>() {

                    @Override
                    public void onNextSuccess(BaseObj<Object> value) {
                        if (value.getCode() > 0) {
                            if (mRefreshLayout != null)
                                onRefresh(mRefreshLayout);
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(TAG, e.toString());
                        onComplete();
                        ToastUtils.showTimeOut(mActivity);
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Lists the given dishes. On confirm, the dialog records in changeTakeAwayStatus whether it
     * came from select-all, then submits at once.
     */
    private void showSelectTakeOutDish(List<DishBean> dishBEanList, final boolean ischeckAll) {
        CustomSelecTakeOutDishDialog dialog = new CustomSelecTakeOutDishDialog(mActivity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(getString(R.string.select_take_out_dish_title));
        dialog.setDishList(dishBEanList);
        dialog.setSelectTakeOutDishListener(new SelectTakeOutDishListener() {
            @Override
            public void onConfirm(List<DishBean> dishBeans) {
                changeTakeAwayStatus = ischeckAll;
                setCompleteTakeOut(dishBeans);
            }
        });
        dialog.show();
    }


    // 收集单菜优惠
    private void initTotalDiscount(OrderDetailResponse mOrderDetailResponse) {
        // The list is cleared first so repeated renders do not add duplicates. Only "dish" type
        // promotions are kept. A positive price gets a minus sign, so 5 becomes "-" plus its
        // formatted amount, while 0 gets none.
        dishDiscountList.clear();
        if (mOrderDetailResponse == null
                || mOrderDetailResponse.getPromotions() == null
                || mOrderDetailResponse.getPromotions().size() <= 0) {
            return;
        }
        for (PromotionBean promotionBean : mOrderDetailResponse.getPromotions()) {
            String pmtName = StringUtils.getPromotionsTitle(mActivity, promotionBean.getPmt_name());
            String pmtType = promotionBean.getPmt_type();
            float pmtPrice = promotionBean.getPmt_price();
            // dish  单菜优惠
            if (pmtType.equals("dish")) {
                dishDiscountList.add(new DiscountItemBean(pmtName, (pmtPrice > 0 ? "-" : "") + StringUtils.formatMoneyNoPreWithRegx(pmtPrice)));
            }

        }

    }

    //凭证打印
    private void getBusinessInfo() {
        // Starts the logo download only when business info is cached and has a non-empty logo;
        // otherwise mDeptLogo stays null.
        BussinessResponse businessInfo = SPUtil.getBussinessInfo();
        if (businessInfo != null) {
            createDeptLogo(businessInfo.getDep_logo());
        }
    }

    private void createDeptLogo(String logo) {
        if (StringUtils.isNotEmpty(logo)) {
            mGetBitmapTask = new GetBitmapTask();
            mGetBitmapTask.execute(logo);
        }
    }

    /**
     * Glide's get() blocks, so the load runs off the main thread. It requests a 200 by 200
     * center-cropped bitmap with full disk caching. Any error is logged and yields null, and
     * onPostExecute then leaves the current logo untouched.
     */
    private class GetBitmapTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .override(200, 200)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                bitmap = Glide.with(BaseApplication.getAppContext())
                        .asBitmap()
                        .load(params[0])
                        .apply(options)
                        .into(200, 200)
                        .get();
            } catch (Exception e) {
                L.e("==>" + e.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null)
                mDeptLogo = bitmap;
        }
    }

    /**
     * 拼桌开台
     */
    private void shareOpenTable() {
        // Opens a shared seat at the same table. On code 1 the cart info is cached as
        // "OpenTableResponse" and any cart screen is removed. The table from the reply becomes the
        // stored current table with takeaway 0, and the user is sent to the menu tab while that
        // table is kept.
        if (mOrderDetailResponse == null)
            return;
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("table_id", mOrderDetailResponse.getTable_id());
        paramMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(paramMap, "shareTableOpen", new BaseVpObserver<BaseObj<CartInfoResponse>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<CartInfoResponse> value) {
                        L.d("成功返回数据" + String.valueOf(value.getData()));
                        if (value.getCode() == 1) {
                            CartInfoResponse cartInfoResponse = value.getData();
                            mActivity.saveNativeCache("OpenTableResponse", cartInfoResponse);
                            Activity shopcartAtivity = BaseApplication.getAppContext().getActivityControl().getShopcartAtivity();
                            if (shopcartAtivity != null)
                                BaseApplication.getAppContext().getActivityControl().removeActivity(shopcartAtivity);

                            // The new table is built from the reply's cart info, not from the
                            // order shown here.
                            Tables tables = new Tables(value.getData().getShopping_cart_info_vo().getTable_name(), value.getData().getShopping_cart_info_vo().getTable_id());
                            //设置当前桌位
                            SPUtil.setCurentTabble(mActivity, tables);
                            SPUtil.setTakeaway(0);
                            SPUtil.setClearCurentTable(mActivity, "false");
                            // 支持继续点单
                            EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(R.id.tab_menu)));
                            doOnBackPressed(false);
                        } else {
                            ToastUtils.showTipsFail(mActivity, value.getMsg());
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

                }
        );
    }

    // 引导页
    private void initFirstIn() {
        // Waits 100 ms so the rows exist, and shows the guide only when the list has more than one
        // entry, meaning a header and at least one dish.
        if (mTopBar != null && !hasShowFirstInView) {
            hasShowFirstInView = true;
            mTopBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mList != null && mList.size() > 1) {
                        showFirstInView();
                    }
                }
            }, 100);
        }
    }

    private void showFirstInView() {
        if (mRecyclerView == null)
            return;
        // Child 1 is the row after the first header. With alwaysShow(false), the guide library
        // shows the overlay only once for this label.
        View view = mRecyclerView.getChildAt(1);
        RelativeLayout layout = view.findViewById(R.id.rl_item);
        if (layout != null && mActivity != null) {
            NewbieGuide.with(this)
                    .setLabel(TAG)
                    .alwaysShow(false)//只显示一次
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(layout, HighLight.Shape.OVAL, 20)
                            .setLayoutRes(R.layout.layout_view_firstin_tips_pending_order_dishs))
                    .show();
        }

    }

    @Override
    protected void onFinish() {
        // A plain back, with the flag set, marks the stored table and queue number for clearing
        // and posts 10001 with -1. Continue ordering and share table pass false to skip this.
        if (backDoFinish) {//返回时清空当前桌位
            SPUtil.setClearCurentTable(mActivity, "true");
            SPUtil.setClearQueenNum(mActivity, "true");
            EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(-1)));
        }

        super.onFinish();
    }

    //继续点单
    public void doOnBackPressed(boolean backDoFinish) {
        //有时候(比如点击继续点单要删除购物车界面)，只需要关闭当前界面，不需要清空购物车
        this.backDoFinish = backDoFinish;
        // The flag is stored before the base back handling runs, so onFinish reads this call's
        // value.
        super.doOnBackPressed();
    }
}
