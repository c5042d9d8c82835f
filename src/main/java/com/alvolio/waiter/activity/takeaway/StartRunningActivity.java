/*
 * Lets staff pick a delivery method for a takeaway order and ask the server to start delivery,
 * optionally printing afterwards. initTitle reads the order number and order object from the
 * launching intent and the current department. initRecyclerView fills a single-choice list from
 * the stored running-service dictionary, and the bottom buttons call startDly. A successful
 * "toDelivery" request posts refresh events and then either closes the page or chains
 * "printconsumer". That call in turn chains "printinvoice" when merchant bills are on, and
 * whichever step finishes the chain closes the page. The chosen Dict is shared between the list's
 * click handler and startDly.
 */
package com.alvolio.waiter.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.DictCheckAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this router path, so callers open the screen by path rather than by class.
 */
@Route(path = "/start/running/activity")
public class StartRunningActivity extends BaseVcActivity {
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.item_confirm)
    TextView itemConfirm;
    @BindView(R.id.item_next)
    TextView itemNext;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;

    //第三方配送

    private int dep_id;//部门

    private String order_id_show;//订单号
    /**
     * Display string derived in initTitle from the order's pay type; it is sent only with the
     * invoice reprint request.
     */
    private String payType;
    /**
     * Order handed over by the caller; its addresses, contact details and notes fill the delivery
     * request.
     */
    private TakeAwayOrderResponse curentOrder = null;

    private DictCheckAdapter mAdapter = null;
    private List<Dict> mList = new ArrayList<>();
    /**
     * Index of the checked entry, so the click handler can uncheck it without scanning the list.
     */
    private int oldSelectedPosition = 0;

    /**
     * Delivery method currently chosen; it stays null when the dictionary is empty, and then
     * startDly does nothing.
     */
    private Dict curentSelect = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_running;
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // Both extras must be supplied, because the order object is dereferenced on the next lines
        // to compute payType.
        order_id_show = intent.getStringExtra("K_ORDER_ID");
        curentOrder = (TakeAwayOrderResponse) intent.getSerializableExtra("K_ORDER_TYPE");
        payType = PayType.getDlyPayTypeStr(curentOrder.getPay_type());

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.start_running));

        // dep_id keeps its default of 0 when no department is stored; it goes out with both print
        // requests.
        if (SPUtil.getCurentDept() != null) {
            dep_id = SPUtil.getCurentDept().getDep_ID();
        }
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation,
                0.08F);

        initRecyclerView();
    }

    /**
     * 配送方式
     */
    private void initRecyclerView() {
        // Clearing first keeps entries from doubling if the list is ever rebuilt.
        mList.clear();

        List<Dict> dictByKey = SPUtil.getDictByKey("KEY_DICT_RUNNING_SERVICE");
        if (dictByKey != null) {
            mList.addAll(dictByKey);
        }

        // The first entry starts out checked. An empty or missing dictionary leaves nothing
        // selected, and delivery can't start.
        oldSelectedPosition = 0;
        if (!mList.isEmpty()) {
            curentSelect = mList.get(oldSelectedPosition);
            curentSelect.setChecked(true);
        }

        mAdapter = new DictCheckAdapter(mActivity, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Dict dict = mList.get(position);
                if (dict == null) {
                    return;
                }

                // Only taps on the check widget change the selection. Unchecking the old index
                // before checking the new one keeps exactly one entry checked. For example, with 0
                // checked, tapping 2 unchecks 0, checks 2 and stores 2. Tapping the entry that is
                // already checked clears and resets the same flag, so it stays checked.
                if (view.getId() == R.id.item_check) {
                    mList.get(oldSelectedPosition).setChecked(false);
                    dict.setChecked(true);
                    oldSelectedPosition = position;
                    curentSelect = dict;
                    if (mAdapter != null) {
                        // A full refresh redraws both the row that lost its check and the one that
                        // gained it.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_confirm, R.id.item_next, R.id.ll_bottom_title_menu})
    public void onViewClicked(View view) {
        // Repeat taps caught by ClickUtil are dropped, so the request isn't sent twice.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Confirm and the bottom title menu start delivery and then leave; the next button
            // starts delivery and then prints.
            case R.id.item_confirm:
            case R.id.ll_bottom_title_menu:
                startDly(0);
                break;
            case R.id.item_next:
                startDly(1);
                break;
        }
    }

    /**
     * 开始配送，tag 为 1 时随后打印订单
     */
    private void startDly(int tag) {
        // With no method chosen, no request is sent.
        if (curentSelect == null) {
            return;
        }
        Map map = new HashMap();

        map.put("delivery_type", curentSelect.getId());
        map.put("order_id_show", order_id_show);
        map.put("dep_address", StringUtils.getStringText(curentOrder.getDep_address()));
        map.put("cust_address", StringUtils.getStringText(curentOrder.getCust_address()));
        // The contact name and mobile are each sent under two keys: nick_name and
        // cust_concat_name, phone and cust_concat_mobile.
        map.put("nick_name", StringUtils.getStringText(curentOrder.getCust_concat_name()));
        map.put("phone", StringUtils.getStringText(curentOrder.getCust_concat_mobile()));
        map.put("notes", StringUtils.getStringText(curentOrder.getNotes()));
        map.put("cust_concat_name", StringUtils.getStringText(curentOrder.getCust_concat_name()));
        map.put("cust_concat_mobile", StringUtils.getStringText(curentOrder.getCust_concat_mobile()));

        // The stored session token goes with every request this page makes.
        map.put("token", SPUtil.getToken());


        HttpUtil.sendRequest2(map, "toDelivery", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // A code of 1 or more counts as success; a lower code shows the server's message
                // and keeps the page open so the user can retry.
                if (obj.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.start_dly));

                    // The events are posted before navigation, so listeners get them whether or
                    // not printing follows.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, 5));
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, 6));
                    EventBus.getDefault().post(new BaseEventbusBean<>(-10000, TakeAwayOrderDetailActivity.class.getSimpleName()));//关闭上级页面

                    // With tag 1, closing is left to the print chain, which closes the page when
                    // it ends.
                    if (tag == 1) {
                        printMakeOrder(order_id_show);
                    } else {
                        doOnBackPressed();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onError calls onComplete itself so the HUD is hidden on failure as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    //打印订单
    private void printMakeOrder(String orderId) {
        Map map = new HashMap();

        map.put("dep_id", dep_id);
        map.put("order_id_show", orderId);
        map.put("token", SPUtil.getToken());

        // No HUD is shown for printing, and onComplete is empty.
        HttpUtil.sendRequest2(map, "printconsumer", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.print_tip_success));
                    //如果有商家小票，那么做打印操作，否则直接页面回退。
                    if (PayType.isMerchantBill()) {
                        printinvoice(orderId);
                    } else {
                        doOnBackPressed();
                    }
                } else {
                    // The page closes even when printing is rejected, since delivery has already
                    // started.
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    doOnBackPressed();

                }

            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // A network error only shows the timeout toast and leaves the page open, because
                // onComplete does nothing here.
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 补打小票
     */
    private void printinvoice(String orderId) {
        Map map = new HashMap();
        map.put("dep_id", dep_id);
        // This is the only request that carries payType.
        map.put("payType", payType);
        map.put("order_id_show", orderId);
        map.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(map, "printinvoice", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.print_invoice_success));
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
                // The page closes whether the reprint succeeded or was rejected; only a network
                // error keeps it open.
                doOnBackPressed();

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
}
