/*
 * Shows the shopping cart of the current table or queue ticket and lets the waiter edit it and
 * place the order. getShopCartInfo loads the cart into mCartInfoResponse. notifyShopCartCount
 * copies the totals into SPUtil, rebuilds the app-wide dish counters and flattens the dishes into
 * dishBeanList, and initData groups them into header and dish sections in mList for the adapter.
 * Most edits go to the server and then post EventBus event 10000, which onEvent turns back into
 * getShopCartInfo, so the screen is redrawn from server state. takeAwayStatus (0, 1, 2) switches
 * the bottom bar between the total price and take-out selection, and an empty cart closes the
 * screen.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.ShopCartDishListAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.bean.TakeOutBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.CustomPersonNumDialogListener;
import com.alvolio.waiter.interfaces.CustomTableNumDialogListener;
import com.alvolio.waiter.interfaces.FoodDetailDialogListener;
import com.alvolio.waiter.interfaces.OnSelectChangeListener;
import com.alvolio.waiter.interfaces.OnShopCartAdapterClickListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.interfaces.SelectTakeOutDishListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CartInfoRequest;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.request.UpdateDinerNumRequest;
import com.alvolio.waiter.net.response.CartInfoResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.DishSection;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.PromotionPageBean;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.HiddenAnimUtils;
import com.alvolio.waiter.util.KeyboardUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.OrderMordeUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomAmountView;
import com.alvolio.waiter.widget.CustomBottomSheet;
import com.alvolio.waiter.widget.CustomPersonNumDialog;
import com.alvolio.waiter.widget.CustomSelecTakeOutDishDialog;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.CustomSureMessageDialog;
import com.alvolio.waiter.widget.CustomTableNumDialog;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.GoodsView;
import com.alvolio.waiter.widget.NoGrayBtnCustomTipsDialog;
import com.alvolio.waiter.widget.ShopCartFoodDetailDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter route used to open this screen; initTitle reads the selected table from the
 * "K_SELECT_TABLE" extra of the launching intent.
 */
@Route(path = "/shop/cart/activity")
public class ShopCartActivity extends BaseVcListActivity {
    @BindView(R.id.recyclerview_items)
    RecyclerView recyclerviewItems;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.item_original_total_price)
    TextView itemOriginalTotalPrice;
    @BindView(R.id.item_total_num)
    TextView itemTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.item_check)
    CheckBox itemCheck;
    @BindView(2131231227)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_table)
    TextView itemTable;
    @BindView(R.id.item_input_table_num)
    TextView itemInputTableNum;
    @BindView(R.id.item_table_num)
    TextView itemTableNum;
    @BindView(R.id.ll_table_num)
    LinearLayout llTableNum;
    @BindView(R.id.item_person_num)
    TextView itemPersonNum;
    @BindView(R.id.item_layout_recycle)
    QMUILinearLayout itemLayoutRecycle;
    @BindView(R.id.item_table_name)
    TextView itemTableName;
    @BindView(R.id.iv_continue_ordering)
    ImageView ivContinueOrdering;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_pin)
    LinearLayout llPin;
    @BindView(R.id.item_order_pin)
    TextView itemOrderPin;
    @BindView(R.id.item_check_all)
    CheckBox itemCheckAll;
    @BindView(R.id.item_check_take_away)
    LinearLayout itemCheckTakeAway;
    @BindView(R.id.item_take_away_status)
    ImageView itemTakeAwayStatus;
    @BindView(R.id.item_take_away_count)
    TextView itemTakeAwayCount;
    @BindView(R.id.ll_change_discount)
    LinearLayout llChangeDiscount;
    @BindView(R.id.item_change_discount)
    TextView itemChangeDiscount;

    @BindView(R.id.item_header_subble_title)
    TextView itemHeaderSubbleTitle;
    @BindView(R.id.ll_head_member_info)
    LinearLayout llHeadMemberInfo;
    @BindView(R.id.item_member_info)
    TextView itemMemberInfo;
    @BindView(R.id.item_cancel_member)
    TextView itemCancelMember;

    @BindView(R.id.item_modify_person_num)
    ImageView itemModifyPersonNum;
    @BindView(R.id.item_modify_table_num)
    ImageView itemModifyTableNum;

    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;
    @BindView(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @BindView(R.id.item_order_now)
    TextView itemOrderNow;

    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.ll_table_mode)
    LinearLayout llTableMode;

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    /**
     * Window decor view, used as the overlay layer for the flying-ball GoodsView animations; set
     * in initViewTreeObserver, so it stays null until initView has run.
     */
    private ViewGroup mViewGroup;
    /**
     * Measured width of the total price view, captured once after the first layout; half of it
     * moves the animation end point to that view's horizontal centre. It stays 0 until that layout
     * pass.
     */
    private int mShoppingCartWidth;
    private OnShopCartAdapterClickListener mOnShopCartAdapterClickListener;

    /**
     * -1 until a table is known; notifyShopCartCount refreshes it from the table stored in SPUtil.
     */
    private int curentTableId = -1;
    private String curentTableName = "";
    /**
     * Table this cart belongs to: first taken from the intent, then replaced by SPUtil's stored
     * table on each load; startOrder, setPersonNum and shareOpenTable need it non-null.
     */
    private Tables mCurentTables = null;
    /**
     * Latest cart response from the server; null until the first successful load. Many display
     * methods read it, so it must be set before notifyShopCartCount runs.
     */
    private CartInfoResponse mCartInfoResponse = null;
    private ShopCartDishListAdapter mAdapter = null;
    /**
     * Flat adapter list: one header section per dish group followed by that group's dish sections.
     * The adapter holds this same instance, so it is cleared and refilled in place, never
     * reassigned.
     */
    private List<DishSection> mList = new ArrayList<>();
    /**
     * Every cart dish of the last response, given dishes included, each with its cart key set;
     * rebuilt by notifyShopCartCount and read by initData and clearCart.
     */
    private List<DishBean> dishBeanList = new ArrayList<>();

    /**
     * Dish of the row last touched; each adapter callback sets it before its request is sent.
     */
    private DishBean mCurentDish = null;
    /**
     * Set by loadUnPayOrder from the server's count of unpaid bills.
     */
    private boolean hasUnpayOrder = false;
    /**
     * Take-food code shown in queue mode, with any "#" removed for display; setTableNum writes it
     * back with a "#" prefix.
     */
    private String curentTableNum = "";
    /**
     * Queue number of the cart, read only together with a non-empty take-food code; a non-empty
     * value makes initCartData check for the "#" prefix.
     */
    private String queue_num = "";
    private boolean useMember = false;//是否使用会员价格
    private String memberPhone = "";//会员手机号码
    private String memberGrade = "";//会员等级
    private String memberGradeName = "";//会员等级名称
    private String memberName = "";//会员名称

    /**
     * Right-hand top bar button; a tap opens the clear-cart confirmation.
     */
    private TextView mRightBtn = null;
    /**
     * Slide distance in pixels for the bottom bar animations, set once by getViewHeight.
     */
    private int height = 0;

    //处理外卖tabble
    private int takeAwayStatus = 0;//外卖状态 0没有外卖菜品，1选择外卖中，2有外卖菜品
    private int takeAwayCount = 0;//外卖菜品数量
    /**
     * When false, the next changeTakeAwayStatus call keeps the current status, so take-out
     * selection survives one reload, and the flag is turned back on a second later.
     */
    private boolean changeTakeAwayStatus = true;//是否可以修改外卖状态

    /**
     * Handler with no message handling of its own; it only carries the delayed note save. It is
     * bound to the looper of the thread that builds the activity.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Saves the note box content; the text watcher posts it with a delay.
     */
    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            updateNote();
        }
    };

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_cart;
    }

    /**
     * Reads the table from the intent and writes it to SPUtil, so later code that reads
     * SPUtil.getCurentTabble sees this table; then builds the back button, title and clear button.
     */
    @Override
    protected void initTitle() {

        // With no "K_SELECT_TABLE" extra this is null, and the table fields keep their defaults
        // until SPUtil supplies a table during loading.
        mCurentTables = (Tables) getIntent().getSerializableExtra("K_SELECT_TABLE");
        if (mCurentTables != null) {
            curentTableId = mCurentTables.getTable_id();
            curentTableName = mCurentTables.getTable_name();

            SPUtil.setCurentTabble(mActivity, mCurentTables);
        }

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(getString(R.string.shop_cart));

        // Right button inflated from its own layout and given a 15 dp right margin inside the top
        // bar.
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_shop_cart, null);
        mRightBtn.setText(getString(R.string.empty));
        RelativeLayout.LayoutParams leftLp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        leftLp.rightMargin = DensityUtils.dip2px(mActivity, 15);
        mTopBar.addRightView(mRightBtn, R.id.right_btn, leftLp);

        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Sets up the refresh layout, card styling, mode-dependent rows, list and note box, then
     * starts the first cart load.
     */
    @Override
    protected void initView() {
        // Set together with the refresh layout before super.initView() runs, so both are in place
        // when the base class initialises.
        regEvent = true;
        super.rlRefreshLayout = mRefreshLayout;
        // Load-more is off because the cart comes in one request and loadListData ignores paging.
        super.rlRefreshLayout.setEnableLoadMore(false);

        super.initView();

        // Bottom button bar and list card get the shared corner radius and shadow at 0.08 alpha;
        // the list card then keeps square bottom corners.
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);//底部按钮布局
        itemLayoutRecycle.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        itemLayoutRecycle.setRadius(QMLayoutConstance.mRadius, QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);

        // Queue mode hides the table-mode row and the more button; table mode shows both.
        llTableMode.setVisibility(OrderMordeUtils.showQueenModeStyle() ? View.GONE : View.VISIBLE);
        ivMore.setVisibility(!OrderMordeUtils.showQueenModeStyle() ? View.VISIBLE : View.GONE);

        // At this point the first load has usually not finished, so the serial stays -1 and the
        // plain table name is shown; notifyShopCartCount repeats this once the cart is known.
        if (!OrderMordeUtils.showQueenModeStyle()) {
            if (StringUtils.isNotEmpty(curentTableName) && itemTableName != null) {
                String tabbleName = curentTableName;
                int share_table_serial = -1;
                if (mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null) {
                    share_table_serial = mCartInfoResponse.getShopping_cart_info_vo().getShare_table_serial();
                }

                // A serial of 0 or more is appended only while the cart holds dishes; for example
                // table "A3" with serial 2 shows "A3-2", and serial 0 gives "A3-0".
                if (share_table_serial >= 0 && SPUtil.getShopCartNum() > 0) {
                    tabbleName = String.format("%s-%d", curentTableName, share_table_serial);
                }

                itemTableName.setText(tabbleName);
            }
        }

        // Must run before any add animation, since it sets mViewGroup that the animations attach
        // to.
        initViewTreeObserver();

        getViewHeight();
        // Creates the adapter before the first response arrives, so initData's
        // notifyDataSetChanged reaches a bound list.
        initRecyclerView();
        getShopCartInfo();

        // The watcher is attached before the first response, so when initCartData fills in the
        // stored note, that text change also schedules a save of the same note.
        initEditext();
    }

    /**
     * Converts 50 dp to pixels; on a display with density 3.0 this is about 150 px.
     */
    private void getViewHeight() {
        height = DensityUtils.dip2px(mActivity, 50);
    }

    /**
     * Marks or unmarks every dish and then always enters selection mode, so the checkboxes are
     * shown.
     */
    private void setCheckAll(boolean isCheckAcll) {
        setCheckDishTakeOutAll(isCheckAcll);
        setDishTakeOut(true);
    }

    /**
     * Selection mode hides the total price bar, shows the select-all bar and makes the adapter
     * draw checkboxes; the whole list is rebound so every row changes at once.
     */
    private void setDishTakeOut(boolean showTakeOut) {
        boolean showTotalMoney = !showTakeOut;
        showTotalMoney(showTotalMoney);
        boolean showSelectAll = showTakeOut;
        showSelectAll(showSelectAll);

        if (mAdapter != null) {
            mAdapter.setShowSelect(showTakeOut);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs after each rebuild of the list. Normally it sets status 2 if any dish row is marked
     * take-out, else 0, which also leaves selection mode (1). When the flag is off it keeps the
     * status instead and re-enables the flag after 1000 ms; if the status icon is unbound the flag
     * stays off.
     */
    private void changeTakeAwayStatus() {
        if (changeTakeAwayStatus) {
            boolean hasTakeOut = false;
            if (mList != null && mList.size() > 0) {
                for (DishSection section : mList) {
                    if (!section.isHeader && section.t != null) {
                        if (section.t.getIs_take_out() == 1) {
                            hasTakeOut = true;
                            break;
                        }
                    }
                }
            }

            takeAwayStatus = hasTakeOut ? 2 : 0;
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
     * Checks the select-all box only when no dish row is left unmarked; an empty list counts as
     * all checked, because the loop never finds a 0.
     */
    private void setIsCheckAll() {
        boolean isCheckAll = true;
        if (mList != null && mList.size() > 0) {
            for (DishSection section : mList) {
                if (!section.isHeader && section.t != null) {
                    if (section.t.getIs_take_out() == 0) {
                        isCheckAll = false;
                        break;
                    }
                }
            }
        }

        setIsCheckAll(isCheckAll);
    }

    private void setIsCheckAll(boolean isCheckAll) {
        if (itemCheckAll != null) {
            itemCheckAll.setChecked(isCheckAll);
        }
    }

    /**
     * Sets the icon for states 0, 1 and 2, then enters selection mode only for state 1; states 0
     * and 2, and any other value, show the total bar instead.
     */
    private void setTakeAwayStatus() {
        if (itemTakeAwayStatus == null) {
            return;
        }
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
            default:
                break;
        }

        setDishTakeOut(takeAwayStatus == 1);
    }

    /**
     * Counts quantities, not rows: marked dishes with quantities 2 and 3 show "(5)". The label is
     * hidden at 0, and an unbound label leaves takeAwayCount unchanged.
     */
    private void setTakeAwayCount() {
        if (itemTakeAwayCount == null) {
            return;
        }

        takeAwayCount = 0;
        if (mList != null && mList.size() > 0) {
            for (DishSection section : mList) {
                if (!section.isHeader && section.t != null) {
                    if (section.t.getIs_take_out() == 1) {
                        takeAwayCount += section.t.getDish_num();
                    }
                }
            }
        }

        itemTakeAwayCount.setVisibility(takeAwayCount > 0 ? View.VISIBLE : View.GONE);
        itemTakeAwayCount.setText(String.format("(%d)", takeAwayCount));
    }

    /**
     * HiddenAnimUtils.toggle flips the bar, so it is called only when the current visibility
     * differs from the wanted one; asking for the same state twice does nothing.
     */
    private void showTotalMoney(boolean isShow) {
        if (isShow) {
            if (llTotalMoney.getVisibility() == View.GONE) {
                HiddenAnimUtils.newInstance(mActivity, height)
                        .setHideView(llTotalMoney)
                        .toggle();
            }
        } else {
            if (llTotalMoney.getVisibility() == View.VISIBLE) {
                HiddenAnimUtils.newInstance(mActivity, height)
                        .setHideView(llTotalMoney)
                        .toggle();
            }
        }
    }

    /**
     * Same check-before-toggle rule as showTotalMoney; the continue-ordering icon is hidden while
     * selecting.
     */
    private void showSelectAll(boolean isShow) {
        if (isShow) {
            if (llSelectAll.getVisibility() == View.GONE) {
                HiddenAnimUtils.newInstance(mActivity, height)
                        .setHideView(llSelectAll)
                        .toggle();
            }
        } else {
            if (llSelectAll.getVisibility() == View.VISIBLE) {
                HiddenAnimUtils.newInstance(mActivity, height)
                        .setHideView(llSelectAll)
                        .toggle();
            }
        }

        // Shown again whenever selection mode ends.
        ivContinueOrdering.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Unchecking clears every mark. Checking marks dishes with quantity 1 or already marked, and
     * collects unmarked dishes with quantity over 1 so the waiter can pick how many go out.
     * Example: unmarked qty 1 becomes marked, unmarked qty 3 goes to the dialog, marked qty 2
     * stays marked. Marks live only on the DishBeans until setCompleteTakeOut sends them.
     */
    private void setCheckDishTakeOutAll(boolean isCheckAll) {
        List<DishBean> dishList = new ArrayList<>();//需要手动选择外卖菜品数量
        if (mList != null && mList.size() > 0) {
            for (DishSection section : mList) {
                if (!section.isHeader && section.t != null) {
                    DishBean dishBean = section.t;
                    if (isCheckAll && dishBean.getDish_num() > 1 && dishBean.getIs_take_out() == 0) {
                        dishList.add(dishBean);
                    } else {
                        dishBean.setIs_take_out(isCheckAll ? 1 : 0);
                    }
                }
            }
        }

        // Some dishes still wait for a quantity, so select-all cannot stay checked yet.
        if (dishList.size() > 0) {
            showSelectTakeOutDish(dishList, true);
            itemCheckAll.setChecked(false);
        }

        setTakeAwayCount();
    }

    /**
     * 查询未支付账单数量
     */
    private void loadUnPayOrder() {
        LoginResponse loginResponse = SPUtil.getLoginInfo();
        if (loginResponse == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", SPUtil.getToken());

        // Sent through the named-method form of HttpUtil, with the token as the only parameter.
        HttpUtil.sendRequest(paramsMap, "getUnPayOrderCount", new BaseVpObserver<BaseObj<Integer>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Integer> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));

                if (baseObj.getCode() == 1) {
                    Integer count = baseObj.getData();
                    // A null or zero count leaves hasUnpayOrder false. With a known table, unpaid
                    // bills show the unpaid-order dialog, otherwise the order is opened.
                    hasUnpayOrder = (count != null && count > 0);

                    // The response may arrive after the screen is gone or before any table is
                    // known; either way no dialog or order follows.
                    if (mActivity == null) {
                        return;
                    }

                    if (mCurentTables == null) {
                        return;
                    }

                    if (mCurentTables != null) {
                        if (hasUnpayOrder) {
                            showUnPayOrderDialog();
                        } else {
                            startOrder();
                        }
                    }
                } else {
                    // Any code other than 1 shows the server's message, and no order is opened.
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called by hand so the failure path runs the same completion code
                // as success.
                onComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initEditext() {

        etContent.addTextChangedListener(new TextWatcher() {
            // Each edit cancels the pending save. The note is written 800 ms after the last
            // change, also when the box has been emptied.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (delayRunnable != null) {
                    mHanlder.removeCallbacks(delayRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                mHanlder.postDelayed(delayRunnable, 800);
            }
        });
    }

    //保存备注信息
    private void updateNote() {
        if (etContent == null || SPUtil.getCurentTabble() == null) {
            return;
        }
        String noteStr = etContent.getText().toString().trim();
        // The note is keyed by table id; its text goes in the string parameter.
        final ParamRequest paramRequest = new ParamRequest(SPUtil.getCurentTabble().getTable_id());
        paramRequest.setStr_param(noteStr);
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.modifyCartInfo(paramRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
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
     * Event 10000 reloads the cart. Event 10023 carries a Bundle with a "mapBean" option map, a
     * "cartKey" and a "goodsPoint" start point, and is applied through changeShopCart.
     */
    @Override
    protected void onEvent(BaseEventbusBean message) {
        super.onEvent(message);
        int type = message.getType();
        if (10000 == type) {
            getShopCartInfo();
        } else if (10023 == type) {
            Bundle bundle = (Bundle) message.getObj();
            CartInfoRequest.MapBean data = (CartInfoRequest.MapBean) bundle.getSerializable("mapBean");
            String cartKey = bundle.getString("cartKey");
            int[] goodsPoint = bundle.getIntArray("goodsPoint");
            changeShopCart(goodsPoint, cartKey, data);
        }
    }

    //获取购物车信息
    private void getShopCartInfo() {
        Tables currentTabble = SPUtil.getCurentTabble();

        if (currentTabble == null) {
            memberPhone = "";
            initVipInfo();
            notifyShopCartCount();

            return;
        }

        mCurentTables = SPUtil.getCurentTabble();

        final CartInfoRequest cartInfoRequest = new CartInfoRequest(currentTabble.getTable_id());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<CartInfoResponse>() {
            @Override
            public Observable<BaseObj<CartInfoResponse>> selectM(ApiService service) {
                return service.getCartInfo(cartInfoRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<CartInfoResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                // The HUD shown here is hidden in onComplete, which also runs after errors.
                showHUD();
            }

            @Override
            public void onNextSuccess(final BaseObj<CartInfoResponse> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));

                if (baseObj.getCode() == 1) {
                    mCartInfoResponse = baseObj.getData();

                    if (mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null) {
                        // True only when discount_set is exactly "1"; empty or any other value
                        // gives false. initData passes it to ListUtil.groupList.
                        useMember = (!StringUtils.isNotEmpty(mCartInfoResponse.getShopping_cart_info_vo().getDiscount_set())) || !mCartInfoResponse.getShopping_cart_info_vo().getDiscount_set().equals("1") ? false : true;
                        memberName = StringUtils.getStringText(mCartInfoResponse.getShopping_cart_info_vo().getMember_name());//会员信息
                        memberPhone = StringUtils.getStringText(mCartInfoResponse.getShopping_cart_info_vo().getMember_phone());
                        memberGrade = StringUtils.getStringText(mCartInfoResponse.getShopping_cart_info_vo().getMember_grade());
                        memberGradeName = StringUtils.getStringText(mCartInfoResponse.getShopping_cart_info_vo().getMember_grade_name());
                    }

                    initVipInfo();

                    if (mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null) {
                        // Kept app-wide; requests on the virtual table later send it as queue_num.
                        MainApplication.setQueue_num(mCartInfoResponse.getShopping_cart_info_vo().getQueue_num());
                    }

                    notifyShopCartCount();

                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                    // A failed load also posts event 10002 to the other subscribers.
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10002, ""));
                }

            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete so the HUD is hidden and doFinal runs on failure too.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                doFinal();
            }
        });
    }

    /**
     * The member row shows only when a member phone is set, as "name / phone / grade"; the cancel
     * link needs the member-promotion role permission.
     */
    private void initVipInfo() {
        if (llHeadMemberInfo != null && itemMemberInfo != null) {
            llHeadMemberInfo.setVisibility(StringUtils.isNotEmpty(memberPhone) ? View.VISIBLE : View.GONE);
            itemMemberInfo.setText(String.format("%s / %s / %s", memberName, memberPhone, StringUtils.getMemberGrade(memberGradeName)));

            itemCancelMember.setVisibility(SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_MEMBER_PROMOTION.getKey()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Asks for confirmation first; the request goes out only on "sure", and cancelling does
     * nothing.
     */
    private void cancelMember() {
        CustomSureMessageDialog messageDialog = new CustomSureMessageDialog(mActivity);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setTitle("");
        messageDialog.setMsg(getString(R.string.sure_cancel_member_card));
        messageDialog.setCancelText(getString(R.string.cancel));
        messageDialog.setSureText(getString(R.string.sure_text));
        messageDialog.setShowCancel(true);
        messageDialog.setShowIvCancel(true);
        messageDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                sureCancelMember();
            }

            @Override
            public void onClickCancel() {

            }
        });
        messageDialog.show();
    }

    /**
     * Detaches the member by sending an empty member_phone for the table. queue_num is added only
     * when the table is the virtual table from SPUtil. It needs a loaded cart and a current table,
     * else it sends nothing; a code of 1 or more reloads the cart, anything else shows the message
     * in a dialog.
     */
    private void sureCancelMember() {
        if (mCartInfoResponse == null || mCartInfoResponse.getShopping_cart_info_vo() == null) {
            return;
        }
        Tables currentTabble = SPUtil.getCurentTabble();
        if (currentTabble == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("table_id", currentTabble.getTable_id());
        if (currentTabble.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            paramsMap.put("queue_num", MainApplication.getQueue_num());
        }
        paramsMap.put("member_phone", "");
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(paramsMap, "changeMemberInfo", new BaseVpObserver<BaseObj<OrderDetailResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));

                if (baseObj.getCode() >= 1) {
                    getShopCartInfo();

                } else {
                    showSureMsgDialog(baseObj.getMsg());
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
     * Rebuilds all cart state from mCartInfoResponse: totals into SPUtil, app-wide dish counters,
     * dishBeanList, the table label, the list sections, the promotion line and the bottom totals.
     * It closes the screen when the stored dish count is 0. It returns at once until the views are
     * bound.
     */
    public void notifyShopCartCount() {
        if (itemLayoutRecycle == null) {
            return;
        }

        // Cleared first, so with no response or table the list ends empty instead of keeping old
        // dishes.
        dishBeanList.clear();
        PromotionPageBean pmt_page_bean = null;

        // Re-reads the table from SPUtil, since other screens may have changed it, and writes it
        // back.
        this.mCurentTables = SPUtil.getCurentTabble();
        if (this.mCurentTables != null) {
            curentTableId = this.mCurentTables.getTable_id();
            curentTableName = this.mCurentTables.getTable_name();

            SPUtil.setCurentTabble(mActivity, this.mCurentTables);
        }

        if (mCartInfoResponse != null && SPUtil.getCurentTabble() != null) {

            CartInfoResponse.ShoppingCartInfoVoBean shoppingCartInfoVoBean = mCartInfoResponse.getShopping_cart_info_vo();

            Map<String, DishBean> dishBeanMap = mCartInfoResponse.getShopping_cart_dishes_vo();
            Map<String, DishBean> giveDishBeanMap = mCartInfoResponse.getGive_dishes();

            if (shoppingCartInfoVoBean != null) {
                // Totals are copied into SPUtil; initCartData and the close check below read them
                // from there, not from the response.
                SPUtil.setShopCartNum(mActivity, shoppingCartInfoVoBean.getTotal_dish_num());
                SPUtil.setShopCartPrice(mActivity, shoppingCartInfoVoBean.getTotal_price());
                SPUtil.setShopCartOriginalPrice(mActivity, shoppingCartInfoVoBean.getDish_original_total_price());
                SPUtil.setShopCartMemberPrice(mActivity, shoppingCartInfoVoBean.getTotal_member_price());
            }

            pmt_page_bean = mCartInfoResponse.getPmt_page_bean();

            if (dishBeanMap != null) {
                // Given dishes are flagged and merged into the regular map; putAll replaces a
                // regular entry that has the same cart key.
                if (giveDishBeanMap != null) {
                    for (Map.Entry<String, DishBean> stringDishBeanEntry : giveDishBeanMap.entrySet()) {
                        DishBean dishBean = stringDishBeanEntry.getValue();
                        dishBean.setGiveDish(true);
                    }

                    dishBeanMap.putAll(giveDishBeanMap);
                }

                itemLayoutRecycle.setVisibility(View.VISIBLE);
                Iterator<Map.Entry<String, DishBean>> iterator = dishBeanMap.entrySet().iterator();

                // The shared counters live on the application context and outlive this screen, so
                // they are emptied and rebuilt from this cart alone.
                BaseApplication.getAppContext().getDishControl().getDishKey().clear();
                BaseApplication.getAppContext().getDishControl().getDishNum().clear();
                BaseApplication.getAppContext().getDishControl().getDishGroupNum().clear();

                while (iterator.hasNext()) {
                    Map.Entry<String, DishBean> entry = iterator.next();

                    String cartKey = entry.getKey();
                    DishBean dish = entry.getValue();
                    // The map key is kept on the dish; every later request on that row sends it as
                    // str_param.
                    dish.setCartKey(cartKey);
                    dishBeanList.add(dish);

                    int num = dish.getDish_num();

                    String specail_Detail = dish.getSpec_detail();
                    int spectail_fuliao_id = -1;
                    String salepmt_bg_flag = dish.getSalepmt_bg_flag();
                    int dish_salepmt_id = dish.getSalepmt_id();

                    // For weight_spec "2" with spec detail, the first entry of the parsed JSON
                    // array replaces the ingredient id, special-price flag and special-price id
                    // taken from the dish.
                    if (dish.getWeight_spec().equals("2") && StringUtils.isNotEmpty(specail_Detail)) {
                        List<SpecailBean> specailBeans = JSON.parseArray(specail_Detail, SpecailBean.class);

                        if (specailBeans.size() > 0) {
                            spectail_fuliao_id = specailBeans.get(0).getId(); // 特殊配料
                            salepmt_bg_flag = specailBeans.get(0).getSalepmt_bg_flag(); //规格特价标志
                            dish_salepmt_id = specailBeans.get(0).getSalepmt_id(); // 菜品+规格 特价ID
                        }
                    }

                    // Given dishes appear in the list but add nothing to the counters.
                    if (!dish.isGiveDish()) {
                        // The group key is the second-level type, but any dish with a special
                        // price id above 0 is grouped under "0": type 12 with id 0 gives "12",
                        // with id 5 gives "0".
                        String key = dish.getDish_second_type() + "";

                        if (dish_salepmt_id > 0) {
                            key = 0 + "";
                        }

                        // Promotion key joins dish id, special-price id, flag, ingredient id and
                        // box id: dish 7, id 5, flag "1", no ingredient, box 3 gives "7_5_1_-1_3".
                        String cuxiaoKey = dish.getDish_id() + "_" + dish_salepmt_id + "_" + salepmt_bg_flag + "_" + spectail_fuliao_id + "_" + dish.getBox_id();
                        int curentNum = BaseApplication.getAppContext().getDishControl().getDish(dish.getDish_id() + "_" + dish.getBox_id());
                        int cuxiaoCurentNum = BaseApplication.getAppContext().getDishControl().getCuxiaoDish(cuxiaoKey);
                        int curentGroup = BaseApplication.getAppContext().getDishControl().getGroupDish(key);
                        // Counts add up across cart lines: lines of dish 7, box 3 with quantities
                        // 2 and 1 leave the "7_3" counter at 3; for the dish key, the last line
                        // wins.
                        num = curentGroup + num;

                        BaseApplication.getAppContext().getDishControl().putGroupDish(key, num);
                        BaseApplication.getAppContext().getDishControl().putDish(dish.getDish_id() + "_" + dish.getBox_id(), curentNum + dish.getDish_num());
                        BaseApplication.getAppContext().getDishControl().putCuxiaoDish(cuxiaoKey, cuxiaoCurentNum + dish.getDish_num());
                        BaseApplication.getAppContext().getDishControl().putDishKey(dish.getDish_id() + "_" + dish.getBox_id(), cartKey);
                    }

                }
            } else {
                // No dish map in the response hides the list card.
                itemLayoutRecycle.setVisibility(View.GONE);
            }
        }

        // Same label rule as in initView, now with the share serial from the loaded cart.
        if (!OrderMordeUtils.showQueenModeStyle()) {
            if (StringUtils.isNotEmpty(curentTableName) && itemTableName != null) {
                String tabbleName = curentTableName;
                int share_table_serial = -1;
                if (mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null) {
                    share_table_serial = mCartInfoResponse.getShopping_cart_info_vo().getShare_table_serial();
                }

                if (share_table_serial >= 0 && SPUtil.getShopCartNum() > 0) {
                    tabbleName = String.format("%s-%d", curentTableName, share_table_serial);
                }

                itemTableName.setText(tabbleName);
            }
        }

        // Order: the sections are built from dishBeanList first, then the promotion line, then the
        // totals read from SPUtil.
        initData();
        initPromotion(pmt_page_bean);
        initCartData();

        // Clearing the cart or removing its last dish ends here through the reload, and the screen
        // closes; isFinishing avoids a second back step while closing.
        if (SPUtil.getShopCartNum() == 0) {
            if (!isFinishing()) {
                doOnBackPressed();
            }
        }
    }

    /**
     * Fills the bottom totals, diner count, PIN, note, print switch and queue-mode table number;
     * it does nothing while the total label is unbound.
     */
    private void initCartData() {
        int dishNum = SPUtil.getShopCartNum();

        if (itemTotalNum != null) {
            itemTotalNum.setText(String.format(getString(R.string.total_dish_num), dishNum));
            tvTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(SPUtil.getShopCartPrice()));

            // The original total is struck through only when the paid total is lower, for example
            // 80 against 100; the strike flag is OR-ed in so the other paint flags stay.
            if (SPUtil.getShopCartPrice() < SPUtil.getShopCartOriginalPrice()) {
                int flag = itemOriginalTotalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG;

                itemOriginalTotalPrice.setVisibility(View.VISIBLE);
                itemOriginalTotalPrice.setText(StringUtils.formatMoneyNoPreWithRegx(SPUtil.getShopCartOriginalPrice()));
                itemOriginalTotalPrice.setPaintFlags(flag);
            } else {
                itemOriginalTotalPrice.setVisibility(View.GONE);
            }

            // Reset on each call, so a cart without a take-food code does not keep the last one.
            curentTableNum = "";
            queue_num = "";
            if (mCartInfoResponse != null) {
                if (mCartInfoResponse.getShopping_cart_info_vo() != null && StringUtils.isNotEmpty(mCartInfoResponse.getShopping_cart_info_vo().getTake_food_code())) {
                    curentTableNum = mCartInfoResponse.getShopping_cart_info_vo().getTake_food_code();
                    queue_num = mCartInfoResponse.getShopping_cart_info_vo().getQueue_num();
                }

                int dinner_num = mCartInfoResponse.getShopping_cart_info_vo().getDiner_num();
                // Zero-padded to two digits: 5 shows "05", 12 shows "12";
                // showCustomPersonNumDialog parses this label back to a number.
                itemPersonNum.setText((dinner_num < 10 ? "0" : "") + dinner_num);

                //更新pin
                llPin.setVisibility(StringUtils.isNotEmpty(mCartInfoResponse.getTable_key()) ? View.VISIBLE : View.GONE);
                itemOrderPin.setText(StringUtils.getStringText(mCartInfoResponse.getTable_key()));

                // An empty stored note leaves the box as it is; otherwise the cursor is moved to
                // the end of the note.
                if (StringUtils.isNotEmpty(mCartInfoResponse.getShopping_cart_info_vo().getNotes())) {
                    etContent.setText(mCartInfoResponse.getShopping_cart_info_vo().getNotes());
                    etContent.setSelection(mCartInfoResponse.getShopping_cart_info_vo().getNotes().length());
                }
            }

            if (itemCheck != null) {
                // Mirrors the print-make setting; the box is hidden in queue mode.
                itemCheck.setChecked(ViewShowUtils.showPrintMakeAuto());
                itemCheck.setVisibility(OrderMordeUtils.showQueenModeStyle() ? View.GONE : View.VISIBLE);
            }

            // With a queue number, a code starting with "#" is a typed table number: every "#" is
            // removed and it stays editable ("#12" shows "12"). Any other code is treated as a
            // queue ticket, which changes the label and hides the edit icon. Without a queue
            // number the code is shown unchanged.
            if (OrderMordeUtils.showQueenModeStyle()) {
                boolean isQueen = false;
                if (StringUtils.isNotEmpty(queue_num)) {
                    if (curentTableNum.startsWith("#")) {
                        curentTableNum = curentTableNum.replaceAll("#", "");
                    } else {
                        isQueen = true;
                    }
                }

                // A known code is shown in the table-number row; otherwise the input prompt is
                // shown.
                if (StringUtils.isNotEmpty(curentTableNum) && itemTableNum != null) {
                    itemTableNum.setText(curentTableNum);
                    itemInputTableNum.setVisibility(View.GONE);
                    llTableNum.setVisibility(View.VISIBLE);
                } else {
                    itemInputTableNum.setVisibility(View.VISIBLE);
                    llTableNum.setVisibility(View.GONE);
                }

                itemTable.setText(getString(isQueen ? R.string.bill_quenn_text : R.string.table_num));
                itemModifyTableNum.setVisibility(isQueen ? View.GONE : View.VISIBLE);
            } else {
                itemInputTableNum.setVisibility(View.GONE);
                llTableNum.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Counts promotion kinds, from 0 to 3: available (on-sale status present, x-off-2nd total
     * above 0, give total above 0) and applied. Example: on-sale and give available and only give
     * applied gives 2 available, 1 applied. The English format takes the two numbers in swapped
     * order.
     */
    private void initPromotion(PromotionPageBean pmt_page_bean) {
        int promotion_avaliable = 0;
        int promotion_have = 0;
        if (pmt_page_bean != null) {
            promotion_avaliable = StringUtils.isNotEmpty(pmt_page_bean.getOn_sale_status()) ? 1 : 0;
            promotion_avaliable += (pmt_page_bean.getX_off2nd_total_pmt() > 0) ? 1 : 0;
            promotion_avaliable += (pmt_page_bean.getGive_total_pmt() > 0) ? 1 : 0;
            promotion_have = (pmt_page_bean.getOn_sale_have_pmt() > 0) ? 1 : 0;
            promotion_have += (pmt_page_bean.getX_off2nd_have_pmt() > 0) ? 1 : 0;
            promotion_have += (pmt_page_bean.getGive_have_pmt() > 0) ? 1 : 0;
        }

        if (itemHeaderSubbleTitle != null) {
            String local = SPUtil.getLocaleStr();
            String titleStr = String.format(mActivity.getString(R.string.header_sub_title_model), promotion_avaliable, promotion_have);
            if (local.equals("en")) {
                titleStr = String.format(mActivity.getString(R.string.header_sub_title_model), promotion_have, promotion_avaliable);
            }
            itemHeaderSubbleTitle.setText(titleStr);
        }

        // The change-discount row is shown only when at least one kind is available.
        showHideChangeDiscount(promotion_avaliable > 0 ? true : false);
    }

    private void showHideChangeDiscount(boolean show) {
        if (llChangeDiscount != null) {
            llChangeDiscount.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Registers this screen with the app-wide activity control each time it comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        BaseApplication.getAppContext().getActivityControl().setShopcartAtivity(this);
    }

    /**
     * Paging arguments are ignored; only a refresh reloads the cart.
     */
    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int strartId, int pageSize) {
        if (isRefresh) {
            getShopCartInfo();
        }
    }

    /**
     * Builds the row callbacks, the adapter over mList and the checkbox listener.
     */
    private void initRecyclerView() {

        mOnShopCartAdapterClickListener = new OnShopCartAdapterClickListener() {
            // Starts the ball at the centre of the "+" button: a view at (100, 400) with width
            // 300, height 60 and a 60 px button gives (370, 430). It ends at the top, horizontal
            // centre, of the total price, then the add is sent.
            @Override
            public void onClickAdd(DishBean item, CustomAmountView customAmountView) {
                //把購物車菜品的小圖片顯示在一個控制元件上面
                int[] start_location = new int[2];
                customAmountView.getLocationInWindow(start_location);// 获得起始点的坐标

                int xPos = start_location[0] + customAmountView.getMeasuredWidth() - customAmountView.getBtnIncrease().getMeasuredWidth() / 2;
                int yPos = start_location[1] + customAmountView.getMeasuredHeight() / 2;
                start_location[0] = xPos;
                start_location[1] = yPos;

                int[] end_location = new int[2];
                tvTotalPrice.getLocationInWindow(end_location);// 获得终点的坐标
                GoodsView goods = new GoodsView(mActivity, false);
                goods.setCircleStartPoint(start_location[0], start_location[1]);
                int theEndX = end_location[0] + mShoppingCartWidth / 2;
                int theEndY = end_location[1];
                goods.setCircleEndPoint(theEndX, theEndY);

                mViewGroup.addView(goods);// 把动画小球添加到动画层
                goods.startAnimation();

                mCurentDish = item;
                addCurentDish(mCurentDish, customAmountView);
            }

            @Override
            public void onClickDel(DishBean item, CustomAmountView customAmountView) {
                mCurentDish = item;
                delCurentDish(mCurentDish, customAmountView);

            }

            // Sends the full new amount typed into the row, not a difference.
            @Override
            public void onAmountChange(DishBean item, int amount) {
                mCurentDish = item;
                updateCurentDish(mCurentDish, amount);
            }

            @Override
            public void onItemClick(DishBean item) {
                // Quick repeat taps are dropped; add-on rows (weight_spec "-1") have no detail
                // view.
                if (ClickUtils.get(this).isFastDoubleClick()) return;
                mCurentDish = item;

                //-1 表示加料菜品(二三级加料 特殊加料),
                if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1")) {
                    return;
                }

                showDetailCurentDish(mCurentDish, null);
            }
        };

        mAdapter = new ShopCartDishListAdapter(mActivity, mList);
        recyclerviewItems.setNestedScrollingEnabled(false);
        recyclerviewItems.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewItems.setAdapter(mAdapter);
        // Checking a row with quantity above 1 opens the quantity dialog for that one dish instead
        // of counting it. Other checks re-evaluate select-all, an uncheck clears it, and both
        // update the count.
        mAdapter.setOnSelectChangeListener(new OnSelectChangeListener() {
            @Override
            public void onItemChange(DishBean dishBean, boolean isChecked) {
                if (isChecked && dishBean.getDish_num() > 1) {
                    List<DishBean> dishList = new ArrayList<>();
                    dishList.add(dishBean);
                    showSelectTakeOutDish(dishList, false);
                } else {
                    if (isChecked) {
                        setIsCheckAll();
                    } else {
                        setIsCheckAll(false);
                    }

                    setTakeAwayCount();
                }
            }
        });
        mAdapter.setOnShopCartAdapterClickListener(mOnShopCartAdapterClickListener);
    }

    //加菜
    private void addCurentDish(DishBean item, final CustomAmountView customAmountView) {
        final int least_number = item.getLeast_number();

        final CartInfoRequest cartInfoRequest = new CartInfoRequest();
        cartInfoRequest.setParam(SPUtil.getCurentTabble().getTable_id());
        cartInfoRequest.setStr_param(item.getCartKey());
        // One unit per tap; add-on rows also send their box id.
        cartInfoRequest.setParam2(1);

        //-1 表示加料菜品(二三级加料 特殊加料)
        if (StringUtils.getStringText(item.getWeight_spec()).equals("-1")) {
            cartInfoRequest.setBox_id(item.getBox_id());
        }

        int shopCartCount = SPUtil.getShopCartNum() + 1;
        SPUtil.setShopCartNum(mActivity, shopCartCount);
        if (customAmountView != null) {
            customAmountView.addSucess(least_number);
        }
        if (mHandeler != null) {
            mHandeler.removeMessages(MESSAGE_PUBLISH_SHOPCART);
            mHandeler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_SHOPCART, 800);
        }

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.addDishNumCartInfo(cartInfoRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());

                // Only this particular success code counts; any other shows the server message.
                if (baseObj.getCode() != AppResultEnums.SHOPPING_CART_ADD_DISH_SUCCESS.getValue()) {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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

    //更新數量修改
    private void updateCurentDish(final DishBean mCurentDish, final int amount) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("param", SPUtil.getCurentTabble().getTable_id());
        paramsMap.put("str_param", mCurentDish.getCartKey());
        if (SPUtil.getCurentTabble().getTable_id() == SPUtil.getCurentXuNiTabble()) {
            paramsMap.put("queue_num", MainApplication.getQueue_num());
        }
        //-1 表示加料菜品(二三级加料 特殊加料),
        if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1")) {
            paramsMap.put("box_id", mCurentDish.getBox_id());
        }
        paramsMap.put("dish_num", amount);
        paramsMap.put("req_type", "");
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(paramsMap, "updateDishCartInfo", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                if (baseObj.getCode() > 0) {
                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                } else {
                    showErrorDialog(baseObj.getCode(), baseObj.getMsg(), mCurentDish, amount);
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

    //移除菜品
    private void delCurentDish(final DishBean mCurentDish, final CustomAmountView customAmountView) {
        final int delLeast_number = mCurentDish.getDelLeast_number();
        final CartInfoRequest cartInfoRequest = new CartInfoRequest();
        cartInfoRequest.setParam(SPUtil.getCurentTabble().getTable_id());
        cartInfoRequest.setStr_param(mCurentDish.getCartKey());
        cartInfoRequest.setParam2(delLeast_number);
        //-1 表示加料菜品(二三级加料 特殊加料),
        if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1")) {
            cartInfoRequest.setBox_id(mCurentDish.getBox_id());
        }
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                if (mCurentDish.getWeight_spec().equals("1")) {//多规格
                    return service.delDishInCartInfo(cartInfoRequest);
                } else {
                    return service.delDishCartInfo(cartInfoRequest);
                }
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                if (baseObj.getCode() > 0) {
                    int shopCartCount = SPUtil.getShopCartNum() - delLeast_number;
                    SPUtil.setShopCartNum(mActivity, shopCartCount);
                    if (customAmountView != null) {
                        customAmountView.delSucess(delLeast_number);
                    }
                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                } else {
                    showErrorDialog(baseObj.getCode(), baseObj.getMsg(), mCurentDish, 0);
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

    private ShopCartFoodDetailDialog dialog = null;

    //获取菜品详细信息
    private void showDetailCurentDish(final DishBean mCurentDish, final CustomShopButton customShopButton) {
        int table_id = 0;
        if (SPUtil.getCurentTabble() != null) {
            table_id = SPUtil.getCurentTabble().getTable_id();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("param", mCurentDish.getDish_id());
        paramsMap.put("param1", table_id);
        paramsMap.put("queue_num", MainApplication.getQueue_num());
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<DishBean>() {
            @Override
            public Observable<BaseObj<DishBean>> selectM(ApiService service) {
                return service.getDishInfo(paramsMap);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<DishBean>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<DishBean> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));
                if (baseObj.getCode() == 1) {
                    DishBean dishBean = baseObj.getData();
                    showDetail(dishBean, mCurentDish, customShopButton);
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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

    //显示详细对话框
    private void showDetail(final DishBean dishBean, final DishBean cartInfoDishBean, final CustomShopButton customShopButton) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        dishBean.setOptional_list(cartInfoDishBean.getOptional_list());
        dishBean.setDish_remark(cartInfoDishBean.getDish_remark());
        dishBean.setDish_chosen_notes(cartInfoDishBean.getDish_chosen_notes());

        if (dishBean.getWeight_spec().equals("3")) {
            ARouter.getInstance()
                    .build("/guding/activity")
                    .withSerializable("K_OEDER_DETAIL", dishBean)
                    .withString("K_CURENT_TYPE", cartInfoDishBean.getCartKey())
                    .navigation();
            return;
        } else if (dishBean.getWeight_spec().equals("4")) {//自选类
            ARouter.getInstance()
                    .build("/zixuan/activity")
                    .withSerializable("K_OEDER_DETAIL", dishBean)
                    .withString("K_CURENT_TYPE", cartInfoDishBean.getCartKey())
                    .navigation();
            return;
        }

        // Kept in a field so that changeShopCart can close it after a successful change.
        dialog = new ShopCartFoodDetailDialog(mActivity, dishBean, cartInfoDishBean);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setFoodDetailDialogListener(new FoodDetailDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickAddCart(int[] goodsPoint, DishBean dishBean, CartInfoRequest.MapBean data, String dishRemark) {

            }

            @Override
            public void onClickAddCartShopCart(int[] goodsPoint, DishBean dishBean, CartInfoRequest.MapBean mapBean) {
                // Confirming in the dialog rewrites this cart line with the new option map.
                changeShopCart(goodsPoint, dishBean.getCartKey(), mapBean);
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyboardUtils.hideSoftInput(mActivity);
            }
        });

        // A failure to show the dialog becomes a toast and does not end the screen.
        try {
            dialog.show();
        } catch (Exception e) {
            ToastUtils.showTipsFail(e.toString());
        }
    }

    /**
     * Rewrites an existing cart line, one unit, with the option map when present. On success it
     * flies a ball from goodsPoint to the total price and closes the detail dialog; no reload is
     * posted here, and any other code shows the server message.
     */
    private void changeShopCart(final int[] goodsPoint, String cartKey, CartInfoRequest.MapBean mapBean) {
        CartInfoRequest cartInfoRequest = new CartInfoRequest();
        cartInfoRequest.setParam(SPUtil.getCurentTabble().getTable_id());
        cartInfoRequest.setStr_param(cartKey);
        cartInfoRequest.setParam2(1);

        if (mapBean != null) {
            cartInfoRequest.setMap(mapBean);
        }

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.modifyDishCartInfo(cartInfoRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                if (baseObj.getCode() == AppResultEnums.SHOPPING_CART_MOD_DISH_SUCCESS.getValue()) {
                    int[] end_location = new int[2];
                    if (tvTotalPrice != null) {
                        tvTotalPrice.getLocationInWindow(end_location);// 获得终点的坐标
                    }
                    GoodsView goods = new GoodsView(mActivity);
                    goods.setCircleStartPoint(goodsPoint[0], goodsPoint[1]);
                    // If the price view is unbound, the end point stays (0, 0).
                    goods.setCircleEndPoint(end_location[0] + mShoppingCartWidth / 2, end_location[1]);
                    mViewGroup.addView(goods);// 把动画小球添加到动画层
                    goods.startAnimation();

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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
     * The width is known only after layout, so it is read in the first global layout callback,
     * which then removes itself to avoid running on every layout.
     */
    private void initViewTreeObserver() {
        mViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        tvTotalPrice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvTotalPrice.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mShoppingCartWidth = tvTotalPrice.getMeasuredWidth();
            }
        });
    }

    /**
     * Groups dishBeanList with ListUtil.groupList and uses the first dish of each group for the
     * header; a promotion group with range 1 gets a fixed promotion title. Headers count toward
     * the footer rule: one group of two dishes makes 3 entries and gets the footer. The take-out
     * state is then recomputed from the new rows.
     */
    private void initData() {
        mList.clear();

        if (dishBeanList.size() > 0) {

            Map<Integer, List<DishBean>> dishBeanMap = ListUtil.groupList(dishBeanList, useMember);

            for (Map.Entry<Integer, List<DishBean>> entry : dishBeanMap.entrySet()) {
                // This local list shadows the field of the same name; inside the loop it holds one
                // group only.
                List<DishBean> dishBeanList = entry.getValue();
                String second_name = dishBeanList.get(0).getDish_second_name();
                String second_name_en = dishBeanList.get(0).getDish_second_name_en();

                if (dishBeanList.get(0).isCuxiao() && dishBeanList.get(0).getPromotion_range() == 1) {
                    second_name = "促销";
                    second_name_en = "Promotional";
                }

                addGroupList(mList, second_name, second_name_en, dishBeanList);
            }
        }

        if (mAdapter != null) {
            if (mList.size() < 3) {
                mAdapter.removeAllFooterView();
            } else {
                if (mAdapter.getFooterViewsCount() == 0) {
                    View view = View.inflate(mActivity, R.layout.item_team_nomore2, null);
                    mAdapter.addFooterView(view);
                }
            }

            mAdapter.notifyDataSetChanged();
        }

        changeTakeAwayStatus();
        setIsCheckAll();
        setTakeAwayCount();
    }

    //按分类加入到集合中
    private void addGroupList(List<DishSection> list, String second_name, String second_name_en, List<DishBean> dishBeanList) {
        String dishName = second_name;

        if (StringUtils.isNotEmpty(second_name_en)) {
            dishName = String.format("%s   %s", second_name_en, second_name);//二级分类
        }

        list.add(new DishSection(true, dishName));
        if (dishBeanList.size() > 0) {
            for (DishBean dishBean : dishBeanList) {
                list.add(new DishSection(dishBean));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({2131231586, 2131231577, 2131231323, 2131231291, 2131231500, 2131231292, 2131231092, 2131231219, 2131231105, 2131231641, 2131231740, 2131231097, 2131231078, 2131231093})
    public void onViewClicked(View view) {
        // Repeat taps on the same view are ignored.
        if (ClickUtil.getInstance().isDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.item_check:
                updatePrintMakeAuto();
                break;
            case R.id.item_modify_table_num:
            // All three views open the table-number dialog, which itself does nothing while the
            // edit icon is hidden.
            case R.id.item_table_num:
            case R.id.item_input_table_num:
                showCustomTableNumDialog();
                break;
            case R.id.ll_cancel:
                // Reloading throws away the unsent take-out marks and recomputes the status, which
                // leaves selection mode.
                onRefresh(mRefreshLayout);
                break;
            case R.id.ll_sure:
                // Sends the current marks; null means there are no dialog quantities to add.
                setCompleteTakeOut(null);
                break;
            case R.id.item_order_now:

                // Queue mode checks for unpaid bills first; table mode opens the order directly
                // when a table is known.
                if (OrderMordeUtils.showQueenModeStyle()) {
                    checkUnPayOrder();
                } else {
                    if (mCurentTables != null) {
                        startOrder();
                    }
                }

                break;
            case R.id.iv_more:
                showMoreSheet();
                break;
            case R.id.iv_continue_ordering:
                // Writes "false" into both SPUtil flags, posts 10001 with the menu tab id and
                // closes this screen.
                SPUtil.setClearQueenNum(mActivity, "false");
                SPUtil.setClearCurentTable(mActivity, "false");
                EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(R.id.tab_menu)));
                doOnBackPressed();
                break;
            case R.id.item_modify_person_num:
                showCustomPersonNumDialog();
                break;
            case R.id.item_check_all:
                // Applies the box's new state, which the click has already toggled.
                setCheckAll(itemCheckAll.isChecked());
                break;
            case R.id.item_check_take_away:
                // Already selecting: tap ignored. From 0 or 2 it enters selection mode.
                if (takeAwayStatus == 1) {
                    return;
                }

                if (takeAwayStatus == 0 || takeAwayStatus == 2) {
                    takeAwayStatus = 1;
                }

                setTakeAwayStatus();
                break;
            case R.id.item_change_discount:
                ARouter.getInstance()
                        .build("/change/discount/activity")
                        .withSerializable("K_DISCOUNT_DATA", mCartInfoResponse.getPmt_page_bean())
                        .navigation();
                break;
            case R.id.item_cancel_member:
                cancelMember();
                break;
            default:
                break;
        }
    }

    //更新打印开关
    private void updatePrintMakeAuto() {

        if (!itemCheck.isChecked()) {
            showSureMsgDialog(getString(R.string.cancel_print_make_tips));
        }

        final String print_make = itemCheck.isChecked() ? "1" : "0";

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("print_make", print_make);
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(paramsMap, "updateWaiterConfigSwitch", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                mActivity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));

                if (baseObj.getCode() == 1) {
                    WaiterInfoResponse waiterInfoResponse = SPUtil.getWaiterInfo();
                    if (waiterInfoResponse == null) {
                        return;
                    }
                    waiterInfoResponse.setPrint_make(print_make);

                    SPUtil.setWaiterInfo(waiterInfoResponse);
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
                mActivity.hideHUD();
            }
        });
    }

    //检查是否有未支付账单
    private void checkUnPayOrder() {
        loadUnPayOrder();
    }

    //开单
    private void startOrder() {
        final ParamRequest paramRequest = new ParamRequest(mCurentTables.getTable_id());
        paramRequest.setOrder_source("waiter");
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<OrderDetailResponse>() {
            @Override
            public Observable<BaseObj<OrderDetailResponse>> selectM(ApiService service) {
                return service.openOrderOperation(paramRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<OrderDetailResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));

                if (baseObj.getCode() == 1) {
                    mActivity.speak(getString(R.string.order_success));
                    ToastUtils.showTipsSuccess(mActivity, getString(R.string.order_success));
                    OrderDetailResponse orderDetailResponse = baseObj.getData();
                    MainApplication.setQueue_num(orderDetailResponse.getQueue_num());
                    mCurentTables.setOrder_id_show(orderDetailResponse.getOrder_id_show());

                    SPUtil.setCurentTabble(mActivity, mCurentTables);
                    // Resets the SPUtil take-away value to -1 once the order is opened.
                    SPUtil.setTakeaway(-1);

                    ARouter.getInstance()
                            .build("/pending/orders/activity")
                            .withSerializable("K_SELECT_TABLE", mCurentTables)
                            .withSerializable("K_OEDER_DETAIL", orderDetailResponse)
                            .navigation();

                    EventBus.getDefault().post(new BaseEventbusBean<String>(10005, ""));
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10002, ""));
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10012, ""));

                    finish();
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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

    private CustomTipsDialog messageDialog;

    //显示清空购物车对话框
    private void showDialog() {
        messageDialog = new CustomTipsDialog(mActivity);
        messageDialog.setSureText(getString(R.string.sure));
        messageDialog.setCancelText(getString(R.string.cancel));
        messageDialog.setMsg(getString(R.string.isClearShopCart));
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                clearCart();
            }

            @Override
            public void onClickCancel() {

            }
        });

        messageDialog.show();
    }

    /**
     * "Sure" opens a further order for the table; "cancel" goes to the pending-order screen
     * instead.
     */
    private void showUnPayOrderDialog() {
        NoGrayBtnCustomTipsDialog messageDialog = new NoGrayBtnCustomTipsDialog(mActivity);
        messageDialog.setSureText(getString(R.string.plus_order));
        messageDialog.setCancelText(getString(R.string.go_fregt));
        messageDialog.setMsg(getString(R.string.has_unpay_order_tips));
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                if (mCurentTables != null) {
                    startOrder();
                }
            }

            @Override
            public void onClickCancel() {
                if (mCurentTables != null) {
                    ARouter.getInstance()
                            .build("/pending/orders/activity")
                            .withSerializable("K_SELECT_TABLE", mCurentTables).navigation();
                }
            }
        });
        messageDialog.show();
    }

    //清空购物车
    private void clearCart() {
        final CartInfoRequest cartInfoRequest = new CartInfoRequest();
        cartInfoRequest.setParam(SPUtil.getCurentTabble().getTable_id());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.clearCartInfo(cartInfoRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                if (baseObj.getCode() == AppResultEnums.SHOPPING_CART_CLEAR_SUCCESS.getValue()) {
                    ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.clear_success));
                    SPUtil.setShopCartNum(mActivity, 0);


                    //清空订单数量
                    if (dishBeanList.size() > 0) {
                        for (DishBean dish : dishBeanList) {

                            String key = dish.getDish_second_type() + "";
                            int dish_salepmt_id = dish.getSalepmt_id();
                            if (dish_salepmt_id > 0) {
                                key = 0 + "";
                            }

                            BaseApplication.getAppContext().getDishControl().putGroupDish(key, 0);
                            BaseApplication.getAppContext().getDishControl().putDish(dish.getDish_id() + "_" + dish.getBox_id(), 0);
                            BaseApplication.getAppContext().getDishControl().putDishKey(dish.getDish_id() + "_" + dish.getBox_id(), "");

                        }
                    }

                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                    EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
                    doOnBackPressed();
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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

    private CustomPersonNumDialog customPersonNumDialog = null;

    private void showCustomPersonNumDialog() {
        // Parses the zero-padded label written by initCartData or setPersonNum: "05" gives 5.
        int curent_person_num = Integer.valueOf(itemPersonNum.getText().toString().trim());
        customPersonNumDialog = new CustomPersonNumDialog(mActivity);
        customPersonNumDialog.setCanceledOnTouchOutside(false);
        customPersonNumDialog.setCurentPersonNum(curent_person_num);
        customPersonNumDialog.setCustomPersonNumDialogListener(new CustomPersonNumDialogListener() {
            @Override
            public void onClickSure(int person_num) {
                setPersonNum(person_num);
                KeyboardUtils.hideSoftInput(mActivity);

            }

            @Override
            public void onClickCancel() {
                KeyboardUtils.hideSoftInput(mActivity);
            }
        });
        customPersonNumDialog.show();
    }

    private CustomTableNumDialog customTableNumDialog = null;

    private void showCustomTableNumDialog() {

        // A hidden edit icon marks a queue ticket, whose number cannot be changed here.
        if (itemModifyTableNum.getVisibility() == View.GONE) {
            return;
        }

        customTableNumDialog = new CustomTableNumDialog(mActivity);
        customTableNumDialog.setCanceledOnTouchOutside(false);
        customTableNumDialog.setCurentTableNum(curentTableNum);
        customTableNumDialog.setCustomTableNumDialogListener(new CustomTableNumDialogListener() {
            @Override
            public void onClickSure(String table_num) {
                setTableNum(table_num);
                KeyboardUtils.hideSoftInput(mActivity);
            }

            @Override
            public void onClickCancel() {
                KeyboardUtils.hideSoftInput(mActivity);
            }
        });
        customTableNumDialog.show();
    }

    // 设置是否外卖
    private void setCompleteTakeOut(List<DishBean> dishList) {
        final Tables currentTabble = SPUtil.getCurentTabble();
        if (currentTabble == null) {
            return;
        }

        List<TakeOutBean> takeOutBeanList = new ArrayList<>();
        if (mList != null && mList.size() > 0) {
            for (DishSection section : mList) {
                if (!section.isHeader && section.t != null) {
                    DishBean dishBean = section.t;

                    if (dishBean.getIs_take_out() == 1) {
                        takeOutBeanList.add(new TakeOutBean(dishBean.getCartKey(), "" + dishBean.getDish_num()));
                    }
                }
            }
        }

        if (dishList != null && dishList.size() > 0) {
            for (DishBean dish : dishList) {
                if (dish.getDish_num() > 1 && dish.getSelectedTakeOut() > 0) {
                    takeOutBeanList.add(new TakeOutBean(dish.getCartKey(), "" + dish.getSelectedTakeOut()));
                }
            }
        }

        final String token = SPUtil.getToken();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("table_id", currentTabble.getTable_id());
        // queue_num is sent only for the virtual table, the same rule as the member and quantity
        // requests.
        if (currentTabble.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            paramsMap.put("queue_num", MainApplication.getQueue_num());
        }
        paramsMap.put("list", takeOutBeanList);
        paramsMap.put("flag", "cart");
        paramsMap.put("token", token);

        HttpUtil.sendRequest(paramsMap, "setTakeDishOut", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                if (baseObj.getCode() > 0) {
                    if (mRefreshLayout != null) {
                        onRefresh(mRefreshLayout);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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

    //设置台位号
    private void setTableNum(final String table_num) {
        final Tables currentTabble = SPUtil.getCurentTabble();
        if (currentTabble == null) {
            return;
        }

        final String token = SPUtil.getToken();
        Map<String, Object> paramsMap = new HashMap<>();
        if (currentTabble.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            paramsMap.put("queue_num", MainApplication.getQueue_num());
        }
        paramsMap.put("table_id", currentTabble.getTable_id());
        paramsMap.put("take_food_code", "#" + table_num);
        paramsMap.put("token", token);

        HttpUtil.sendRequest(paramsMap, "setTakeFoodNum", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                if (baseObj.getCode() > 0) {
                    curentTableNum = table_num;
                    if (itemTableNum != null) {
                        itemTableNum.setText(curentTableNum);
                    }
                    itemInputTableNum.setVisibility(View.GONE);
                    llTableNum.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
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

    //設置人數
    private void setPersonNum(final int personNum) {
        if (mCurentTables == null) {
            return;
        }

        final LoginResponse loginResponse = SPUtil.getLoginInfo();
        if (loginResponse == null) {
            return;
        }

        final UpdateDinerNumRequest updateDinerNumRequest = new UpdateDinerNumRequest(mCurentTables.getTable_id());
        updateDinerNumRequest.setDinner_num(personNum);
        updateDinerNumRequest.setDep_id(SPUtil.getCurentDept().getDep_ID());
        updateDinerNumRequest.setCompany_id(loginResponse.getWaiter_info().getCompany_id());

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.modifydinnernum(updateDinerNumRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                if (baseObj.getCode() > 0) {
                    if (itemPersonNum != null) {
                        if (personNum < 10) {
                            itemPersonNum.setText("0" + personNum);
                        } else {
                            itemPersonNum.setText("" + personNum);
                        }
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                // The dialog listener has already hidden the keyboard; this hides it again once
                // the request completes.
                KeyboardUtils.hideSoftInput(mActivity);
            }
        });
    }

    //选择外卖
    private void showSelectTakeOutDish(List<DishBean> dishBeanList, final boolean ischeckAll) {
        CustomSelecTakeOutDishDialog customSelecTakeOutDishDialog = new CustomSelecTakeOutDishDialog(mActivity);
        customSelecTakeOutDishDialog.setCanceledOnTouchOutside(false);
        customSelecTakeOutDishDialog.setTitle(getString(R.string.select_take_out_dish_title));
        customSelecTakeOutDishDialog.setDishList(dishBeanList);
        customSelecTakeOutDishDialog.setSelectTakeOutDishListener(new SelectTakeOutDishListener() {
            @Override
            public void onConfirm(List<DishBean> dishList) {
                changeTakeAwayStatus = ischeckAll;
                setCompleteTakeOut(dishList);
            }
        });

        customSelecTakeOutDishDialog.show();
    }

    //显示更多
    private void showMoreSheet() {
        // Item tags select the action: 0 clears, 1 changes the order, and 2 (only when
        // has_share_table is "1") opens a shared table.
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);
        builder.addItem(getString(R.string.empty), 0);
        builder.addItem(getString(R.string.change_order), 1);
        if (mCartInfoResponse != null && mCartInfoResponse.getShopping_cart_info_vo() != null) {
            if (StringUtils.getStringText(mCartInfoResponse.getShopping_cart_info_vo().getHas_share_table()).equals("1")) {
                builder.addItem(getString(R.string.share_table), 2);
            }
        }

        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet bottomSheet, View itemView) {
                bottomSheet.dismiss();
                int position = (int) itemView.getTag();
                switch (position) {
                    case 0:
                        showDialog();
                        break;
                    case 1:
                        changeOrder();
                        break;
                    case 2:
                        shareOpenTable();
                        break;
                    default:
                        break;
                }
            }
        }).build().show();
    }


    /**
     * Opens the open-table screen with the whole cart response and change flag 2; it does nothing
     * before the first load.
     */
    private void changeOrder() {

        if (mCartInfoResponse != null) {
            ARouter.getInstance()
                    .build("/open/table/activity")
                    .withSerializable("K_OEDER_DETAIL", mCartInfoResponse)
                    .withInt("K_IS_CHANGE_ORDER", 2)
                    .navigation();
        }
    }


    //共享開台
    private void shareOpenTable() {
        if (mCurentTables == null) {
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("table_id", mCurentTables.getTable_id());
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(paramsMap, "shareTableOpen", new BaseVpObserver<BaseObj<CartInfoResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CartInfoResponse> baseObj) {
                L.d("成功返回数据" + String.valueOf(baseObj.getData()));

                if (baseObj.getCode() == 1) {
                    CartInfoResponse cartInfoResponse = baseObj.getData();
                    mActivity.saveNativeCache("OpenTableResponse", cartInfoResponse);

                    Tables tables = new Tables(cartInfoResponse.getShopping_cart_info_vo().getTable_name(), cartInfoResponse.getShopping_cart_info_vo().getTable_id());
                    SPUtil.setCurentTabble(mActivity, tables);
                    SPUtil.setTakeaway(0);
                    SPUtil.setClearCurentTable(mActivity,"false");
                    EventBus.getDefault().post(new BaseEventbusBean<>(10001, Integer.valueOf(R.id.tab_menu)));
                    doOnBackPressed();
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
     * Code -229 opens a dialog whose sure and cancel both resend the amount, with req_type "1" or
     * "0". Code -230 asks to delete: sure resends with "1" and cancel just reloads. Any other code
     * shows the message.
     */
    private void showErrorDialog(int code, String msg, final DishBean mCurentDish, final int amount) {
        if (code == -229) {
            showSureMsgDialog(false, getString(R.string.low_limit_dish_num), getString(R.string.state_dish), getString(R.string.delete), new CustomMsgDialogListener() {
                @Override
                public void onClickSure() {
                    saveOrDeleteDish("1", mCurentDish, amount);
                }

                @Override
                public void onClickCancel() {
                    saveOrDeleteDish("0", mCurentDish, amount);
                }
            });
        } else if (code == -230) {
            showSureMsgDialog(false, getString(R.string.sure_delete_dish), getString(R.string.cancel), getString(R.string.delete), new CustomMsgDialogListener() {
                @Override
                public void onClickSure() {
                    saveOrDeleteDish("1", mCurentDish, amount);
                }

                @Override
                public void onClickCancel() {
                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                }
            });
        } else {
            ToastUtils.showTipsFail(msg);
        }
    }

    /**
     * Resends the quantity update with the chosen req_type. The cart is reloaded whether or not
     * the server accepts, so the rows show server state.
     */
    private void saveOrDeleteDish(String type, final DishBean mCurentDish, final int amount) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("param", SPUtil.getCurentTabble().getTable_id());
        paramsMap.put("str_param", mCurentDish.getCartKey());
        if (SPUtil.getCurentTabble().getTable_id() == SPUtil.getCurentXuNiTabble()) {
            paramsMap.put("queue_num", MainApplication.getQueue_num());
        }
        //-1 表示加料菜品(二三级加料 特殊加料),
        if (StringUtils.getStringText(mCurentDish.getWeight_spec()).equals("-1")) {
            paramsMap.put("box_id", mCurentDish.getBox_id());
        }
        paramsMap.put("dish_num", amount);
        paramsMap.put("req_type", type);
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(paramsMap, "updateDishCartInfo", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(final BaseObj<Object> baseObj) {
                L.d("成功返回数据" + baseObj.getData());
                if (baseObj.getCode() > 0) {
                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                } else {
                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                    ToastUtils.showTipsFail(baseObj.getMsg());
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
     * Message code for the debounced reload posted by addCurentDish.
     */
    private final int MESSAGE_PUBLISH_SHOPCART = 100100;
    /**
     * Posts event 10000, which reloads the cart, when the debounced message arrives.
     */
    private Handler mHandeler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_PUBLISH_SHOPCART:
                    EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops a pending debounced reload and nulls the handler; addCurentDish checks for null
        // before using it.
        if (mHandeler != null) {
            mHandeler.removeCallbacksAndMessages(null);
            mHandeler = null;
        }
    }
}
