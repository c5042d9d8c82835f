/*
 * Shows a paged list of orders for one tab. Index 0 lists pending orders; any other index lists
 * completed orders filtered by order id, mode, source, status and date range. The arguments give
 * the tab index, the parent screen name and the dates, and initView first fills the list from a
 * local cache and then starts a refresh. Each page comes from the getOrderList request, and
 * loadData replaces or appends to mList, saves it back to the cache and redraws the adapter.
 * Filter events tagged with the same parent update the filter fields and reload the list.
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
import com.alvolio.waiter.activity.order.compelete.OrderListActivity;
import com.alvolio.waiter.adapter.OrderAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseOrderListFragment extends BaseVcListFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;//黄油刀id解绑
    private BaseVcActivity mActivity = null;
    private OrderAdapter mAdapter = null;
    private List<CompleteOrderResponse> mList = new ArrayList<>();
    private int selectIndex = 0;//0 挂单
    private String selectOrder = "";
    /**
     * Mode filter index taken from filter events; 0 means no mode filter and is sent as an empty
     * string.
     */
    private int selectStyle = 0;
    /**
     * Source filter; 0 is sent as an empty string and any other value as its decimal text.
     */
    private int selectSource = 0;
    /**
     * Status filter index, turned into the server's order status code in loadOrder.
     */
    private int selectStatus = 0;
    private String parent = "";//挂单的orderlist 和完成的orderlist 共用
    /**
     * The date range is sent only for tabs other than 0; it comes from the arguments and is
     * overwritten by filter events.
     */
    private String start_date = "";
    private String end_date = "";
    /**
     * The base list passes its own page number, and the request uses that number minus one, so
     * base page 1 goes out as page 0.
     */
    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int size) {
        loadOrder(page - 1, size);
    }

    private void loadOrder(int page, int size) {
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        // Without stored login data no request is made, but the refresh and load-more animations
        // still have to be stopped.
        if (loginInfo==null){
            doFinal();
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        map.put("dept_id",SPUtil.getCurentDept().getDep_ID());
        map.put("page", page);
        map.put("size", size);
        map.put("waiter_id",loginInfo.getWaiter_info().getId());
        map.put("token",SPUtil.getToken());
        if (SPUtil.getBussinessInfo()!=null) map.put("business_model",SPUtil.getBussinessInfo().getBusiness_model());
        // The pending tab asks only for status 0 and ignores every other filter field.
        if (selectIndex==0){
            map.put("order_status", "0");
        }else{
            if (StringUtils.isNotEmpty(selectOrder)) map.put("order_id_show", selectOrder);
            // Mode numbering depends on the parent. From OrderListActivity the index is sent as it
            // is; from anywhere else it is raised by one, so a selectStyle of 2 goes out as "2" or
            // "3" respectively.
            if (parent.equals(OrderListActivity.class.getSimpleName())){
                map.put("order_mode", selectStyle==0?"":String.valueOf(selectStyle));
            }else{
                map.put("order_mode", selectStyle==0?"":String.valueOf(selectStyle+1));
            }
            map.put("order_source", selectSource==0?"":String.valueOf(selectSource));
            //筛选状态转换为服务器的订单状态
            map.put("order_status", selectStatus==1?"3":selectStatus==2?"2":selectStatus==3?"4":"1");
            map.put("start_date", start_date);
            map.put("end_date", end_date);
        }
        HttpUtil.sendRequest(map, "getOrderList", new BaseVpObserver<BaseObj<List<CompleteOrderResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // The HUD shown here is hidden again in onComplete, which onError also calls.
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CompleteOrderResponse>> obj) {
                L.d("成功返回数据" + obj.getData());
                // Only code 1 counts as success; any other code shows the server message and
                // leaves the list unchanged.
                if (obj.getCode() == 1) {
                    List<CompleteOrderResponse> list = obj.getData();
                    loadData(list);
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(BaseOrderListFragment.this.TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);//网络异常
                onComplete();//停止刷新
            }

            @Override
            public void onComplete() {
                doFinal();
                hideHUD();
            }
        });

    }

    /**
     * Stops both the pull-to-refresh and the load-more animations. The null check covers calls
     * that arrive after onDestroyView has unbound the views.
     */
    private void doFinal() {
        if (mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore();//停止上拉加载
            mRefreshLayout.finishRefresh();//停止下拉刷新
        }
    }

    @Override
    protected void initView() {
        // The host must be a BaseVcActivity, or this cast throws.
        mActivity = (BaseVcActivity) getActivity();
        regEvent = true;
        // regEvent and rlRefreshLayout are base fields, and both are set before super.initView
        // runs.
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initRecyclerView();
        // initRecyclerView shows the cached rows first, and this refresh then fetches fresh data
        // from the server.
        onRefresh(mRefreshLayout);
    }

    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int type = event.getType();
        // Event 10031 carries new filter values in a Bundle. It is ignored unless its parent
        // matches this fragment's parent, so only the lists under that screen reload.
        if (10031 == type) {
            Bundle bundle = (Bundle) event.getObj();
            String fparent = bundle.getString("parent");
            if (mActivity == null || !fparent.equals(parent)) return;
            selectOrder = bundle.getString("selectOrder");
            selectStyle = bundle.getInt("selectStyle",0);
            selectSource = bundle.getInt("selectSource",0);
            selectStatus = bundle.getInt("selectStatus",0);
            start_date = bundle.getString("start_date");
            end_date = bundle.getString("end_date");
            L.d("selectOrder==>" + selectOrder);
            L.d("selectStyle==>" + selectStyle);
            L.d("selectSource==>" + selectSource);
            L.d("selectStatus==>" + selectStatus);
            if (mRefreshLayout!=null) onRefresh(mRefreshLayout);//刷新数据
        }else if (10032 == type){
            if (mActivity == null) return;
            if (mRefreshLayout!=null) onRefresh(mRefreshLayout);//刷新数据
        }
    }
    /**
     * Merges a fetched page into mList, using the base isRefresh flag to tell a refresh from a
     * load-more. The list is cached under PayList_ plus the parent and the index, for example
     * PayList_OrderListActivity_1 for tab 1, and loadNativeData reads that key back on the next
     * start.
     */
    private void loadData(List<CompleteOrderResponse> list) {
        // Results that arrive after the views or the adapter are gone are dropped.
        if (mRefreshLayout == null || mAdapter == null) return;
        if (list == null || list.isEmpty()) {
            // An empty refresh clears the list and its cache, while an empty load-more keeps the
            // existing rows; in both cases no further pages are offered.
            if (isRefresh){
                mList.clear();
                mActivity.saveNativeCache("PayList_" + parent + "_" + selectIndex, (Serializable) mList);
                mAdapter.setHasCompelete(selectIndex>0);
                mAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.setNoMoreData(true);//提示没有更多数据了
            return;
        }
        if (isRefresh) {
            mList.clear();
            mList.addAll(list);
            // A refresh that returns data turns load-more back on after an earlier empty page
            // turned it off.
            mRefreshLayout.setNoMoreData(false);
        } else {
            mList.addAll(list);
        }
        mActivity.saveNativeCache("PayList_" + parent + "_" + selectIndex, (Serializable) mList);
        mAdapter.setHasCompelete(selectIndex>0);
        mAdapter.notifyDataSetChanged();
    }
    private void initRecyclerView() {
        // The cache is read before the adapter is created, so the adapter's first layout already
        // holds the saved rows.
        loadNativeData();
        mAdapter = new OrderAdapter(mActivity, mList);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated taps on the same view are dropped, and the size and null checks ignore
                // a position outside the current list.
                if (ClickUtil.getInstance().isDoubleClick(view)) return;
                if (position>=mList.size())return;
                CompleteOrderResponse item = mList.get(position);
                if (item ==null)return;
                String orderIdShow = item.getOrder_id_show();
                // Rows without an order_id_show do nothing. Pending rows open the pending-orders
                // screen with a Tables built from the row's table name, table id and order id, and
                // they store the queue number in MainApplication when one is present.
                if (StringUtils.isNotEmpty(orderIdShow)){
                    if (selectIndex == 0) {//跳挂单详情
                        Tables tables = new Tables(item.getTable_name(),item.getTable_id(),orderIdShow);
                        tables.setCode_mode(item.getCode_mode());
                        if (StringUtils.isNotEmpty(item.getQueue_num())) MainApplication.setQueue_num(item.getQueue_num());
                        ARouter.getInstance().build("/pending/orders/activity").withSerializable("K_SELECT_TABLE",tables).navigation();
                    } else {//其他的跳订单详情
                        ARouter.getInstance().build("/order/detail/activity").withString("K_ORDER_ID", orderIdShow).navigation();
                    }
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void loadNativeData() {
        // The cached object is cast to an order list without a check, so this key must only ever
        // hold what loadData saved.
        Object cache = mActivity.lodeNativeCache("PayList_"+parent+"_" + selectIndex);
        mList.clear();
        if (cache!=null){
            List<CompleteOrderResponse> list = (List<CompleteOrderResponse>) cache;
            mList.addAll(list);
        }
    }
    @Override
    protected void initTitle() {

    }

    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty, null);
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = (QMUIRoundButton) emptyView.findViewById(com.alvolio.waiter.R.id.btn_empty);
        ivEmptyView.setImageResource(com.alvolio.waiter.R.mipmap.zanwudingdan);
        tvEmptyTitle.setText(getString(com.alvolio.waiter.R.string.no_order_now));
        btnEmpty.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //取得传入的参数
        Bundle data = getArguments();
        // Arguments are read before the layout is inflated; without arguments the tab stays 0 and
        // parent and the dates keep their empty defaults.
        if (data != null) {
            selectIndex = data.getInt("index",0);
            parent = data.getString("parent");
            start_date = data.getString("start_date");
            end_date = data.getString("end_date");
        }
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, layoutView);//绑定黄油刀控件
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayout() {
        return com.alvolio.waiter.R.layout.fragment_base_order_list;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

}
