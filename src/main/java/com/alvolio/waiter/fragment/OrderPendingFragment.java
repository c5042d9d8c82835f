/*
 * Shows a paged, pull-to-refresh list of takeaway orders for the department saved in SPUtil,
 * fetched with rec_sts equal to orderType, and lets the user accept, cancel, open or map an order
 * from its row. The base list fragment calls loadListData for each refresh or load-more.
 * getOrderList sends the request, and initData fills mList, posts the server total as event 10026
 * and starts a handler loop that calls the adapter's setDelaySecond once a second. A successful
 * accept, or event 10025 carrying this orderType, starts a new refresh. The loop runs until
 * onDestroyView clears the handler.
 */
package com.alvolio.waiter.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TakeAwayPendingOrderAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.net.response.TakeAwayResponse;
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
 * describe 待接单
 */
public class OrderPendingFragment extends BaseVcListFragment {
    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ml_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private MainActivity mActivity;
    /**
     * Built in initRecyclerView over mList itself, so changes to the list show up after
     * notifyDataSetChanged.
     */
    private TakeAwayPendingOrderAdapter mAdapter = null;
    /**
     * Holds only orders whose out_time_confirm is above zero; row positions in the click listener
     * index into this list.
     */
    private List<TakeAwayOrderResponse> mList = new ArrayList<>();
    /**
     * Message code for the one-second tick; it only has to differ from other message codes on this
     * handler.
     */
    public final int MESSAGE_START_COUNT = -10010;
    /**
     * Uses the looper of the thread that constructs the fragment; each tick re-posts itself 1000
     * ms later, which keeps the adapter's delay display moving.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MESSAGE_START_COUNT == msg.what) {
                //更新列表
                if (mAdapter != null) {
                    mAdapter.setDelaySecond();
                }
                // Clearing any queued tick before re-posting keeps one pending tick, even if
                // startTimer queued one as well.
                mHandler.removeMessages(MESSAGE_START_COUNT);
                mHandler.sendEmptyMessageDelayed(MESSAGE_START_COUNT, 1000);
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Sent as rec_sts when listing and as K_ORDER_TYPE on two routes; event 10025 refreshes this
     * list only when its payload equals this value.
     */
    private int orderType = 2;
    /**
     * Re-read from SPUtil on every load; when it is null, loading stops without a request.
     */
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_pending;
    }

    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        // Both values are assigned before super.initView so they are already in place when the
        // base setup runs.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();

        mCurentDep = SPUtil.getCurentDept();
        initRecyclerView();
        // Starts the first load at once instead of waiting for the user to pull.
        onRefresh(mRefreshLayout);
    }

    private void initRecyclerView() {
        L.d(TAG, "初始化列表数据===>");
        mAdapter = new TakeAwayPendingOrderAdapter(mActivity, mList);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a repeated tap on the same view, as judged by ClickUtil.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // position comes from the adapter built over mList, so it indexes this same list.
                TakeAwayOrderResponse orderResponse = mList.get(position);
                if (orderResponse == null) {
                    return;
                }
                // This shown id is what the accept request and the detail and map routes use to
                // identify the order.
                String customerOrderId = orderResponse.getOrder_id_show();
                switch (view.getId()) {
                    case R.id.ll_cancel_order:
                        // The cancel screen gets the whole order object under K_ORDER_ID, while
                        // the detail route passes the string id under that key.
                        ARouter.getInstance()
                                .build("/cancel/takeaway/order/activity")
                                .withInt("K_ORDER_TYPE", orderType)
                                .withSerializable("K_ORDER_ID", orderResponse)
                                .navigation();
                        break;
                    case R.id.ll_receive_order:
                        //接单
                        acceptOrder(customerOrderId);
                        break;
                    case R.id.ll_content_layout:
                        // A row whose order has no shown id opens nothing.
                        if (StringUtils.isNotEmpty(customerOrderId)) {
                            ARouter.getInstance()
                                    .build("/take/away/order/detail/activity")
                                    .withSerializable("K_ORDER_DATA", orderResponse)
                                    .withInt("K_ORDER_TYPE", orderType)
                                    .withString("K_ORDER_ID", customerOrderId)
                                    .navigation();
                        }
                        break;
                    // The map route receives the order with K_ORDER_TYPE set to -1 instead of
                    // orderType.
                    case R.id.item_running_distance:
                        //配送
                        ARouter.getInstance()
                                .build("/google/map/activity")
                                .withSerializable("K_ORDER_DATA", orderResponse)
                                .withSerializable("K_ORDER_DATA", orderResponse)
                                .withInt("K_ORDER_TYPE", -1)
                                .withString("K_ORDER_ID", customerOrderId)
                                .navigation();
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Asks the server to set the order to rec_sts 3. A code of 1 or more shows the success toast
     * and reloads the list; any other code shows the server's message.
     */
    private void acceptOrder(String order_id_show) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("order_id_show", order_id_show);
        parameters.put("rec_sts", "3");
        parameters.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(parameters, "acceptOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> data) {
                L.d("成功返回数据" + data.getData());
                if (data.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.accept_success));
                    refreshData();
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                L.e(TAG, t.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is empty in this observer, so after an error the list is neither
                // refreshed nor changed.
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Called after each page is applied; removing first keeps a single pending tick even when
     * pages arrive quickly.
     */
    private void startTimer() {
        L.d(TAG, "开启定时===>");
        if (mHandler != null) {
            mHandler.removeMessages(MESSAGE_START_COUNT);
            mHandler.sendEmptyMessageDelayed(MESSAGE_START_COUNT, 1000);
        }
    }

    /**
     * The adapter shows this view when mList is empty; its button is hidden, so the empty state
     * has no action.
     */
    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView mIvEmptyView = emptyView.findViewById(R.id.iv_empty_view);
        TextView mTvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title);
        QMUIRoundButton mBtnEmpty = emptyView.findViewById(R.id.btn_empty);

        mIvEmptyView.setImageResource(R.mipmap.zanwudingdan);
        mTvEmptyTitle.setText(getString(R.string.no_order_now));
        mBtnEmpty.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    protected void onEvent(BaseEventbusBean t) {
        super.onEvent(t);
        // Type 10025 must carry an Integer payload; only a value equal to orderType reloads this
        // list.
        if (10025 == t.getType() && t.getObj() != null) {
            int rectType = (int) t.getObj();
            if (orderType == rectType) {
                refreshData();
            }
        }
    }

    /**
     * Reuses the base refresh path and is skipped when the refresh layout is no longer bound.
     */
    private void refreshData() {
        if (mRefreshLayout != null) {
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * Converts the base's page number to zero-based, so page 1 is requested as page_num 0. Without
     * a saved department, doFinal stops the indicators and no request is sent.
     */
    @Override
    public void loadListData(SmartRefreshLayout smartRefreshLayout, int curPage, int pageSize) {
        mCurentDep = SPUtil.getCurentDept();
        if (mCurentDep == null) {
            doFinal();
        } else {
            getOrderList(curPage - 1, pageSize);
        }
    }

    /**
     * 请求数据
     *
     * @param pageNum
     * @param pageSize
     */
    private void getOrderList(int pageNum, int pageSize) {
        // Department and status are sent as strings, while the page values stay ints; the map goes
        // to HttpUtil under the method name getOrderList.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("page_num", pageNum);
        parameters.put("page_size", pageSize);
        parameters.put("dep_id", mCurentDep.getDep_ID() + "");
        parameters.put("rec_sts", orderType + "");
        parameters.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(parameters, "getOrderList", new BaseVpObserver<BaseObj<TakeAwayResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<TakeAwayResponse> data) {
                L.d("成功返回数据" + data.getData());
                // A code of 1 or more counts as success; a null body leaves the list unchanged.
                if (data.getCode() >= 1) {
                    TakeAwayResponse takeawayOrders = data.getData();
                    if (takeawayOrders != null) {
                        initData(takeawayOrders);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                L.e(TAG, t.toString());
                ToastUtils.showTimeOut(mActivity);
                // Routing the error through onComplete makes doFinal stop the indicators on
                // failure as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }

    /**
     * Applies one page. A refresh clears the list and allows more loading; an empty later page
     * marks the end. Example: a refresh returning 10 orders, 3 of them with out_time_confirm 0,
     * leaves 7 rows, while event 10026 still reports the server's totalElements rather than 7.
     */
    private void initData(TakeAwayResponse takeawayOrders) {
        int totalElements = takeawayOrders.getTotalElements();
        // Posted before the view checks, so listeners receive the server total even when this list
        // is no longer shown.
        EventBus.getDefault().post(new BaseEventbusBean(10026, totalElements));
        List<TakeAwayOrderResponse> content = takeawayOrders.getContent();
        if (mRefreshLayout != null && mAdapter != null) {
            // isRefresh comes from the base list fragment and separates a pull-to-refresh from a
            // load-more.
            if (isRefresh) {
                mList.clear();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setNoMoreData(false);
                }
            } else {
                if (content == null || content.isEmpty()) {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.setNoMoreData(true);
                    }
                }
            }

            if (content != null) {
                for (TakeAwayOrderResponse order : content) {
                    long out_time_confirm = order.getOut_time_confirm();
                    // Orders whose out_time_confirm is 0 or less never appear. A page whose orders
                    // are all filtered out still counts as non-empty for the end-of-data check
                    // above.
                    if (out_time_confirm > 0) {
                        mList.add(order);
                    }
                }
            }

            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            // Restarts the one-second ticks so the adapter's timers keep running for the new rows.
            startTimer();
        }
    }

    /**
     * Stops both indicators because the same path serves refresh and load-more.
     */
    private void doFinal() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Removing every pending message ends the tick loop, so the handler no longer calls
            // into the adapter after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }


}
