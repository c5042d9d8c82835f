/*
 * Shows a paged list of finished takeaway orders for the current department, with the tab position
 * passed in the "pos" argument choosing which order status is fetched. onCreateView reads that
 * position before the base class builds the view. initView then maps it to an order type, builds
 * the adapter over the shared mList, and starts the first refresh. loadListData sends either the
 * order-list or the comment-order-list request. Both response handlers merge rows into mList and
 * stop the refresh and load-more animations through doFinal. An event of type 10025 that carries a
 * matching order type reloads the list.
 */
package com.alvolio.waiter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TakeAwayDoneOrderAdapter;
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

public class OrderDoneItemFragment extends BaseVcListFragment {

    /**
     * This id comes from the imported picture-library R class, while every other resource here
     * uses the app's own R, so it has to match the recycler view inside fragment_order_item_doing
     * for binding to succeed.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private MainActivity mActivity;
    private TakeAwayDoneOrderAdapter mAdapter = null;
    /**
     * The adapter is given this list, so the load handlers change it in place and then call
     * notifyDataSetChanged to refresh the display.
     */
    private List<TakeAwayOrderResponse> mList = new ArrayList<>();
    /**
     * Tab position read from the "pos" argument. initOrderStatus maps 0, 1 and 2 to order types,
     * and the adapter also receives it.
     */
    private int curentStatus = 0;
    /**
     * Sent as rec_sts for the normal list. The value 30 switches loading to the comment-order
     * request.
     */
    private int orderType = 7;
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayout() {
        return com.alvolio.waiter.R.layout.fragment_order_item_doing;
    }

    @Override
    protected void initTitle() {
        // Casting like this means the hosting activity has to be a MainActivity, or a
        // ClassCastException is thrown.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        // These base-class fields are assigned before super.initView() runs, so that call already
        // has the event flag and the refresh layout.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        mCurentDep = SPUtil.getCurentDept();
        // This has to run before onRefresh, because loadListData picks its request from orderType.
        initOrderStatus();
        initRecyclerView();
        onRefresh(mRefreshLayout);
    }

    /**
     * For example, pos 2 gives orderType 30 and loads commented orders. Any position other than 0,
     * 1 or 2 keeps the default of 7.
     */
    private void initOrderStatus() {
        switch (curentStatus) {
            case 0:
                orderType = 7;
                break;
            case 1:
                orderType = 8;
                break;
            case 2:
                orderType = 30;
                break;
        }
    }


    private void initRecyclerView() {
        mAdapter = new TakeAwayDoneOrderAdapter(mActivity,mList,curentStatus);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a rapid second tap on the same view, so the same screen is not opened
                // twice.
                if(ClickUtil.getInstance().isDoubleClick(view)){
                    return;
                }
                // The adapter position indexes straight into mList, the list the adapter displays.
                TakeAwayOrderResponse orderResponse = mList.get(position);
                if (orderResponse == null) {
                    return;
                }
                String orderId = orderResponse.getOrder_id_show();
                switch (view.getId()) {
                    case com.alvolio.waiter.R.id.ll_content_layout:
                        // Only the detail screen checks the id. The comment and map routes below
                        // navigate even when orderId is empty or null.
                        if (StringUtils.isNotEmpty(orderId)) {
                            // 跳转到详情
                            ARouter.getInstance().build("/take/away/order/detail/activity")
                                    .withSerializable("K_ORDER_DATA", orderResponse)
                                    .withInt("K_ORDER_TYPE", orderType)
                                    .withString("K_ORDER_ID", orderId).navigation();
                        }
                        break;
                    case com.alvolio.waiter.R.id.item_look_coment:
                        ARouter.getInstance().build("/comment/detail/activity")
                                .withString("K_ORDER_ID",orderId).navigation();
                        break;
                    case com.alvolio.waiter.R.id.item_order_location:
                        ARouter.getInstance().build("/google/map/activity")
                                .withSerializable("K_ORDER_DATA", orderResponse)
                                .withInt("K_ORDER_TYPE", orderType)
                                .withString("K_ORDER_ID", orderId).navigation();
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 创建空白界面
     */
    protected View createEmptyView() {
        // Inflated with a null root because the adapter attaches it as its empty view.
        View mEmptyView = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty, null);
        ImageView mIvEmpty = (ImageView) mEmptyView.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
        TextView mTvTitle = (TextView) mEmptyView.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
        QMUIRoundButton mBtnEmpty = (QMUIRoundButton) mEmptyView.findViewById(com.alvolio.waiter.R.id.btn_empty);
        mIvEmpty.setImageResource(com.alvolio.waiter.R.mipmap.zanwudingdan);
        mTvTitle.setText(getString(com.alvolio.waiter.R.string.no_order_now));
        // The empty state has no action, so its button is hidden.
        mBtnEmpty.setVisibility(View.GONE);
        return mEmptyView;
    }


    @Override
    protected void onEvent(BaseEventbusBean bean) {
        super.onEvent(bean);
        // Type 10025 carries an order type as its object, which is cast to int. The local
        // orderType shadows the field, so the comparison uses this.orderType, and only the tab
        // with that status reloads.
        if (10025 == bean.getType()) {
            if (bean.getObj() != null) {
                int orderType = (int)bean.getObj();
                if (this.orderType == orderType) {
                    refreshData();
                }
            }
        }
    }

    /**
     * Skipped when the view has not been bound yet or has already been released.
     */
    private void refreshData(){
        if (mRefreshLayout != null) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshlayout,int page, int pageSize) {
        // The department is read again on every load, so a department change is picked up. With no
        // department, the request is skipped and only the animations are stopped.
        mCurentDep = SPUtil.getCurentDept();
        if (mCurentDep == null) {
            doFinal();
            return;
        }
        // The two requests number pages differently. When loadListData receives page 1, the
        // comment request gets pageNum 1, but the order request gets page_num 0.
        if (orderType == 30) {
            getCommentOrderList(page, pageSize);
        } else {
            getOrderList(page - 1, pageSize);
        }
    }

    private  void getOrderList(int pageNum, int pageSize) {
        Map<String,Object> paramMap = new HashMap<>();
        // The parameter keys use snake case here (page_num, page_size), while the comment request
        // uses pageNum and pageSize.
        paramMap.put("page_num",pageNum);
        paramMap.put("page_size",pageSize);
        paramMap.put("dep_id",""+mCurentDep.getDep_ID());
        paramMap.put("rec_sts",""+orderType);
        paramMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(paramMap, "getOrderList", new BaseVpObserver<BaseObj<TakeAwayResponse>>(){
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<TakeAwayResponse> orderBaseObj) {
                L.d("成功返回数据" + String.valueOf(orderBaseObj.getData()));
                // A code of 1 or more means success. If the data is null on success, nothing is
                // shown, and doFinal still runs in onComplete.
                if (orderBaseObj.getCode() >= 1) {
                    TakeAwayResponse data = orderBaseObj.getData();
                    if (data != null) {
                        initData(data);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, orderBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete by hand so the refresh or load-more spinner stops after a
                // failure too.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }


    private  void getCommentOrderList(int pageNum, int pageSize) {
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("pageNum",pageNum);
        paramMap.put("pageSize",pageSize);
        // Unlike getOrderList, no rec_sts is sent. The endpoint alone selects the commented
        // orders.
        paramMap.put("dep_id",""+mCurentDep.getDep_ID());
        paramMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(paramMap, "getCommentOrderList", new BaseVpObserver<BaseObj<List<TakeAwayOrderResponse>>>(){
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<List<TakeAwayOrderResponse>> orderBaseObj) {
                L.d("成功返回数据" + String.valueOf(orderBaseObj.getData()));
                if (orderBaseObj.getCode() >= 1) {
                    List<TakeAwayOrderResponse> data = orderBaseObj.getData();
                    if (data != null) {
                        initCommentData(data);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, orderBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // As in getOrderList, errors finish through onComplete so the spinners stop.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }

    /**
     * isRefresh is the base-class flag for a pull-to-refresh. When it is set, the old rows are
     * cleared and the no-more-data flag is reset. A null or empty page then sets no-more-data, so
     * a third page returning 0 rows stops further load-more. Returns early if the view has been
     * torn down.
     */
    private void initData(TakeAwayResponse orderResponse) {
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        // The normal list comes wrapped, with its rows in getContent(), while the comment request
        // returns a bare list.
        List<TakeAwayOrderResponse> orderList = orderResponse.getContent();
        if (isRefresh) {
            mList.clear();
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(false);
            }
        }
        if (orderList != null && orderList.size() > 0) {
            mList.addAll(orderList);
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same merge rules as initData. On a refresh that returns no rows, the list is
     * cleared, the no-more-data flag is set, and the empty view appears.
     */
    private void initCommentData(List<TakeAwayOrderResponse> orderList) {
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mList.clear();
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(false);
            }
        }
        if (orderList != null && orderList.size() > 0) {
            mList.addAll(orderList);
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(true);
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends both animations, because this one path is shared by refresh and load-more completions.
     */
    private void doFinal() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "pos" is absent, which selects the first status.
            curentStatus = bundle.getInt("pos");
        }
        // curentStatus is set before the base class builds the view and calls initView, which
        // reads it.
        View view = super.onCreateView(inflater,container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView() and releases the bindings made in onCreateView.
        unbinder.unbind();
    }
}
