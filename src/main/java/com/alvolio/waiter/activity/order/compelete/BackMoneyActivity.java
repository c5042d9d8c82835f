/*
 * Runs the refund screen for a completed order, taking the order detail from the launching intent.
 * On setup it loads the payment options from the server, filtered by the user's permissions, and
 * the refund reasons from the cached dictionary, and it lists the order's dishes. Reasons 30 and
 * 31 open a per-dish section, whose per-dish refund amounts are summed into the refund field
 * through a 500 ms debounce on mHandler. On confirm, onViewClicked checks the input, stores the
 * refund values on the order detail and opens a screen for the chosen payment type. Card, wallet
 * and other screens answer through onActivityResult with request 10004, and the scan screen
 * through event 10021; both paths end in save(), which posts the refund and opens the success
 * screen.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.BackDishListAdapter;
import com.alvolio.waiter.adapter.PayTypeAdapter;
import com.alvolio.waiter.base.bean.BackMoneySuccessBean;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.bean.PayTypeBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.BackMoneyItemChangeListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.DepIdRequest;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.EWalletBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.PayTypeResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.PickerUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;
import com.alvolio.waiter.widget.ItemSelectedView;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/money/back/activity")
public class BackMoneyActivity extends BaseVcActivity {
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_recyclerView_back_dish)
    RecyclerView itemRecyclerViewBackDish;
    @BindView(R.id.item_confirm)
    TextView itemConfirm;
    @BindView(R.id.item_total_amount)
    TextView itemTotalAmount;
    @BindView(R.id.item_total_back_dish)
    TextView itemTotalBackDish;
    @BindView(R.id.item_total_back_dish_amount)
    TextView itemTotalBackDishAmount;
    @BindView(R.id.item_back_money_amount)
    ItemSelectedAndInputDecimalView itemBackMoneyAmount;
    @BindView(R.id.select_back_money_reason)
    ItemSelectedView selectBackMoneyReason;
    @BindView(R.id.select_back_dish)
    ItemSelectedAndEditView selectBackDish;
    @BindView(R.id.ll_select_back_dish)
    LinearLayout llSelectBackDish;
    @BindView(R.id.ll_total_back_dish)
    LinearLayout llTotalBackDish;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Read in initTitle; confirm writes the refund amount, reason and returned dishes into it
     * before it is passed on to the next screens and read back by save and the success screen.
     */
    private CompleteOrderDetailResponse mCompleteOrderDetailResponse = null;
    /**
     * Position in payList of the highlighted payment option; stays -1 until setPayList preselects
     * the first entry.
     */
    private int selectIndex = -1;
    private boolean isFromDeviceList = false;
    /**
     * Order total_price; the refund amount entered on confirm may not exceed it.
     */
    private float totalMoney = 0f;
    /**
     * Empty until a reason is picked, and confirm refuses to continue while it is empty; reasonId
     * is the matching dictionary id, -1 until then.
     */
    private String reason = "";
    private int reasonId = -1;
    /**
     * Display strings for the picker, built in the same order as backReasonList so a picker
     * position indexes both lists.
     */
    private List<String> backReason = new ArrayList<>();
    private List<NoteItemBean> backReasonList = new ArrayList<>();
    /**
     * Created in initRecycleView and shared with mAdapter; setPayList clears and refills this same
     * instance.
     */
    private List<PayTypeBean> payList = null;
    private PayTypeAdapter mAdapter = null;
    private BackDishListAdapter mBackDishListAdapter = null;
    /**
     * Parsed from the e_wallet JSON of payment entries 3, 1 and 2 respectively; each stays null
     * when that slot is absent, empty or not permitted.
     */
    private List<EWalletBean> eWalletBeanList = null;
    private List<EWalletBean> bankCardBeanList = null;
    private List<EWalletBean> scanWalletBeanList = null;
    //订单中的菜列表
    private List<DishBean> mSelectList = new ArrayList<>();
    /**
     * Rebuilt by getWaringBackDish from the selected dishes that passed validation; confirm turns
     * it into the return_dish map.
     */
    private List<DishBean> mBackDishList = new ArrayList<>();

    /**
     * Type of the selected PayTypeBean, which equals its index in the server list (0 to 3 for the
     * fixed slots, i for extra entries); -1 until an option exists.
     */
    private int payType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_back_money;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy(){
        // Drops any pending debounced recompute so resetTotalBackMoney does not run against the
        // views after destruction.
        super.onDestroy();
        if(mHandler!=null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void initTitle() {
        mCompleteOrderDetailResponse = (CompleteOrderDetailResponse) getIntent().getSerializableExtra("K_OEDER_DETAIL");
        // The back button goes through doOnBackPressed rather than finishing directly.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> doOnBackPressed());
        mTopBar.setTitle(getString(R.string.back_money));
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        // Order matters below: initRecycleView creates payList before getPayType's response clears
        // it, and initBackDishRecycleView creates the adapter's list before initData fills it.
        regEvent = true;
        initRecycleView();
        initBackDishRecycleView();
        getPayType();
        initDict();
        initData();
        selectBackMoneyReason.setOnClickListener(v -> {
            if (ClickUtils.get(v.getId()).isFastDoubleClick(v.getId(), 800L)) {
                return;
            }
            PickerUtils.showBotomPicker(mActivity, backReason, reason, new PickerUtils.ItemPickerCallBack() {
                @Override
                public void returnItem(String item, int pos) {
                    // Re-picking the current reason returns early, so the dish selection and
                    // refund amount already entered are kept.
                    if (item.equals(reason)) {
                        return;
                    }
                    reason = item;
                    // pos indexes backReasonList because backReason was built from it in the same
                    // order.
                    NoteItemBean noteItemBean = backReasonList.get(pos);
                    reasonId = noteItemBean.getId();
                    // Reasons 30 and 31 show the dish section with their own labels and reset the
                    // refund field to 0.00 so the amount is derived again from per-dish entries;
                    // any other reason hides the section and keeps the field as typed.
                    if (reasonId == 30) {
                        llSelectBackDish.setVisibility(View.VISIBLE);
                        selectBackDish.setName(getString(R.string.select_back_dish));
                        itemTotalBackDish.setText(getString(R.string.total_back_dish));
                        itemBackMoneyAmount.setValue("0.00");
                    } else if (reasonId == 31) {
                        llSelectBackDish.setVisibility(View.VISIBLE);
                        selectBackDish.setName(getString(R.string.select_zeng_dish));
                        itemTotalBackDish.setText(getString(R.string.total_zeng_dish));
                        itemBackMoneyAmount.setValue("0.00");
                    } else {
                        llSelectBackDish.setVisibility(View.GONE);
                    }
                    if (selectBackMoneyReason != null) {
                        selectBackMoneyReason.setValue(reason);
                    }
                }
            });
        });
        selectBackDish.setOnClickListener(v -> {
            if (ClickUtils.get(v.getId()).isFastDoubleClick(v.getId(), 800L)) {
                return;
            }
            // The current list is handed to the selection screen; its result comes back as event
            // 10019, which replaces mSelectList's contents.
            ARouter.getInstance()
                    .build("/select/back/dish/activity")
                    .withString("K_CURENT_TITLE", getString(R.string.select_back_dish_title))
                    .withSerializable("K_CURENT_DISH", (Serializable) mSelectList)
                    .withSerializable("K_OEDER_DETAIL", mCompleteOrderDetailResponse)
                    .navigation();
        });
    }

    /**
     * 菜的数据
     */
    private void initBackDishRecycleView() {
        //初始化dish列表
        mSelectList = new ArrayList<>();
        // The adapter keeps this exact list instance, so later updates clear and refill it instead
        // of reassigning the field.
        mBackDishListAdapter = new BackDishListAdapter(mActivity, mSelectList);
        itemRecyclerViewBackDish.setLayoutManager(new LinearLayoutManager(mActivity));
        mBackDishListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Removing a dish only unselects it and clears its amount; it stays in mSelectList and
            // totals are recomputed at once.
            if (view.getId() == R.id.btn_del) {
                if (mSelectList.size() > 0) {
                    if (mSelectList.get(position) != null) {
                        mSelectList.get(position).setSelected(false);
                        mSelectList.get(position).setBack_money_amount("");
                        notifyBackData();
                    }
                }
            }
        });
        mBackDishListAdapter.setBackMoneyItemChangeListener(new BackMoneyItemChangeListener() {
            @Override
            public void onChange() {
                //延迟刷新退款总额
                mHandler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onTextChanged() {
                mHandler.removeMessages(0);
            }
        });
        itemRecyclerViewBackDish.setAdapter(mBackDishListAdapter);
        itemRecyclerViewBackDish.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化菜数据
     */
    private void initSelectDishs(){
        if (mCompleteOrderDetailResponse.getDish_data() != null) {
            //先清空以前的数据
            mSelectList.clear();
            // Each dish keeps its map key as cartKey, which getReturnDish later uses to rebuild a
            // map keyed the same way; list order follows the map's iteration order.
            for (Map.Entry<String, DishBean> entry : mCompleteOrderDetailResponse.getDish_data().entrySet()) {
                //key：唯一标识
                String key = entry.getKey();
                DishBean value = entry.getValue();
                value.setCartKey(key);
                mSelectList.add(value);
            }
            notifyBackData();
        }
    }

    /**
     * 刷新数据
     */
    private void notifyBackData() {
        // Totals are recomputed before the adapter redraws, so the summary and the rows reflect
        // the same selection.
        resetTotalBackMoney();
        if (mBackDishListAdapter != null) {
            mBackDishListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sums only selected dishes. For example, dish A at 12.5 with 2 selected and a refund of "10",
     * plus dish B at 8 with 1 selected and a refund of "8", give a dish total of 33.00 and a
     * refund of 18.00. Each call overwrites whatever was typed in the refund field, and with
     * nothing selected the field gets the formatted zero and the summary row is hidden.
     */
    private void resetTotalBackMoney() {
        float allDishTotalMoney = 0;
        int length = 0;
        float allBackMoney = 0;
        if (mSelectList.size() > 0) {
            for (DishBean dishBean : mSelectList) {
                if(dishBean.isSelected()){
                    length ++;
                    allDishTotalMoney = allDishTotalMoney + dishBean.getDish_price() * dishBean.getSelectedNum();
                    allBackMoney = allBackMoney + StringUtils.formatMoneyFloat(StringUtils.formatMoneyNoPre(dishBean.getBack_money_amount()));
                }
            }
        }
        itemTotalBackDishAmount.setText(StringUtils.formatMoneyNoPre(allDishTotalMoney));
        itemBackMoneyAmount.setValue(StringUtils.formatMoneyNoPre(allBackMoney));
        llTotalBackDish.setVisibility(length>0?View.VISIBLE:View.GONE);
    }

    /**
     * 获取支付方式
     */
    private void getPayType() {
        LoginResponse cachedBean = SPUtil.getLoginInfo();
        // Without cached login or waiter info nothing is loaded, the grid stays empty and payType
        // stays -1.
        if (cachedBean == null || cachedBean.getWaiter_info() == null) {
            return;
        }
        final DepIdRequest request = new DepIdRequest(SPUtil.getCurentDept().getDep_ID());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<PayTypeResponse>>() {
            @Override
            public Observable<BaseObj<List<PayTypeResponse>>> selectM(ApiService api) {
                return api.getPayType(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<PayTypeResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<PayTypeResponse>> baseObj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + baseObj.getData());
                // Only code 1 is handled; the raw list is kept in allList so confirm can look up
                // entries beyond the fixed slots by payType.
                if (baseObj.getCode() == 1) {
                    allList = baseObj.getData();
                    if (allList != null && allList.size() != 0) {
                        setPayList(allList);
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
     * Server payment list as received, indexed by payType in confirm's default branch.
     */
    List<PayTypeResponse> allList;

    /**
     * ON EVENT
     *
     * @param event
     */
    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int eventType = event.getType();
        // Event 10019 refills mSelectList in place to keep the adapter's reference, then
        // recomputes totals.
        if (10019 == eventType) {
            //页面健在
            if (mActivity != null) {
                List<DishBean> dishBeans = (List<DishBean>) event.getObj();
                mSelectList.clear();
                mSelectList.addAll(dishBeans);
                notifyBackData();
            }
        } else if (10021 == eventType) {
            // Event 10021 carries the pay type chosen on the scan screen and submits the refund
            // directly.
            int payTypeScan = (int) event.getObj();
            L.d(TAG, "scan pay type ===>payType=" + payTypeScan + "," + "typeName=" + PayType.getPayTypeName(payTypeScan, ""));
            save(payTypeScan);
        }
    }

    /**
     * 设置支付方式
     *
     * @param dictList
     */
    private void setPayList(List<PayTypeResponse> dictList) {
        // Indexes 0 to 3 are fixed slots, each gated by its own permission and included only when
        // its e_wallet is non-empty and not "[]"; the PayTypeBean type is the list index. The cash
        // slot keeps no wallet list, and the scan slot uses a local label instead of the server
        // name.
        payList.clear();
        //现金
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_CASH.getKey())) {
            if (dictList.size() > 0 && StringUtils.isNotEmpty(dictList.get(0).getE_wallet()) && !"[]".equals(dictList.get(0).getE_wallet())) {
                payList.add(new PayTypeBean(0, dictList.get(0).getSort_id(), true, dictList.get(0).getName()));
            }
        }
        //借记卡 信用卡
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_BANK_CARD.getKey())) {
            if (dictList.size() > 1 && StringUtils.isNotEmpty(dictList.get(1).getE_wallet()) && !"[]".equals(dictList.get(1).getE_wallet())) {
                payList.add(new PayTypeBean(1, dictList.get(1).getSort_id(), true, dictList.get(1).getName()));
                bankCardBeanList = JSON.parseArray(dictList.get(1).getE_wallet(), EWalletBean.class);
            }
        }
        //扫码收款
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_SCAN.getKey())) {
            if (dictList.size() > 2 && StringUtils.isNotEmpty(dictList.get(2).getE_wallet()) && !"[]".equals(dictList.get(2).getE_wallet())) {
                payList.add(new PayTypeBean(2, dictList.get(2).getSort_id(), true, getString(R.string.scan_back_money)));
                scanWalletBeanList = JSON.parseArray(dictList.get(2).getE_wallet(), EWalletBean.class);
            }
        }
        if (SPUtil.getPermissions(RoleEnums.ROLE_ORDER_COLLECTION_E_WALLET.getKey())) {
            //E钱包
            if (dictList.size() > 3 && StringUtils.isNotEmpty(dictList.get(3).getE_wallet()) && !"[]".equals(dictList.get(3).getE_wallet())) {
                payList.add(new PayTypeBean(3, dictList.get(3).getSort_id(), true, dictList.get(3).getName()));
                eWalletBeanList = JSON.parseArray(dictList.get(3).getE_wallet(), EWalletBean.class);
            }
        }
        // Entries from index 4 on need no permission; id 111 is skipped. For example, a six-entry
        // list with filled wallets and all permissions yields types 0, 1, 2, 3, 4 and 5.
        if (dictList.size() > 4) {
            if (dictList.size() > 4) {
                for (int i = 4; i < dictList.size(); i++) {
                    if (dictList.get(i).getId() == 111) {
                        continue;
                    }
                    if (StringUtils.isNotEmpty(dictList.get(i).getE_wallet()) && !"[]".equals(dictList.get(i).getE_wallet())) {
                        payList.add(new PayTypeBean(i, dictList.get(i).getSort_id(), true, dictList.get(i).getName()));
                    }
                }
            }
        }

        // The first option is preselected; with no options payType keeps its previous value.
        if (payList.size() > 0) {
            selectIndex = 0;
            payList.get(selectIndex).setSelected(true);
            payType = payList.get(selectIndex).getType();
        }
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    /**
     * init recycle view
     */
    private void initRecycleView() {
        payList = new ArrayList<>();
        mAdapter = new PayTypeAdapter(mActivity, payList, true);
        // Two-column grid of payment options.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PayTypeBean payTypeBean = payList.get(position);
            if (payTypeBean == null) {
                return;
            }
            // payType is updated before the same-position check, so tapping the already selected
            // option still sets it but skips the redraw.
            payType = payTypeBean.getType();
            //防止连点
            if (selectIndex == position) {
                return;
            }
            payList.get(selectIndex).setSelected(false);
            selectIndex = position;
            payList.get(selectIndex).setSelected(true);
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        });
    }

    private void initDict() {
        //获取退菜原因列表
        DictBean dictBean = SPUtil.getDictBean();
        // Without a cached backdish list both reason lists stay empty and the picker has nothing
        // to offer.
        if (dictBean != null && dictBean.getBackdish() != null && dictBean.getBackdish().getList() != null) {
            backReasonList.clear();
            backReasonList.addAll(dictBean.getBackdish().getList());
            backReason.clear();
            for (NoteItemBean noteItemBean : backReasonList) {
                backReason.add(noteItemBean.getContent());
            }
        }
    }

    /**
     * Created on the activity's thread, so handleMessage runs there and can touch the views;
     * message 0 is the debounced total recompute.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                resetTotalBackMoney();
            }
        }
    };

    private void initData() {
        if (mCompleteOrderDetailResponse != null) {
            // Displays the order total and sets the upper limit checked on confirm, then loads the
            // dishes.
            totalMoney = mCompleteOrderDetailResponse.getTotal_price();
            itemTotalAmount.setText(StringUtils.formatMoneyNoPreWithRegx(totalMoney));
            initSelectDishs();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    private void save(int payType) {
        if (mActivity == null) {
            return;
        }
        // The amount is read again from the field, not from the value stored on the order detail.
        String backFeeStr = itemBackMoneyAmount.getEt_value().getText().toString().trim();
        //退款金额
        float backFee = StringUtils.formatMoneyFloat(backFeeStr);

        final Map<String, Object> request = new HashMap<>();
        request.put("dept_id", mCompleteOrderDetailResponse.getDep_id());
        request.put("order_id", mCompleteOrderDetailResponse.getOrder_id_show());
        //退款金额
        request.put("refund_price", backFee);
        request.put("refund_id", "" + reasonId);
        request.put("refund_reason", reason);
        request.put("refund_type", payType);
        //退菜的数据
        request.put("return_dish", mCompleteOrderDetailResponse.getBackDishData());
        //退菜
        if (reasonId == 30) {
            // For example, reasonId 31 sends is_give_dish "3" and unusual_refund "0", while
            // reasonId 32 sends "" and "1".
            request.put("is_give_dish", "2");
        } else if (reasonId == 31) {
            //赠菜
            request.put("is_give_dish", "3");
        } else {
            //其他原因
            request.put("is_give_dish", "");
        }
        //异常退款
        request.put("unusual_refund", reasonId == 32 ? "1" : "0");
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService api) {
                return api.backMoney(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                L.d("\u6210\u529f\u8fd4\u56de\u6570\u636e" + baseObj.getData());
                // Any code of 1 or more counts as success: event 10014 is posted and the success
                // screen opens with the pay type used; otherwise the server message is shown.
                if (baseObj.getCode() >= 1) {
                    EventBus.getDefault().post(new BaseEventbusBean<Object>(10014, ""));
                    goToBackMoneySuccess(payType);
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
     * Keys each dish by cartKey, so dishes sharing a key keep only the last one, and an empty list
     * gives an empty map.
     */
    private Map<String, DishBean> getReturnDish(List<DishBean> dishes) {
        Map<String, DishBean> map = new HashMap<>();
        if (dishes.size() > 0) {
            for (DishBean dishBean : dishes) {
                map.put(dishBean.getCartKey(), dishBean);
            }
        }
        return map;
    }

    //去退款成功页面
    private void goToBackMoneySuccess(int payType) {
        if (mCompleteOrderDetailResponse == null) {
            return;
        }
        String payTypeName = PayType.getPayTypeName(payType, "");

        BackMoneySuccessBean successBean = new BackMoneySuccessBean(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getCanBackMoney()),
                StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getBackMoney()), payTypeName, mCompleteOrderDetailResponse.getBackReason());
        successBean.setBackTime(TimeUtils.parsePrintTimeNow());
        successBean.setBackPerson(AidlUtil.getWaiterName());
        successBean.setDepId(mCompleteOrderDetailResponse.getDep_id());
        successBean.setOrderId(StringUtils.getStringText(mCompleteOrderDetailResponse.getOrder_id_show()));
        successBean.setDeptName(StringUtils.getStringText(mCompleteOrderDetailResponse.getDep_name()));
        successBean.setOrderTime(TimeUtils.parsePrintTime(StringUtils.getStringText(mCompleteOrderDetailResponse.getCreate_time())));

        ARouter.getInstance().build("/success/money/back/activity")
                .withSerializable("K_CURENT_BACK_MONEY_SUCCESS", successBean)
                .navigation();
        finish();
    }

    //去退款成功页面
    private void goToBackMoneySuccess() {
        if (mCompleteOrderDetailResponse == null) {
            return;
        }
        String payTypeName = getString(payType == 1 ? R.string.bank_card : R.string.wallet);
        BackMoneySuccessBean successBean = new BackMoneySuccessBean(StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getCanBackMoney()),
                StringUtils.formatMoneyNoPreWithRegx(mCompleteOrderDetailResponse.getBackMoney()), payTypeName, mCompleteOrderDetailResponse.getBackReason());
        successBean.setBackTime(TimeUtils.parsePrintTimeNow());
        successBean.setBackPerson(AidlUtil.getWaiterName());
        successBean.setDepId(mCompleteOrderDetailResponse.getDep_id());
        successBean.setOrderId(StringUtils.getStringText(mCompleteOrderDetailResponse.getOrder_id_show()));
        successBean.setDeptName(StringUtils.getStringText(mCompleteOrderDetailResponse.getDep_name()));
        successBean.setOrderTime(TimeUtils.parsePrintTime(StringUtils.getStringText(mCompleteOrderDetailResponse.getCreate_time())));
        ARouter.getInstance().build("/success/money/back/activity")
                .withSerializable("K_CURENT_BACK_MONEY_SUCCESS", successBean)
                .navigation();
        finish();
    }


    @OnClick({R.id.item_confirm, R.id.ll_bottom_title_menu})
    public void onViewClicked(View view) {
        // Repeated taps within 800 ms on the same view are ignored.
        if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_confirm:
            case R.id.ll_bottom_title_menu:
                // Checks run in order (empty amount, amount of 0 or less, amount above the order
                // total, missing reason, per-dish problems), and the first failure shows a warning
                // and stops. For example, with a total of 50, an entry of "60" is rejected at the
                // third check.
                String backFeeStr = itemBackMoneyAmount.getEt_value().getText().toString().trim();
                if (StringUtils.isEmpty(backFeeStr)) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_total_back_money_amount));
                    return;
                }
                //退款金额
                float backFee = StringUtils.formatMoneyFloat(backFeeStr);

                if (backFee <= 0) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.total_back_money_amount_must_more_zero));
                    return;
                }

                if (backFee > totalMoney) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.total_back_money_amount_must_limit_total_amount));
                    return;
                }
                if (StringUtils.isEmpty(reason)) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_back_money_reason));
                    return;
                }
                // Must run before setBackDishData below, because it is what fills mBackDishList.
                String backDsih = getWaringBackDish();
                if (StringUtils.isNotEmpty(backDsih)) {
                    ToastUtils.showTipsWarning(backDsih);
                    return;
                }
                //退款金额
                mCompleteOrderDetailResponse.setCanBackMoney(StringUtils.formatMoneyNoPre(totalMoney));
                mCompleteOrderDetailResponse.setBackMoney(StringUtils.formatMoneyNoPre(backFee));
                mCompleteOrderDetailResponse.setBackReason(reason);
                mCompleteOrderDetailResponse.setBackReasonId(reasonId);
                mCompleteOrderDetailResponse.setBackDishData(getReturnDish(mBackDishList));

                /**
                 * 根据类型进行相应的跳转
                 */
                if (payType == 0) {
                    // Cash refunds go to their own screen with the amount and reason; this screen
                    // is not awaiting a result from it.
                    ARouter.getInstance().build("/cash/back/money/activity")
                            .withString("K_CURENT_BACK_MONEY_AMOUNT", backFeeStr)
                            .withInt("K_CURENT_BACK_MONEY_REASON_ID", reasonId)
                            .withString("K_CURENT_BACK_MONEY_REASON", reason)
                            .withSerializable("K_OEDER_DETAIL", mCompleteOrderDetailResponse)
                            .navigation();
                } else if (payType == 1) {
                    //传递到刷卡界面
                    if (bankCardBeanList != null && bankCardBeanList.size() > 0) {
                        ARouter.getInstance()
                                .build("/ewallet/activity")
                                .withInt("K_IS_TAKE_AWARY", 1)
                                .withInt("K_CURENT_TYPE", 1)
                                .withSerializable("K_PAY_TYPE_LIST", (Serializable) bankCardBeanList)
                                .navigation(mActivity, 10004);
                    }
                } else if (payType == 2) {
                    //传递到扫码界面
                    ARouter.getInstance().build("/scan/receive/activity")
                            .withSerializable("K_PAY_TYPE_LIST", (Serializable) scanWalletBeanList)
                            .withInt("K_CURENT_TYPE", 1)
                            .withSerializable("K_OEDER_DETAIL", mCompleteOrderDetailResponse)
                            .navigation();
                } else if (payType == 3) {
                    //传递到电子钱包界面
                    if (eWalletBeanList != null && eWalletBeanList.size() > 0) {
                        ARouter.getInstance()
                                .build("/ewallet/activity")
                                .withInt("K_IS_TAKE_AWARY", 4)
                                .withInt("K_CURENT_TYPE", 1)
                                .withSerializable("K_PAY_TYPE_LIST", (Serializable) eWalletBeanList)
                                .navigation(mActivity, 10004);
                    }
                } else {
                    // payType is the index that setPayList gave extra entries, so it picks the
                    // same server entry. For example, payType 5 parses allList.get(5)'s e_wallet.
                    if (allList == null || allList.size() == 0 || payType < 0 || payType >= allList.size()) {
                        return;
                    }
                    List<EWalletBean> tempList = JSON.parseArray(allList.get(payType).getE_wallet(), EWalletBean.class);
                    if (tempList != null && tempList.size() > 0) {
                        ARouter.getInstance().build("/ewallet/activity")
                                .withInt("K_IS_TAKE_AWARY", 5)
                                .withInt("K_CURENT_TYPE", 1)
                                .withSerializable("K_PAY_TYPE_LIST", (Serializable) tempList)
                                .navigation(mActivity, 10004);
                    }
                }


                break;
            default:
                break;
        }
    }

    /**
     * Returns the first warning to show, or "" when everything passes, and rebuilds mBackDishList
     * as a side effect. Dishes are checked only for reasons 30 and 31; any other reason returns ""
     * with the list left empty.
     */
    private String getWaringBackDish() {
        mBackDishList.clear();
        if (reasonId == 30 || reasonId == 31) {
            int totalNum = 0;
            if (mSelectList.size() > 0) {
                for (DishBean dishBean : mSelectList) {
                    if (dishBean.isSelected()) {
                        totalNum = totalNum + 1;
                        // For example, price 20 with 2 selected allows a refund of at most 40, so
                        // an entry of "45" returns the over-price warning. The dish label adds
                        // "-spec" when a spec description exists.
                        float dishTotalPrice = dishBean.getDish_price() * dishBean.getSelectedNum();
                        int dishnum = dishBean.getSelectedNum();
                        String specDesc = DishFormatUtils.getDesc(dishBean);
                        //菜的名称
                        String dispName = dishBean.getDish_name();
                        if (StringUtils.isEmpty(dishBean.getBack_money_amount())) {
                            return String.format(getString(R.string.enter_back_money_amount_model), StringUtils.isNotEmpty(specDesc) ? String.format("%s-%s", dispName, specDesc) : dispName);
                        }
                        float dishBackMoney = StringUtils.formatMoneyFloat(dishBean.getBack_money_amount());
                        if (dishBackMoney <= 0) {
                            return String.format("%s %s", StringUtils.isNotEmpty(specDesc) ? String.format("%s-%s", dispName, specDesc) : dispName, getString(R.string.back_money_amount_must_more_zero));
                        }
                        if (dishBackMoney > dishTotalPrice) {
                            return String.format("%s %s", StringUtils.isNotEmpty(specDesc) ? String.format("%s-%s", dispName, specDesc) : dispName, getString(R.string.back_money_amount_must_no_more_price));
                        }
                        //封装一下
                        dishBean.setTmp_dish_num(dishBean.getSelectedNum());
                        dishBean.setDish_total_price(StringUtils.formatMoneyFloat(dishBean.getBack_money_amount()));
                        mBackDishList.add(dishBean);
                    }
                }
            }
            // When no dish is selected, the prompt depends on the reason: select dishes for 30, or
            // select complimentary dishes for 31.
            if (totalNum <= 0) {
                return getString(reasonId == 30 ? R.string.please_select_back_dish : R.string.please_select_comp_dish);
            }
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the card, e-wallet or other payment screens; the returned payType (default 0)
        // is submitted, not the field of the same name.
        if (requestCode == 10004 && data != null) {
            int selectPayType = data.getIntExtra("payType", 0);
            //执行退款操作
            save(selectPayType);
        }
    }
}
