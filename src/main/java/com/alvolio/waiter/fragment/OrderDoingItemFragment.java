/*
 * Shows one tab of take-away orders for one order status and lets the waiter act on each order.
 * The tab index arrives as the "pos" argument in onCreateView, and initView turns it into the
 * server status code orderType before it builds the adapter and starts the first refresh. Paged
 * loading goes through loadListData → getOrderList → initData, which fills mList, the list the
 * adapter shows, and doFinal stops the refresh indicators. Row child clicks send print requests,
 * open other screens or mark an order delivered. A successful make-list print or delivery posts
 * event 10025 with a status code, and every tab whose orderType matches reloads in onEvent.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TakeAwayDoingOrderAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.net.response.TakeAwayResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomWarningDishDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderDoingItemFragment extends BaseVcListFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so it is non-null for the whole lifetime
     * of the view.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initRecyclerView over mList; initData checks it for null because a response can
     * arrive when there is no adapter.
     */
    private TakeAwayDoingOrderAdapter mAdapter = null;

    /**
     * The adapter shows this same list, so rows exist only after mutations here plus
     * notifyDataSetChanged(); click positions index straight into it.
     */
    private List<TakeAwayOrderResponse> mList = new ArrayList<>();
    /**
     * Tab index taken from the "pos" argument; it picks orderType and is also handed to the
     * adapter.
     */
    private int curentStatus = 0;//0：进行中  1：待送货  2：配送  3：已送货
    /**
     * Server status code sent as rec_sts and compared with the payload of 10025 events; the
     * default 4 matches tab 0.
     */
    private int orderType = 4;

    /**
     * Department of the current session; it is read again on every load, and if it is null no
     * request is sent.
     */
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;

    private MainActivity mActivity;

    @Override
    protected void initTitle() {
        // Cast to MainActivity, so hosting this fragment in any other activity throws
        // ClassCastException here.
        mActivity = (MainActivity)getActivity();
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_item_doing;
    }

    @Override
    protected void initView() {
        // Both fields are set before super.initView() runs, so the base setup already has the
        // event flag and the refresh layout this page uses.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        mCurentDep = SPUtil.getCurentDept();
        // orderType must be final before the adapter and the first request use it, so this runs
        // before initRecyclerView and onRefresh.
        initOrderStatus();
        initRecyclerView();
        // Starts the first load for this tab.
        onRefresh(mRefreshLayout);
    }

    //根据当前tab位置确定请求的订单状态
    private void initOrderStatus() {
        // Example: pos 2 gives orderType 6. Any pos outside 0–3 leaves the default 4.
        switch (curentStatus){
            case 0://进行中
                orderType = 4;
                break;
            case 1://待送货
                orderType = 5;
                break;
            case 2://配送
                orderType = 6;
                break;
            case 3://已送货
                orderType = 17;
                break;
        }
    }

    private void initRecyclerView() {

        mAdapter = new TakeAwayDoingOrderAdapter(mActivity,mList,curentStatus);
        // Shown in place of rows whenever mList is empty.
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a second tap that comes too quickly, so a print or delivery request is not
                // sent twice.
                if (ClickUtil.getInstance().isDoubleClick(view))
                    return;
                // The position is taken as an index into mList, the list the adapter was built
                // with.
                TakeAwayOrderResponse item = mList.get(position);
                if (item == null){
                    return;
                }
                // Every action below needs the displayed order id, so a row without one does
                // nothing.
                if (StringUtils.isEmpty(item.getOrder_id_show())) {
                    return;
                }
                String order_id_show = item.getOrder_id_show();
                switch (view.getId()) {
                    case R.id.ll_print_tips://打印账单
                        // The pay type is changed to its delivery string now, so printConsumer can
                        // pass it on to printinvoice if it chains to it.
                        printConsumer(order_id_show,item.getDep_id(),PayType.getDlyPayTypeStr(item.getPay_type()));
                        break;
                    case R.id.ll_print_make_order://制作清单
                        printMakeOrder(order_id_show);
                        break;
                    case R.id.ll_cancel_order://取消订单
                        // Passes the tab's orderType and the whole order object under the key
                        // K_ORDER_ID.
                        ARouter.getInstance().build("/cancel/takeaway/order/activity")
                                .withInt("K_ORDER_TYPE",orderType)
                                .withSerializable("K_ORDER_ID",item)
                                .navigation();
                        break;
                    case R.id.ll_warning_order://催单
                        showCustomWarningDishDialog(item);
                        break;
                    case R.id.ll_start_running://开始配送
                        // Here the order id goes under K_ORDER_ID and the order object under
                        // K_ORDER_TYPE.
                        ARouter.getInstance().build("/start/running/activity")
                                .withString("K_ORDER_ID",item.getOrder_id_show())
                                .withSerializable("K_ORDER_TYPE",item)
                                .navigation();
                        break;
                    case R.id.item_order_location://显示订单地址
                        // Map screen with this tab's orderType; the distance action below opens
                        // the same route but with -1.
                        ARouter.getInstance().build("/google/map/activity")
                                .withSerializable("K_ORDER_DATA",item)
                                .withInt("K_ORDER_TYPE",orderType)
                                .withString("K_ORDER_ID", order_id_show)
                                .navigation();
                        break;
                    case R.id.item_running_runer://拨打配送人电话
                        // The courier's mobile number goes through StringUtils.getStringText
                        // before it is dialed.
                        mActivity.callDialPhone(StringUtils.getStringText(item.getDelivery_mobile()));
                        break;
                    case R.id.item_has_delivery://已经送达
                        delivered(order_id_show);
                        break;
                    case R.id.item_running_distance://查看详细距离
                        ARouter.getInstance().build("/google/map/activity")
                                .withSerializable("K_ORDER_DATA",item)
                                .withInt("K_ORDER_TYPE", -1)
                                .withString("K_ORDER_ID", order_id_show)
                                .navigation();
                        break;
                    case R.id.ll_content_layout://查看详情
                        // The detail screen gets the order object, the tab's orderType and the
                        // order id.
                        ARouter.getInstance().build("/take/away/order/detail/activity")
                                .withSerializable("K_ORDER_DATA",item)
                                .withInt("K_ORDER_TYPE",orderType)
                                .withString("K_ORDER_ID", order_id_show)
                                .navigation();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 制作清单
     */
    private void printMakeOrder(String order_id_show) {
        // Sends printOrder with order_type "1" for the order with this id.
        Map<String,Object> paramsMap  = new HashMap<>();
        paramsMap.put("order_id_show",order_id_show);
        paramsMap.put("order_type","1");//1: 制作清单
        paramsMap.put("token", SPUtil.getToken());

        // onStart only calls super, so unlike delivered no loading HUD appears while printing.
        HttpUtil.sendRequest2(paramsMap, "printOrder", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> bean) {
                L.d("成功返回数据"+bean.getData());
                // A code of 1 or more counts as success; any lower code shows the server message.
                if (bean.getCode() >= 1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_make_list_success));
                    //通知相关列表刷新
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, Integer.valueOf(4)));
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, Integer.valueOf(5)));
                }else {
                    ToastUtils.showTipsFail(mActivity,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError calls onComplete itself; here that does nothing, but getOrderList and
                // delivered rely on the same pattern.
                L.e(TAG,e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 打印账单
     */
    private void printConsumer(String order_id_show,int dep_id,String dlyPayTypeStr) {
        // Prints the bill; only after it succeeds, and only when PayType.isMerchantBill() is true,
        // does it chain printinvoice with the same id, department and pay type string.
        Map<String,Object> paramsMap  = new HashMap<>();
        paramsMap.put("dep_id",dep_id);
        paramsMap.put("order_id_show",order_id_show);
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(paramsMap, "printconsumer", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> bean) {
                L.d("成功返回数据"+bean.getData());
                if (bean.getCode() >= 1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_tip_success));
                    //商家发票
                    if (PayType.isMerchantBill()) {
                        printinvoice(order_id_show,dep_id,dlyPayTypeStr);
                    }
                }else {
                    ToastUtils.showTipsFail(mActivity,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG,e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 商家发票
     */
    private void printinvoice(String order_id_show,int dep_id,String dlyPayTypeStr) {
        Map<String,Object> paramsMap  = new HashMap<>();
        paramsMap.put("dep_id",dep_id);
        // The pay type string comes from the clicked item, converted in the click handler.
        paramsMap.put("payType",dlyPayTypeStr);
        paramsMap.put("order_id_show",order_id_show);
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(paramsMap, "printinvoice", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> bean) {
                L.d("成功返回数据"+bean.getData());
                if (bean.getCode() >= 1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_invoice_success));
                }else {
                    ToastUtils.showTipsFail(mActivity,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG,e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Dishes of the order the dialog is showing; printWarnDish reads isSelected() from these same
     * entries after the sure button, so the list must stay unchanged while the dialog is open.
     */
    List<DishBean> mCuiList = new ArrayList<>();
    private void showCustomWarningDishDialog(TakeAwayOrderResponse item) {
        // Cleared on every open, then filled with the values of dish_data; the map keys are not
        // used and the order follows the map's iteration.
        mCuiList.clear();
        if (item.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : item.getDish_data().entrySet()) {
                String mapKey = entry.getKey();
                DishBean mapValue = entry.getValue();
                mCuiList.add(mapValue);
            }
        }
        CustomWarningDishDialog customWarningDishDialog = new CustomWarningDishDialog(mActivity);
        customWarningDishDialog.setSureText(getString(R.string.sure));
        customWarningDishDialog.setCancelText(getString(R.string.cancel));
        customWarningDishDialog.setTitle(getString(R.string.warning_dish));
        customWarningDishDialog.setList(mCuiList);
        // Touching outside does not close the dialog, so it ends only through sure or cancel.
        customWarningDishDialog.setCanceledOnTouchOutside(false);
        customWarningDishDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                // The item is captured from the click, so the request uses that order's id even
                // though mList may reload while the dialog is open.
                printWarnDish(item.getOrder_id_show());
            }

            @Override
            public void onClickCancel() {

            }
        });
        customWarningDishDialog.show();
    }

    /**
     * 打印催菜单
     */
    private void printWarnDish(String order_id_show) {
        // Joins the dish_id_cart of each selected dish with commas, putting a comma only after the
        // first one; dishes 11 and 14 selected give "11,14".
        StringBuilder sb = new StringBuilder();
        for (DishBean item : mCuiList) {
            if (item.isSelected()) {
                if (StringUtils.isNotEmpty(sb.toString())) {
                    sb.append(",");
                }
                sb.append(item.getDish_id_cart());
            }
        }
        // If no dish is selected, a warning is shown and no request is sent.
        if (StringUtils.isEmpty(sb.toString())) {
            ToastUtils.showTipsWarning(getString(R.string.please_choose_dish));
            return;
        }

        Map<String,Object> paramsMap  = new HashMap<>();
        paramsMap.put("order_id_show",order_id_show);
        paramsMap.put("dish_id_cart",sb.toString());
        // Uses the same printOrder endpoint as the make-list print, with order_type "5" instead of
        // "1".
        paramsMap.put("order_type","5");//5=催菜单
        paramsMap.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(paramsMap, "printOrder", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> bean) {
                L.d("成功返回数据"+bean.getData());
                if (bean.getCode() >= 1){
                    ToastUtils.showTipsSuccess(getString(R.string.print_warn_dish_success));
                }else {
                    ToastUtils.showTipsFail(mActivity,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG,e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The image and title say there are no orders, and the layout's action button is hidden.
     */
    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView ivEmptyView = (ImageView)emptyView.findViewById(R.id.iv_empty_view);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = (QMUIRoundButton) emptyView.findViewById(R.id.btn_empty);
        ivEmptyView.setImageResource(R.mipmap.zanwudingdan);
        tvEmptyTitle.setText(getString(R.string.no_order_now));
        btnEmpty.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        // Example: after a delivery posts 5 and 17, the tabs with pos 1 and 3 reload and this tab
        // ignores both events unless its orderType matches.
        if (10025 == event.getType() && event.getObj() != null){
            // Unboxes the Integer payload sent with type 10025.
            int order_type = (int) event.getObj();//order_type
            //判断是否需要刷新相关页面
            if (orderType == order_type) {
                refreshData();
            }
        }
    }

    private void refreshData() {
        // The reload is skipped once the view has been destroyed.
        if (mRefreshLayout != null) {
            //刷新
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void loadListData(SmartRefreshLayout layout, int page, int pageSize) {
        // The department is read again on every load, so a department change takes effect on the
        // next refresh.
        mCurentDep = SPUtil.getCurentDept();
        if (mCurentDep == null) {
            // Even when nothing is requested, the refresh or load-more indicator is stopped.
            doFinal();
            return;
        }
        // The server's page_num starts at 0, so page 1 becomes 0.
        getOrderList(page - 1,pageSize);
    }

    private void getOrderList(int start, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", start);
        params.put("page_size", pageSize);
        params.put("dep_id", mCurentDep.getDep_ID()+"");
        params.put("rec_sts", orderType+"");
        params.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(params, "getOrderList", new BaseVpObserver<BaseObj<TakeAwayResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<TakeAwayResponse> bean) {
                L.d("成功返回数据"+String.valueOf(bean.getData()));
                if (bean.getCode() >= 1){
                    TakeAwayResponse data = bean.getData();
                    // A null body leaves the list as it is; the refresh indicators still stop
                    // through onComplete.
                    if (data == null){
                        return;
                    }
                    initData(data);
                }else {
                    ToastUtils.showTipsFail(mActivity,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG,e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                // onError also reaches here, so the indicators stop after a failure as well.
                doFinal();
            }
        });
    }

    private void delivered(String  order_id_show) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_id_show", order_id_show);
        // Marks the order delivered with rec_sts "7" and shows a blocking HUD until onComplete,
        // which onError also calls.
        params.put("rec_sts", "7");
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(params, "delivered", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> bean) {
                L.d("成功返回数据"+String.valueOf(bean.getData()));
                if (bean.getCode() >= 1){
                    // On success, asks the tabs with status codes 5 and 17 to reload.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, Integer.valueOf(5)));
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, Integer.valueOf(17)));
                }else {
                    ToastUtils.showTipsFail(mActivity,bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG,e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    private void initData(TakeAwayResponse data) {
        // A response that arrives after teardown, or before setup, is dropped.
        if (mRefreshLayout == null || mAdapter == null){
            return;
        }

        List<TakeAwayOrderResponse> mData = data.getContent();
        // A refresh replaces the list and re-enables load-more; a load-more only appends.
        if (isRefresh) {
            mList.clear();
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(false);
            }
        }
        // An empty or null page disables further load-more; on a refresh this leaves mList empty,
        // so the empty view shows.
        if (mData != null && mData.size() > 0) {
            mList.addAll(mData);
        }else{
            if (mRefreshLayout != null) {
                mRefreshLayout.setNoMoreData(true);
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //最后执行
    private void doFinal() {
        // Both are called because the caller cannot tell whether a refresh or a load-more is
        // running.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If "pos" is missing, getInt returns 0, so the tab acts as tab 0; it is read before
            // super.onCreateView builds the view.
            curentStatus = bundle.getInt("pos");
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view super returned; the binding is undone in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Releases the view bindings, so the bound view fields must not be used after this.
        unbinder.unbind();
    }
}
