/*
 * Shows a paged list of completed orders for one of the last seven days, filtered by order number,
 * order source and order status chosen in a right-side drawer. brushTime builds seven day entries
 * in timeList, and switchDate moves mIndex across them. Each change of day, reset or confirm calls
 * the inherited onRefresh, and the loadListData override calls loadOrder. loadOrder builds request
 * parameters from the selected day and the filter fields, then loadData merges the reply into
 * mList, writes it to a local cache and refreshes the adapter. initRecyclerView reads that cache
 * back first, so the last saved results show before any reply arrives.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.OrderAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.FourBean;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging and refresh state, such as isRefresh and rlRefreshLayout, are inherited from
 * BaseVcListActivity; this class supplies the layout, the filters, the request and the handling of
 * the reply.
 */
@Route(path = "/complete/order/activity")
public class CompleteOrderActivity extends BaseVcListActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(R.id.drawer_view)
    DrawerLayout drawerLayout;

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.item_time_end)
    TextView itemTimeEnd;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Inflated in initTitle; each tap on it opens the filter drawer if it is closed and closes it
     * if it is open.
     */
    private TextView mRightBtn = null;

    private OrderAdapter mAdapter = null;
    /**
     * Rows shown by the list. The click handler indexes into it, loadData replaces or extends it,
     * and each change is followed by notifyDataSetChanged.
     */
    private List<CompleteOrderResponse> mList = new ArrayList<>();

    @BindView(R.id.et_order_num)
    EditText etOrderNum;

    @BindView(R.id.flow_order_source)
    TagFlowLayout flowOrderSource;
    @BindView(R.id.flow_order_status)
    TagFlowLayout flowOrderStatus;

    @BindView(R.id.item_reset)
    TextView itemReset;
    @BindView(R.id.item_sure)
    TextView itemSure;
    private String selectOrder = ""; // 选中的订单号
    private int selectSource = 0; // 点餐来源
    private int selectStatus = 0; // 订单类型:0所有,1退款订单,2取消订单,3拒绝订单
    private TagAdapter tagSourceAdapter = null;
    private TagAdapter tagStatusAdapter = null;

    /**
     * Seven day entries: index 0 is today and index 6 is six days earlier. In each entry, str1 and
     * str2 are "1" when the left or right arrow is enabled, str3 is the label, and str4 is the
     * formatted date sent in the request.
     */
    List<FourBean> timeList = new ArrayList<>();
    /**
     * Position in timeList; only switchDate changes it.
     */
    private int mIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_order;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doOnBackPressed();
                    }
                });
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_select, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mTopBar.addRightView(mRightBtn, R.id.right_btn, lp);

        // Locked closed, so an edge swipe cannot open the drawer and only the right button can.
        // The listener unlocks it while it is open, so it can be swiped shut, and locks it again
        // once it closes.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
            }
        });


        View titleView = View.inflate(mActivity, R.layout.layout_topbar_title_view, null);
        TextView itemTitle = (TextView) titleView.findViewById(R.id.item_title);
        itemTitle.setText(getString(R.string.orders_list));
        ImageView itemTips = (ImageView) titleView.findViewById(R.id.item_tips);
        itemTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tipsMsg = getString(R.string.order_list_tips1) + "\n";
                tipsMsg += getString(R.string.order_list_tips3);
                showTipsPopuWindow(tipsMsg, v);
            }
        });
        mTopBar.setCenterView(titleView);
    }

    @Override
    protected void initView() {
        // The inherited refresh-layout field is set before super.initView runs, so the base setup
        // already sees it.
        this.rlRefreshLayout = mRefreshLayout;
        super.initView();
        // brushTime ends with switchDate(0), which starts the first load.
        brushTime();
        initRecyclerView();
        initOrderSourceFlowLayout();
        initOrderStatusFlowLayout();
    }

    private void brushTime() {
        BussinessResponse bussinessInfo = SPUtil.getBussinessInfo();
        if (bussinessInfo != null) {
            // The format string is the settle-time text followed by %s, and the argument is a
            // space, the settle time and ":00". For example, a settle time of 4 makes the label
            // end in " 4:00".
            String settleStr = String.format(getString(R.string.settle_time) + "%s", " " + bussinessInfo.getSettle_time() + ":00");
            itemTimeEnd.setText(settleStr);
        }

        Calendar calendar1 = Calendar.getInstance();
        // weekIndex is decreased before each use, so the first entry uses TimeUtils.weekIndex()
        // itself. After a value of 1 it wraps to 8, so the next entry uses 7. For example, if
        // weekIndex() returns 3, the seven entries use 3, 2, 1, 7, 6, 5, 4.
        int weekIndex = TimeUtils.weekIndex() + 1;
        for (int i = 0; i < 7; i++) {
            // The calendar is moved back one day on every pass after the first, so entry i is i
            // days before today.
            if (i > 0) {
                calendar1.add(Calendar.DATE, -1);
            }
            Date date = calendar1.getTime();
            String time1 = TimeUtils.DATE_FORMAT.format(date);
            weekIndex -= 1;
            String left = "1";
            String right = "1";
            // The oldest entry disables the left arrow, which moves to older days. Today's entry
            // disables the right arrow, which moves to newer days.
            if (i == 6) {
                left = "0";
            }
            if (i == 0) {
                right = "0";
            }
            timeList.add(new FourBean(left, right, TimeUtils.weekStr(mActivity, time1) + " (" + StringUtils.getWeek(mActivity, weekIndex) + ")", time1));
            if (weekIndex <= 1) {
                weekIndex = 8;
            }
        }
        switchDate(0);
    }

    /**
     * Adds offset to mIndex and updates the label, arrows and list only when the result lies
     * inside timeList. Because the end entries disable their outward arrow, the buttons keep
     * mIndex between 0 and 6. For example, from mIndex 0 the left button gives 1, and both arrows
     * become enabled.
     */
    private void switchDate(int offset) {
        mIndex = mIndex + offset;
        if (mIndex >= 0 && mIndex < timeList.size()) {
            FourBean tempObj = timeList.get(mIndex);
            itemTime.setText(tempObj.getStr3());
            if (tempObj.getStr1().equals("1")) {
                btnLeft.setImageResource(R.mipmap.icon_left_true);
                btnLeft.setEnabled(true);
            } else {
                btnLeft.setImageResource(R.mipmap.icon_left_false);
                btnLeft.setEnabled(false);
            }
            if (tempObj.getStr2().equals("1")) {
                btnRight.setImageResource(R.mipmap.icon_right_true);
                btnRight.setEnabled(true);
            } else {
                btnRight.setImageResource(R.mipmap.icon_right_false);
                btnRight.setEnabled(false);
            }
            onRefresh(mRefreshLayout);
        }
    }

    /**
     * 初始化点餐来源
     */
    private void initOrderSourceFlowLayout() {
        List<String> datas = new ArrayList<>();
        datas.add(getString(R.string.all));
        datas.add(getString(R.string.order_source_title_waiter));
        datas.add(getString(R.string.order_source_title_scan));

        tagSourceAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select, flowOrderSource, false);
                tv.setText(s);
                // A tag is checked, and shown in bold, only when its position equals selectSource.
                boolean isCheck = selectSource == position;
                tv.setChecked(isCheck);
                tv.setTypeface(isCheck ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // notifyDataChanged redraws every tag from selectSource, so only the clicked tag
                // stays checked. Returning true marks the click as handled.
                selectSource = position;
                tagSourceAdapter.notifyDataChanged();
                return true;
            }
        };

        flowOrderSource.setAdapter(tagSourceAdapter);
        flowOrderSource.setOnTagClickListener(tagClickListener);
    }

    /**
     * 初始化订单状态
     */
    private void initOrderStatusFlowLayout() {
        List<String> datas = new ArrayList<>();
        datas.add(getString(R.string.all));
        datas.add(getString(R.string.has_back_money));
        datas.add(getString(R.string.has_cancel_order));
        datas.add(getString(R.string.has_reject_order));

        tagStatusAdapter = new TagAdapter<String>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select, flowOrderStatus, false);
                tv.setText(s);
                // Same single-choice pattern as the source tags, with the choice held in
                // selectStatus.
                boolean isCheck = selectStatus == position;
                tv.setChecked(isCheck);
                tv.setTypeface(isCheck ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectStatus = position;
                tagStatusAdapter.notifyDataChanged();
                return true;
            }
        };

        flowOrderStatus.setAdapter(tagStatusAdapter);
        flowOrderStatus.setOnTagClickListener(tagClickListener);
    }

    /**
     * 加载本地缓存数据
     */
    private void loadNativeData() {
        // Uses the same cache key that loadData writes, so the cached object is taken to be the
        // List saved there.
        Object tempObj = mActivity.lodeNativeCache("PayList_" + CompleteOrderActivity.class.getSimpleName());
        mList.clear();
        if (tempObj != null) {
            List<CompleteOrderResponse> tempList = (List<CompleteOrderResponse>) tempObj;
            mList.addAll(tempList);
        }
    }

    private void initRecyclerView() {
        loadNativeData();
        mAdapter = new OrderAdapter(mActivity, mList);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setHasCompelete(true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A second tap on a view with the same id within 800 ms is ignored.
                if (ClickUtils.get(view.getId())
                        .isFastDoubleClick(view.getId(), 800L)) {
                    return;
                }
                if (position >= mList.size()) return;
                CompleteOrderResponse responseBean = mList.get(position);
                String orderId = responseBean.getOrder_id_show();
                // The detail screen opens only when the row has a display order id.
                if (StringUtils.isNotEmpty(orderId)) {
                    ARouter.getInstance().build("/order/detail/activity").withString("K_ORDER_ID", orderId).navigation();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void doOnBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it leave the
        // screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.doOnBackPressed();
        }
    }

    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int pageIndex, int pageSize) {
        // The request page is one less than the base class's index. For example, pageIndex 1 sends
        // page 0.
        loadOrder(pageIndex - 1, pageSize);
    }

    private void loadOrder(int pageIndex, int pageSize) {
        LoginResponse loginResponse = SPUtil.getLoginInfo();
        // Without saved login info, no request is sent.
        if (loginResponse == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        String data = "";
        // An out-of-range mIndex sends an empty date.
        if (mIndex >= 0 && mIndex < timeList.size()) {
            data = timeList.get(mIndex).getStr4();
        }
        // Start and end are the same date, so the query covers a single day.
        params.put("start_date", data);
        params.put("end_date", data);
        params.put("dept_id", SPUtil.getCurentDept().getDep_ID());
        params.put("page", pageIndex);
        params.put("size", pageSize);
        params.put("waiter_id", loginResponse.getWaiter_info().getId());
        params.put("token", SPUtil.getToken());
        if (SPUtil.getBussinessInfo() != null) {
            params.put("business_model", SPUtil.getBussinessInfo().getBusiness_model());
        }
        params.put("order_mode", "");

        // An empty order number adds no order_id_show, so the search is not limited to one order.
        if (StringUtils.isNotEmpty(selectOrder)) {
            params.put("order_id_show", selectOrder);
        }
        // Source 0 ("all") is sent as an empty string. Any other choice is sent as its tag
        // position: "1" for waiter and "2" for scan.
        params.put("order_source", selectSource == 0 ? "" : String.valueOf(selectSource));
        // Maps the tag position to the value the request sends: 0 gives "1", 1 gives "3", 2 gives
        // "2" and 3 gives "4".
        String orderStatus = "1";
        if (selectStatus == 1) {
            orderStatus = "3";
        } else if (selectStatus == 2) {
            orderStatus = "2";
        } else if (selectStatus == 3) {
            orderStatus = "4";
        }
        params.put("order_status", orderStatus);
        HttpUtil.sendRequest(params, "getOrderList", new BaseVpObserver<BaseObj<List<CompleteOrderResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CompleteOrderResponse>> response) {
                L.d("成功返回数据" + response.getData());
                // Only code 1 counts as success; any other code shows the server's message.
                if (response.getCode() == 1) {
                    List<CompleteOrderResponse> tempObj = response.getData();
                    loadData(tempObj);
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onError calls onComplete itself, so doFinal and hideHUD run after a failed
                // request as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
                hideHUD();
            }
        });
    }


    private void loadData(List<CompleteOrderResponse> list) {
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        // An empty reply on a refresh clears both the list and the cache. On a load-more it keeps
        // the rows already shown. Either way, no more pages are requested.
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                mList.clear();
                mActivity.saveNativeCache("PayList_" + CompleteOrderActivity.class.getSimpleName(), (Serializable) mList);
                mAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.setNoMoreData(true);
        } else {
            // A refresh replaces the rows and allows loading more again; a later page is appended.
            // The cache then holds every page loaded so far.
            if (isRefresh) {
                mList.clear();
                mList.addAll(list);
                mRefreshLayout.setNoMoreData(false);
            } else {
                mList.addAll(list);
            }
            // mList is an ArrayList, so the cast to Serializable holds.
            mActivity.saveNativeCache("PayList_" + CompleteOrderActivity.class.getSimpleName(), (Serializable) mList);
            mAdapter.notifyDataSetChanged();
        }
    }

    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = (QMUIRoundButton) emptyView.findViewById(R.id.btn_empty);
        ivEmptyView.setImageResource(R.mipmap.zanwudingdan);
        tvEmptyTitle.setText(getString(R.string.no_order_now));
        // The empty view shows only an image and a title.
        btnEmpty.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with @BindView and the @OnClick handler are attached by this call.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_left, R.id.btn_right, R.id.item_reset, R.id.item_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left moves to the next older day (a higher index) and right to the next newer day.
            case R.id.btn_left:
                switchDate(1);
                break;
            case R.id.btn_right:
                switchDate(-1);
                break;
            // Reset clears the order number, source and status, redraws both tag groups, closes
            // the drawer and reloads the list.
            case R.id.item_reset:
                etOrderNum.setText("");
                selectOrder = "";
                selectSource = 0;
                selectStatus = 0;
                if (tagSourceAdapter != null) {
                    tagSourceAdapter.notifyDataChanged();
                }
                if (tagStatusAdapter != null) {
                    tagStatusAdapter.notifyDataChanged();
                }
                closeDrawer();
                onRefresh(mRefreshLayout);
                break;
            case R.id.item_sure:
                // Confirm reads only the order number here, because source and status were already
                // stored when their tags were clicked. Trimming means a text of only spaces counts
                // as no order filter.
                selectOrder = etOrderNum.getText().toString().trim();
                closeDrawer();
                onRefresh(mRefreshLayout);
                break;
        }
    }
}
