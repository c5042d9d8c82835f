/*
 * Shows one filtered grid of restaurant tables and handles what a waiter can do with each table.
 * The grid is filled only from the host activity's native cache, keyed by the state type and
 * position id read from the fragment arguments. Pulling to refresh does not fetch data here: it
 * posts an EventBus request, and the list is re-read when event 10003 arrives. A tap either shows
 * a shared-table dialog or routes by table status to screens or to a bottom sheet. From that sheet
 * the waiter can clear the table, view order details, print the bill or share the table. Printing
 * fetches the full order, rebuilds the discount rows, then sends the order to a Wi-Fi printer or
 * to the AIDL printer.
 */
package com.alvolio.waiter.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TableItemAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomShareTableDialogListener;
import com.alvolio.waiter.interfaces.PayType;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CleanTableRequest;
import com.alvolio.waiter.net.request.CompleteOrderDetailRequest;
import com.alvolio.waiter.net.response.CartInfoResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DiscountItemBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.PromotionBean;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomBottomSheet;
import com.alvolio.waiter.widget.CustomShareTableDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Extends the list base class without paging: it supplies the layout, hands the refresh layout to
 * the base, and overrides loadListData and onEvent so that refreshes go through EventBus.
 */
public class BaseGridFragment extends BaseVcListFragment {

    /**
     * R here is the imported picture-library R class, not the app's R used everywhere else, so
     * this id is resolved from that resource set when ButterKnife binds.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TableItemAdapter mAdapter = null;
    /**
     * The adapter is built over this same list object, so the code always refills it in place with
     * clear/addAll and then calls notifyDataSetChanged, and the click handler indexes it by
     * adapter position.
     */
    private List<Tables> mList = new ArrayList<>();
    Unbinder unbinder;
    private MainActivity mActivity = null;
    /**
     * Both filters default to 0 and are overwritten from the fragment arguments in onCreateView;
     * together they form the cache key and pick the empty view.
     */
    protected int curentPositionId = 0;
    protected int curentStateType = 0;

    /**
     * Both lists are rebuilt by initTotalDiscount just before each print and are passed only to
     * the AIDL printer.
     */
    private List<DiscountItemBean> dishDiscountList = new ArrayList<DiscountItemBean>();//菜品折扣列表
    private List<DiscountItemBean> orderDiscountList = new ArrayList<DiscountItemBean>();//订单折扣列表


    @Override
    protected int getLayout() {
        return com.alvolio.waiter.R.layout.fragment_tables_content;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // The cast requires the host to be MainActivity, or it throws ClassCastException; the
        // cache, the logo and the dialogs all go through this reference.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        // Both base fields are assigned before super.initView() runs, so the base setup sees them.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        // Load-more is turned off because the table list is not paged.
        rlRefreshLayout.setEnableLoadMore(false);
        super.initView();
        initRecyclerView();
        // Fills the grid from the cache at once, without waiting for any event.
        initListData(false);
    }

    @Override
    public void loadListData(SmartRefreshLayout rlRefreshLayout, int PageIndex, int PageSize) {
        //发送广播 刷新
        EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
    }

    @Override
    protected void onEvent(BaseEventbusBean info) {
        super.onEvent(info);
        int type = info.getType();
        if (type == 10003) {
            initListData(true);
        } else if (type == 10004) {
            doFinal();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        mList.clear();
        mAdapter = new TableItemAdapter(getActivity(), mList);
        // The empty view is built once, here, so it reflects curentStateType as read from the
        // arguments before this runs.
        mAdapter.setEmptyView(createEmptyView());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Tables tables = mList.get(position);
                if (tables != null){
                    // A pre-ordered table skips all status handling: its order id is stored in the
                    // static StringUtils.tableOrderId and event 10001 carries the message tab id
                    // to switch tabs.
                    boolean orderPre = ViewShowUtils.isOrderPre(tables);
                    if (orderPre){
                        //预点餐 跳转至报单页面
                        StringUtils.tableOrderId = tables.getOrder_id_show();
                        EventBus.getDefault().post(new BaseEventbusBean(10001, com.alvolio.waiter.R.id.tab_message));
                        return;
                    }
                    int table_status = tables.getTable_status();
                    boolean curentWaiter = ViewShowUtils.isCurentWaiter(tables.getWaiter_id());
                    // A free table (status 0) ignores the tap unless it belongs to the current
                    // waiter.
                    if (table_status == 0 && !curentWaiter){//0.空闲状态可点击
                        return;
                    }
                    clickItemTable(table_status, tables, true, curentWaiter);
                }
            }
        });
    }

    /**
     * Chooses between the shared-table dialog and a direct action by status. isCanClick is true
     * when the table belongs to another waiter and either co-ordering is off or free tables exist,
     * or when more than one table is in use. Example: another waiter, co-ordering on, freeCount 0,
     * usedCount 1 gives false, so the status switch runs; with usedCount 2 it gives true. When
     * isShowDialog is false and isCanClick is true, nothing happens at all.
     */
    private void clickItemTable(int table_status, Tables tables, boolean isShowDialog, boolean curentWaiter){
        List<Tables> usedTables = tables.getUsed_tables();
        List<Tables> free_tables = tables.getFree_tables();
        int usedCount = (usedTables!=null)?usedTables.size():0;
        int freeCount = (free_tables!=null)?free_tables.size():0;
        boolean orderSynergy = ViewShowUtils.isOrderSynergy();
        boolean isCanClick = (!curentWaiter && (!orderSynergy || freeCount != 0)) || (usedCount>1);
        if (isCanClick){
            //弹窗选项
            if (isShowDialog) {
                CustomShareTableDialog dialog = new CustomShareTableDialog(mActivity);
                // Touching outside does not close the dialog; it closes only through the dismiss
                // calls below.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setUsedTables(usedTables);
                // The open-order entry is offered only when the table has free tables.
                dialog.setShowOpenOrder(freeCount > 0 ? true : false);
                dialog.setCustomShareTableDialogListener(new CustomShareTableDialogListener() {
                    @Override
                    public void onClickItem(Tables tables) {
                        if (tables != null) {
                            // The -100 entry opens a shared order on the main table of the first
                            // used table. If usedTables is empty, the dialog stays open and
                            // nothing is sent.
                            if (tables.getTable_id() == -100) {
                                //创建开单
                                if (usedTables != null && usedTables.size() != 0) {
                                    dialog.dismiss();
                                    shareOpenTable(usedTables.get(0).getMain_table_id());
                                }
                            } else {
                                //更改信息
                                boolean orderPre = ViewShowUtils.isOrderPre(tables);
                                if (orderPre){
                                    //预点餐 跳转至报单页面
                                    StringUtils.tableOrderId = tables.getOrder_id_show();
                                    EventBus.getDefault().post(
                                            new BaseEventbusBean(10001,
                                                    com.alvolio.waiter.R.id.tab_message));
                                    dialog.dismiss();
                                    return;
                                }
                                int table_status = tables.getTable_status();
                                boolean curentWaiter = ViewShowUtils.isCurentWaiter(tables.getWaiter_id());
                                // Returns without dismissing, so the dialog stays open for another
                                // choice.
                                if (table_status == 0 && !curentWaiter) {//0.空闲状态可点击
                                    return;
                                }
                                dialog.dismiss();
                                //有值，弹窗选项
                                clickItemTable(table_status, tables, false, curentWaiter);
                            }
                        }
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                dialog.show();
            }
        }else {
            // Status 0 opens the open-table screen, 1 shows the action sheet, 2 opens pending
            // orders and 3 opens the cart; all pass the table as a Serializable under
            // K_SELECT_TABLE. Any other status does nothing.
            switch (table_status) {
                case 0:
                    //空闲状态
                    ARouter.getInstance()
                            .build("/open/table/activity")
                            .withSerializable("K_SELECT_TABLE", tables)
                            .navigation();
                    break;
                case 1:
                    showPayDialog(tables);
                    break;
                case 2:
                    ARouter.getInstance()
                            .build("/pending/orders/activity")
                            .withSerializable("K_SELECT_TABLE", tables)
                            .navigation();
                    break;
                case 3:
                    ARouter.getInstance()
                            .build("/shop/cart/activity")
                            .withSerializable("K_SELECT_TABLE", tables)
                            .navigation();
                    break;
            }
        }
    }

    /**
     * 展开操作dialog
     */
    private void showPayDialog(Tables tables){
        // The number passed with each item is compared with the clicked view's Integer tag in the
        // handler, so the values 0 to 3 must stay in step with the switch cases.
        List<Tables> free_tables = tables.getFree_tables();
        int freeCount = (free_tables!=null)?free_tables.size():0;
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);
        builder.addItem(getString(com.alvolio.waiter.R.string.clear_all_now), 0);
        builder.addItem(getString(com.alvolio.waiter.R.string.order_detail), 1);
        builder.addItem(getString(com.alvolio.waiter.R.string.print_jiezhang_list), 2);
        // Table sharing is offered only while free tables exist.
        if (freeCount>0){
            builder.addItem(getString(com.alvolio.waiter.R.string.share_table), 3);
        }
        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                // The sheet is dismissed before any choice is handled.
                dialog.dismiss();
                int tag = (Integer) itemView.getTag();
                String orderIdShow = tables.getOrder_id_show();
                switch (tag){
                    case 0:
                        //立即清台
                        if (StringUtils.isNotEmpty(orderIdShow)){
                            clearTable(tables.getTable_id(), orderIdShow);
                        }else {
                            ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                        }
                        break;
                    case 1:
                        //订单详情
                        if (StringUtils.isNotEmpty(orderIdShow)){
                            ARouter.getInstance()
                                    .build("/order/detail/activity")
                                    .withString("K_ORDER_ID", orderIdShow)
                                    .navigation();
                        }else {
                            ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                        }
                        break;
                    case 2:
                        // 打印小票
                        if (StringUtils.isNotEmpty(orderIdShow)){
                            getOrderDetail(orderIdShow);
                        }else {
                            ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                        }
                        break;
                    case 3:
                        //拼台
                        if (tables != null) {
                            // Sharing from the sheet uses the tapped table's own id, while the
                            // dialog path uses main_table_id.
                            shareOpenTable(tables.getTable_id());
                        }
                        break;
                }
            }
        }).build().show();
    }

    /**
     * 获取完整订单详情 用于打印
     */
    private void getOrderDetail(String order_id_show) {
        // The HUD is shown in onStart and hidden in onComplete. In RxJava, onError and onComplete
        // are exclusive, so onError calls onComplete itself to hide the HUD.
        CompleteOrderDetailRequest request = new CompleteOrderDetailRequest(order_id_show);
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
            public void onNextSuccess(BaseObj<CompleteOrderDetailResponse> response) {
                L.d("成功返回数据" + response.getData());
                // Only code 1 counts as success; any other code shows the server's message.
                if (response.getCode() == 1) {
                    CompleteOrderDetailResponse data = response.getData();
                    if (data != null){
                        printOrder(data);
                    }else {
                        ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(BaseGridFragment.this.TAG, e.toString());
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
     * Pay type 28 is labelled with the cash_payment string and also carries the amount actually
     * paid and the change, both formatted as money. Every other type gets its name from
     * PayType.getPayTypeName, and the two amounts stay empty strings.
     */
    private void printOrder(CompleteOrderDetailResponse data) {
        if (data != null && mActivity != null) {
            mActivity.getString(com.alvolio.waiter.R.string.cash_payment);
            String payType = "";
            String totalMoney = "";
            String balanceMoney = "";
            //非现金支付只打印支付方式名称，现金支付再打印实付和找零
            if (data.getPay_type() != 28) {
                payType = PayType.getPayTypeName(data.getPay_type(), data.getPay_type_name());
            } else {
                payType = mActivity.getString(com.alvolio.waiter.R.string.cash_payment);
                totalMoney = StringUtils.formatMoneyNoPreWithRegx(data.getActually_pay());
                balanceMoney = StringUtils.formatMoneyNoPreWithRegx(data.getChange_return());
            }
            // The bitmap is the department logo held by the activity; only the AIDL path uses it.
            printPayOrderDetail(mActivity.getmDeptLogo(), data, payType, totalMoney, balanceMoney);
        }
    }

    /***
     * @param bitmap 档口Logo
     * @param data   订单详情数据
     */
    private void printPayOrderDetail(Bitmap bitmap, CompleteOrderDetailResponse data, String payType,
                                     String totalMoney, String balanceMoney) {
        // The discount rows are rebuilt even for Wi-Fi printing, but that path sends only the ids,
        // the payment strings and the token.
        initTotalDiscount(data);
        Map map;
        // When print setting 3 is on, the "printInvoice" task goes to the Wi-Fi printer. The
        // return stops the AIDL printer from printing as well.
        if (SPUtil.getPrintSetting(3)){
            map = new HashMap<>();
            map.put("dep_id", data.getDep_id());
            map.put("dep_name", data.getDep_name());
            map.put("order_id_show", data.getOrder_id_show());
            map.put("table_id", data.getTable_id());
            map.put("payType", payType);
            map.put("totalMoney", totalMoney);
            map.put("balanceMoney", balanceMoney);
            map.put("token", SPUtil.getToken());
            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printInvoice", map, new WifiPrintBackListener() {
                @Override
                public void onBack(BaseObj<Object> baseObj) {
                    // Here any positive code counts as success, unlike the == 1 checks in the
                    // network callbacks.
                    if (baseObj.getCode()>0){
                        ToastUtils.showTipsSuccess(getString(com.alvolio.waiter.R.string.print_success));
                    }else {
                        ToastUtils.showTipsFail(baseObj.getMsg());
                    }
                }
            });
            return;
        }
        AidlUtil.getInstance().printPayOrderDetail(bitmap, data,
                payType, totalMoney, balanceMoney, dishDiscountList, orderDiscountList);
    }

    /***
     * 设置总折扣
     * @param data 订单详情数据
     */
    private void initTotalDiscount(CompleteOrderDetailResponse data) {
        // Clearing first keeps rows from a previously printed order out of this receipt.
        dishDiscountList.clear();
        orderDiscountList.clear();
        // With null or empty promotions, both lists stay empty.
        if (data != null && data.getPromotions() != null && data.getPromotions().size() > 0) {
            for (PromotionBean promotion : data.getPromotions()) {
                String promotionName = StringUtils.getPromotionsTitle(mActivity, promotion.getPmt_name());
                String pmt_type = promotion.getPmt_type();
                float price = promotion.getPmt_price();
                String prex = "";
                // Type "dish" goes to the dish list and any other type to the order list. A
                // positive price gets a "-" prefix, so 5 prints as "-" followed by the formatted
                // 5; zero and negative prices print without a prefix.
                if (pmt_type.equals("dish")) {
                    prex = (price > 0) ? "-" : "";
                    dishDiscountList.add(new DiscountItemBean(promotionName, prex + StringUtils.formatMoneyNoPreWithRegx(price)));
                } else {
                    prex = (price > 0) ? "-" : "";
                    orderDiscountList.add(new DiscountItemBean(promotionName, prex + StringUtils.formatMoneyNoPreWithRegx(price)));
                    //将订单折扣后面的小备注打印出来
                    String pmt_name_temp = StringUtils.getStringText(promotion.getPmt_name()); //活动名称
                    // An order promotion named "discount" adds a note row right after its own row,
                    // with type 1, an empty title and the note in parentheses. The row is added
                    // only when the note is non-empty.
                    if (pmt_name_temp.equals("discount")) {
                        String discountNote = StringUtils.getDiscountNote(mActivity, promotion);
                        if (StringUtils.isNotEmpty(discountNote)) {
                            discountNote = String.format("(%s)", discountNote);
                            orderDiscountList.add(new DiscountItemBean(1, "", discountNote));
                        }
                    }
                }
            }
        }
    }

    /**
     * 停止更新
     */
    private void doFinal() {
        // This is called from onEvent and initListData, and the null check skips it when the view
        // is not bound.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * The key joins the two filters; for example, state 2 and position 5 give "TablesList_2_5". A
     * missing cache entry empties the grid so the empty view shows. Otherwise the cached object is
     * cast to List<Tables> without a check and copied in.
     */
    private void initListData(boolean isNotify) {

        //缓存数据
        String key = String.format("TablesList_%d_%d", curentStateType, curentPositionId);
        Object obj = mActivity.lodeNativeCache(key);
        if (obj == null || mList == null || mAdapter == null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            List<Tables> list = (List<Tables>) obj;
            mList.clear();
            mList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
        // Event 10017 is posted only for the unfiltered view (state 0, position 0) when it has at
        // least one table.
        if (curentStateType == 0 && curentPositionId == 0 && mList.size()>0){
            EventBus.getDefault().post(new BaseEventbusBean(10017, ""));
        }
        doFinal();
    }

    /**
     * State 0 gets the all-tables layout, whose button opens the attention-table screen. States 1
     * to 4 get their own message with the button hidden. Any other state falls back to
     * no_table_tips1, the value msg starts with.
     */
    protected View createEmptyView() {
        //全场桌台 单独处理
        if (curentStateType == 0) {
            View inflate = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty_all_table, null);
            ImageView iv_empty_view = (ImageView) inflate.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
            TextView tv_empty_title = (TextView) inflate.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
            QMUIRoundButton btn_empty = (QMUIRoundButton) inflate.findViewById(com.alvolio.waiter.R.id.btn_empty);
            iv_empty_view.setImageResource(com.alvolio.waiter.R.mipmap.zanwuzhuotai);
            tv_empty_title.setText(getString(com.alvolio.waiter.R.string.no_table_tips));
            btn_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps are ignored so that the screen is not opened twice.
                    if (ClickUtil.getInstance().isDoubleClick(v)) {
                        return;
                    }
                    // 点击去关注桌台
                    ARouter.getInstance()
                            .build("/attention_table/activity")
                            .navigation();
                }
            });
            return inflate;
        }
        String msg = getString(com.alvolio.waiter.R.string.no_table_tips1);
        switch (curentStateType) {
            case 1:
                msg = getString(com.alvolio.waiter.R.string.no_table_tips1);
                break;
            case 2:
                msg = getString(com.alvolio.waiter.R.string.no_table_tips2);
                break;
            case 3:
                msg = getString(com.alvolio.waiter.R.string.no_table_tips3);
                break;
            case 4:
                msg = getString(com.alvolio.waiter.R.string.no_table_tips4);
                break;
        }
        View inflate = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty, null);
        ImageView iv_empty_view = (ImageView) inflate.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
        TextView tv_empty_title = (TextView) inflate.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
        QMUIRoundButton btn_empty = (QMUIRoundButton) inflate.findViewById(com.alvolio.waiter.R.id.btn_empty);
        iv_empty_view.setImageResource(com.alvolio.waiter.R.mipmap.zanwuzhuotai);
        tv_empty_title.setText(msg);
        btn_empty.setVisibility(View.GONE);
        return inflate;
    }

    /***
     * 清台
     */
    private void clearTable(int table_id, String order_id_show) {
        // Nothing is sent, and no message is shown, unless login info with waiter info is stored.
        // The department id comes from the current department and the company id from the waiter.
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null) {
            CleanTableRequest request = new CleanTableRequest();
            request.setDep_id(SPUtil.getCurentDept().getDep_ID());
            request.setComp_id(loginInfo.getWaiter_info().getCompany_id());
            request.setOrder_id_show(order_id_show);
            List<CleanTableRequest.TableBean> list = new ArrayList<>();
            // The request carries a single table entry, the tapped table.
            list.add(new CleanTableRequest.TableBean(table_id));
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
                public void onNextSuccess(BaseObj<Object> response) {
                    L.d("成功返回数据" + response.getData());
                    if (response.getCode() == 1) {
                        //成功了，就更新下上一级
                        EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
                    } else {
                        ToastUtils.showTipsFail(mActivity, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(BaseGridFragment.this.TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * 获得Fragment传递过来的值
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read before super.onCreateView and before binding. With no bundle,
        // both filters stay 0, which gives the all-tables empty view and the key "TablesList_0_0".
        Bundle bundle = getArguments();
        // 获取传入参数
        if (null != bundle) {
            curentPositionId = bundle.getInt("curentPositionId", 0);
            curentStateType = bundle.getInt("curentStateType", 0);
            L.d(TAG, "curentPositionId22==>" + curentPositionId);
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends "shareTableOpen" with the table id and the token. On code 1, the cart response is
     * cached under "OpenTableResponse" and the cart's table becomes the current table. Takeaway is
     * set to 0 and the clear flag to "false", then event 10001 carries the menu tab id. onError
     * calls onComplete so that the HUD is hidden.
     */
    private void shareOpenTable(int table_id) {
        Map taskMap = new HashMap<>();
        taskMap.put("table_id", table_id);
        taskMap.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(taskMap, "shareTableOpen", new BaseVpObserver<BaseObj<CartInfoResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CartInfoResponse> response) {
                L.d("成功返回数据" + response.getData());
                if (response.getCode() == 1) {
                    CartInfoResponse cartInfoResponse = response.getData();
                    mActivity.saveNativeCache("OpenTableResponse", cartInfoResponse);
                    Tables curentTables = new Tables(cartInfoResponse.getShopping_cart_info_vo().getTable_name(),
                            cartInfoResponse.getShopping_cart_info_vo().getTable_id());
                    SPUtil.setCurentTabble(mActivity, curentTables);
                    SPUtil.setTakeaway(0);
                    SPUtil.setClearCurentTable(mActivity, "false");
                    EventBus.getDefault().post(new BaseEventbusBean(10001, com.alvolio.waiter.R.id.tab_menu));
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(BaseGridFragment.this.TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }
}
