/*
 * Shows one tab of takeaway orders with refund problems for the current department, as a paged,
 * pull-to-refresh list. onCreateView reads the tab position, initOrderStatus maps it to the status
 * code sent to the server, and each load goes through loadListData to getExceptionOrder and then
 * initData. initData fills mList, which the adapter shares. Agreeing to a refund goes from a
 * confirm dialog to agreeRefundOrder and then to a success dialog; that dialog closes after two
 * seconds, or on cancel, and reloads the list. An event of type 10025 whose payload matches this
 * tab's status code also reloads.
 */
package com.alvolio.waiter.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.alvolio.waiter.adapter.TakeAwayAbnormalOrderAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.net.response.TakeAwayResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomImageTitleTipsDialog;
import com.alvolio.waiter.widget.CustomSureDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAbnormalItemFragment extends BaseVcListFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    Unbinder unbinder;

    private MainActivity mActivity;
    private TakeAwayAbnormalOrderAdapter mAdapter = null;
    private List<TakeAwayOrderResponse> mList = new ArrayList<>();
    /**
     * Set from the "pos" argument in onCreateView. A value other than 0, 1 or 2 leaves orderType
     * at its default of 12.
     */
    private int curentStatus = 0;//0是异常退单1是已退单的异常2是非在线支付退单

    private CustomImageTitleTipsDialog mDialog = null;

    /**
     * Status code sent as rec_sts when loading, passed to the detail and reject screens, and
     * compared with event payloads. It defaults to 12 until initOrderStatus runs.
     */
    private int orderType = 12;

    /**
     * Null means no department is stored. Loads then stop at once, without a request.
     */
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_item_doing;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();

        mCurentDep = SPUtil.getCurentDept();
        // Must run before the first onRefresh, because getExceptionOrder sends orderType as the
        // status filter.
        initOrderStatus();
        initRecyclerView();
        onRefresh(mRefreshLayout);

    }

    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {
        super.onEvent(baseEventbusBean);
        switch (baseEventbusBean.getType()){
            case 10025:
                if(baseEventbusBean.getObj() != null){
                    int code = (int) baseEventbusBean.getObj();
                    // Only the tab whose status code equals the payload reloads, so one event sent
                    // to several tabs refreshes just the matching one.
                    if(orderType == code){
                        refreshData();
                    }
                }
                break;
        }
    }

    /**
     * 初始化订单状态
     */
    private void initOrderStatus() {
        // Example: position 1 gives orderType 15, so the request carries rec_sts "15".
        switch (curentStatus) {
            case 0:
                orderType = 12;//异常退单
                break;
            case 1:
                orderType = 15;//退单成功
                break;
            case 2:
                orderType = 11;//非在线支付退单
                break;
        }
    }

    /**
     * The what-code of the delayed message that closes the success dialog automatically.
     */
    private static final int MESSAGE_TO_BACK = 1010;

    private void initRecyclerView() {
        mAdapter = new TakeAwayAbnormalOrderAdapter(mActivity, mList,curentStatus);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a repeated tap, so that one press cannot open two dialogs or two
                // screens.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                // The position indexes mList directly, which works because the adapter was built
                // on this same list.
                TakeAwayOrderResponse item = mList.get(position);
                if (item == null) {
                    return;
                }
                String currOrderId = item.getOrder_id_show();
                switch (view.getId()) {
                    case R.id.ll_agree://同意
                        // The formatted refund amount is used in the confirm title, and later in
                        // the success message.
                        final String price = StringUtils.formatMoneyNoPre(item.getRefund_price());
                        showCustomSureDialog(price,item);
                        break;
                    case R.id.ll_unagree:
                        // Rejecting opens a separate screen with the order id and this tab's
                        // status code; the list is not changed here.
                        ARouter.getInstance().build("/reject/back/money/activity")
                                .withString("K_ORDER_ID",currOrderId)
                                .withInt("K_CURENT_TYPE",orderType).navigation();
                        break;
                    case R.id.ll_content_layout:
                        // On the first tab the whole item is passed under the key K_ORDER_ID. On
                        // the other tabs the order detail screen gets the item, the status code
                        // and the order id under separate keys.
                        if(curentStatus == 0){
                            ARouter.getInstance().build("/back/money/detail/activity")
                                    .withSerializable("K_ORDER_ID",item).navigation();
                        }else {
                            ARouter.getInstance().build("/take/away/order/detail/activity")
                                    .withSerializable("K_ORDER_DATA",item)
                                    .withInt("K_ORDER_TYPE",orderType)
                                    .withString("K_ORDER_ID",currOrderId).navigation();
                        }
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The local mDialog hides the field of the same name. backView therefore never dismisses this
     * confirm dialog, only the success dialog stored in the field.
     */
    private void showCustomSureDialog(final String price, final TakeAwayOrderResponse takeAwayOrderResponse) {
        CustomSureDialog mDialog = new CustomSureDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(String.format(getString(R.string.sure_back_money_model),price));
        mDialog.setMsg(getString(R.string.agree_back_money_tips));
        mDialog.setCancelText(getString(R.string.cancel));
        mDialog.setSureText(getString(R.string.sure_back_money));
        mDialog.setShowCancel(true);
        mDialog.setShowIvCancel(true);
        mDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                // Confirming sends the agree request with the same formatted price, so the success
                // message can repeat it. Cancel does nothing here.
                agreeRefundOrder(price,takeAwayOrderResponse);
            }

            @Override
            public void onClickCancel() {

            }
        });
        mDialog.show();
    }

    /**
     * Stored in the field so that backView can dismiss it, whether it is closed by cancel or by
     * the timed message.
     */
    private void showCustomImageTitleDialog(String title, int imgRes){
        mDialog = new CustomImageTitleTipsDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(title);
        mDialog.setImageRes(imgRes);
        mDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
                // Closing early calls backView, and backView removes the pending timed message, so
                // the list reloads only once.
                backView();
            }

            @Override
            public void onClickSure() {

            }
        });
        mDialog.show();

        /**2秒关闭之后返回*/
        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_BACK,2000);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment. Its one
     * message type calls backView.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == MESSAGE_TO_BACK){
                backView();
            }
        }
    };

    /**
     * Dismisses the success dialog if it is still showing and clears every pending message, so a
     * later timed message cannot repeat the call. It then reloads the list from the start.
     */
    private void backView() {
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

        onRefresh(mRefreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //返回空视图
    protected View createEmptyView() {
        View view = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView ivEmpty = view.findViewById(R.id.iv_empty_view);
        TextView tvTitle = view.findViewById(R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = view.findViewById(R.id.btn_empty);
        ivEmpty.setImageResource(R.mipmap.zanwudingdan);
        tvTitle.setText(getString(R.string.no_order_now));
        // The empty view has no action button; it shows only the image and the no-orders text.
        btnEmpty.setVisibility(View.GONE);
        return view;
    }

    private void refreshData() {
        // Events can arrive before views are bound or after they are unbound; in that case nothing
        // is reloaded.
        if(mRefreshLayout != null){
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int requestPage, int pageSize) {
        // Re-read on every load, so a department change takes effect on the next refresh or page.
        mCurentDep = SPUtil.getCurentDept();

        if(mCurentDep == null){
            // Ends the refresh and load-more animations, so the list does not stay in a loading
            // state when no request is sent.
            doFinal();
            return;
        }
        // The page number is reduced by one before sending. Example: requestPage 1 becomes
        // page_num 0.
        getExceptionOrder(requestPage-1,pageSize);
    }

    private void doFinal() {
        if(mRefreshLayout != null){
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            // Bundle.getInt returns 0 when "pos" is absent, so a fragment without arguments acts
            // as the first tab.
            curentStatus = bundle.getInt("pos");
        }
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending messages keeps a delayed backView from running after the views are
        // unbound.
        unbinder.unbind();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The early return covers a response that arrives after the views are gone. On a refresh the
     * list is cleared and the no-more-data flag is reset. A null or empty page sets no-more-data.
     * Example: a refresh that returns no orders leaves mList empty, so the adapter shows the empty
     * view.
     */
    private void initData(TakeAwayResponse data) {
        if(mRefreshLayout == null || mAdapter == null){
            return;
        }
        List<TakeAwayOrderResponse> content = data.getContent();

        if(isRefresh){
            mList.clear();
            if(mRefreshLayout != null){
                mRefreshLayout.setNoMoreData(false);
            }
        }

        if(content != null && content.size() > 0){
            mList.addAll(content);
        }else {
            if(mRefreshLayout != null){
                mRefreshLayout.setNoMoreData(true);
            }
        }
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    private void getExceptionOrder(int pageNum,int pageSize) {
        Map<String, Object> param = new HashMap<>();
        param.put("page_num", pageNum);
        param.put("page_size", pageSize);
        // The department id and the status code are sent as strings. mCurentDep is non-null here
        // only because loadListData checks it first.
        param.put("dep_id", "" + mCurentDep.getDep_ID());
        param.put("rec_sts", "" + orderType);
        param.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(param, "getExceptionOrder", new BaseVpObserver<BaseObj<TakeAwayResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<TakeAwayResponse> obj) {
                L.d("成功返回数据" + String.valueOf(obj.getData()));
                // A code of 1 or more counts as success; any other code shows the server message
                // and leaves the list as it was.
                if (obj.getCode() >= 1) {
                    TakeAwayResponse data = obj.getData();
                    if (data != null) {
                        initData(data);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called directly after an error, so the refresh animations stop in
                // that case as well.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }

    /**
     * 同意异常退单
     */
    private void agreeRefundOrder(final String mAgreepriceStr, TakeAwayOrderResponse takeAwayOrderResponse) {
        // The status is the fixed value "13" whichever tab is open. The department comes from the
        // last load, without a null check here.
        Map<String, Object> param = new HashMap<>();
        param.put("exception_note", StringUtils.getStringText(takeAwayOrderResponse.getRefund_reason()));
        param.put("order_id_show", StringUtils.getStringText(takeAwayOrderResponse.getOrder_id_show()));
        param.put("rec_sts", "13");
        param.put("delivery_custorder_id", takeAwayOrderResponse.getDelivery_custorder_id());
        param.put("dep_id", "" + mCurentDep.getDep_ID());
        param.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(param, "agreeRefundOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() >= 1) {
                    // The success dialog repeats the agreed amount and, when it closes, reloads
                    // the list so the handled order can drop out.
                    showCustomImageTitleDialog(String.format(getString(R.string.back_money_success_model), mAgreepriceStr),R.mipmap.zhifuchenggong);
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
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
                // This also ends any refresh animation that is still running.
                doFinal();
            }
        });
    }


}
