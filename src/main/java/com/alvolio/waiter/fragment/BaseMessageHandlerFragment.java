/*
 * Shows one tab of waiter messages in a paged, pull-to-refresh list. The tab is untreated or
 * treated depending on its pager position. A tap on a message runs the action its type calls for:
 * an action sheet for order messages, a table-status lookup for checkout and lock messages, a
 * confirm dialog for notices, and a reprint sheet for print errors. Most actions end in delMsg,
 * which marks messages handled on the server and posts event -10008 so the list reloads. On the
 * untreated tab, when scanning and printing are off, each load collects order ids into ids and
 * starts a print chain driven by event 11041. Each step of that chain fetches the order into
 * mOrderDetailResponse, prints it and reports printed dishes through updatePrint, whose success
 * posts the next 11041.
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
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.MessageItemAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.MessageBean;
import com.alvolio.waiter.base.bean.MessageContentBean;
import com.alvolio.waiter.base.bean.MsgTypeEnums;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.WifiPrintCallBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CleanTableRequest;
import com.alvolio.waiter.net.request.CompleteOrderDetailRequest;
import com.alvolio.waiter.net.request.MessageRequest;
import com.alvolio.waiter.net.request.ParamRequest;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.MessageResponse;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.TableStatusResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.CustomBottomSheet;
import com.alvolio.waiter.widget.CustomTipsDialog;
import com.alvolio.waiter.widget.OrderDetailDialog;
import com.alvolio.waiter.widget.RepeatDialog;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * <b>类描述：          </b>基本消息处理fragment<br>
 */
public class BaseMessageHandlerFragment extends BaseVcListFragment {
    /**
     * R here is the imported picture library's R class, while every other resource in this class
     * is named through the app's own R.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;// recyclerView
    @BindView(com.alvolio.waiter.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.alvolio.waiter.R.id.itemLayout)
    QMUILinearLayout itemLayout;

    /**
     * Created once in initRecyclerView with mList as its data; later code only calls
     * notifyDataSetChanged on it.
     */
    private MessageItemAdapter mAdapter = null;
    /**
     * Backing list handed to the adapter, so it is always changed in place (clear/addAll) and
     * never reassigned, or the adapter would keep showing the old list.
     */
    private List<MessageBean> mList = new ArrayList<>();

    /**
     * Set from the pager position in onCreateView; with no arguments it stays 0. Many actions
     * return at once when it is 1, so the treated tab is read-only.
     */
    protected int curentMessageType = 0;//当前消息类型 0未处理 1已处理
    private MainActivity mActivity = null;
    /**
     * Message the user last tapped, or the one matched by a pending jump in loadData. Network
     * callbacks read it when their response arrives, not when the request was sent.
     */
    private MessageBean curentMessageBean = null;//当前消息
    /**
     * Filled by getOrderDetail and read afterwards by doOrder, printmenu, getPrintListMap and
     * printInnerMake, so those only work after a successful fetch.
     */
    private CompleteOrderDetailResponse mOrderDetailResponse=null;//订单详情
    Unbinder unbinder;
    private OrderDetailDialog detailDialog;
    /**
     * Distinct order show ids queued for automatic printing; rebuilt by loadData and walked by the
     * 11041 events.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * Index into ids of the order being printed; -1 means the chain has not started yet.
     */
    private int nowPos = -1;


    @Override
    protected void onEvent(BaseEventbusBean event) {
        // Event -10008 comes from a successful delMsg (here or in another fragment) and reloads
        // the list. Event 11041 moves the print chain one step.
        super.onEvent(event);
        int eventcode = event.getType();
        if (-10008 == eventcode) {
            onRefresh(mRefreshLayout);
        }else if(11041==eventcode){//处理打印
            // Example: with two ids, the first event moves nowPos from -1 to 0 and prints ids[0].
            // The next moves it to 1 and prints ids[1]. The third moves it to 2, isGo fails and
            // the else branch runs.
            nowPos+=1;
            if(isGo()){
                // The fetch ends in printmenu through doOrder(1). The chain only moves on when
                // updatePrint succeeds, so a failed fetch or a cancelled repeat dialog leaves it
                // stopped at this order.
                getOrderDetail(1,ids.get(nowPos));
            }else{//打印完成
                // This local list of message keys hides the field ids of order ids. When the chain
                // ends, every order message in the current list is marked handled in one request.
                final List<Integer> ids = new ArrayList<>();
                // Only the four order message types are gathered, the same types loadData queued
                // for printing; the time key is the message id the server expects.
                for (MessageBean messageBean : mList) {
                    String msgType = messageBean.getMsgType();
                    if ("AFTER_PAY".equals(msgType) || "PRE_PAY".equals(msgType)
                            || "ORDERING".equals(msgType) || "STORE_PAY".equals(msgType))
                        ids.add(Integer.valueOf(messageBean.getTimeKey()));
                }
                // delMsg would fall back to the current message on an empty list, so it is only
                // called when there is something to mark.
                if (!ids.isEmpty())
                    delMsg(ids);
            }
        }
    }

    @Override
    protected void initView() {
        // Both assignments are made before the base setup runs, so it sees the event flag and the
        // refresh layout this fragment owns.
        regEvent =true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        // Only the treated tab pages; the untreated tab always loads its whole first page by
        // refresh.
        mRefreshLayout.setEnableLoadMore(curentMessageType == 1);
        // Must come before initRecyclerView, since createEmptyView reads mActivity.
        mActivity = (MainActivity) getActivity();
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        initRecyclerView();
        //第一次进来拉取数据
        onRefresh(mRefreshLayout);
    }

    /**
     * Requests one page of messages for this tab, shows the HUD while it runs and hands a good
     * response to loadData. The untreated tab also writes the result, or null on failure, to the
     * activity cache under "UnHandlerMessage".
     */
    @Override
    public void loadListData(SmartRefreshLayout srl_refresh, int page, int pageSize) {
        // 获取消息列表 param1 页码 param2 每页数据条数
        final MessageRequest request = new MessageRequest();
        request.setParam1(page);
        request.setParam2(pageSize);
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<MessageResponse>() {
            @Override
            public Observable<BaseObj<MessageResponse>> selectM(ApiService service) {
                // The tab decides the endpoint: 1 asks for treated messages, anything else for
                // untreated ones.
                if (curentMessageType == 1)
                    return service.treated(request);
                return service.untreated(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<MessageResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                mActivity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<MessageResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                // Only code 1 counts as success here; any other code clears the untreated cache so
                // stale messages are not kept.
                if (obj.getCode() == 1) {
                    MessageResponse response = obj.getData();
                    if(curentMessageType == 0)
                        mActivity.saveNativeCache("UnHandlerMessage",response);
                    if (response!=null)
                        loadData(response);
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                    if(curentMessageType == 0)
                        mActivity.saveNativeCache("UnHandlerMessage",null);
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // An RxJava error does not lead to onComplete, so it is called by hand to stop the
                // refresh spinner, hide the HUD and still post 10007.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
                if(curentMessageType == 0)
                    mActivity.saveNativeCache("UnHandlerMessage",null);
            }

            @Override
            public void onComplete() {
                doFinal();
                mActivity.hideHUD();
                if(curentMessageType == 0) {
                    // Event 10007 is posted after every untreated load, whether it worked or not.
                    EventBus.getDefault().post(new BaseEventbusBean(10007, ""));
                }
            }
        });
    }

    /**
     * True only while nowPos points inside ids, for example 0 or 1 when ids has two entries.
     */
    private boolean isGo(){
        return  nowPos>-1&&nowPos<ids.size();
    }

    /**
     * Merges a page into mList: a refresh replaces the list, load-more appends to it. It then
     * handles a pending jump to one order and, on the untreated tab, queues automatic printing.
     */
    private void loadData(MessageResponse response) {
        // The bound views are nulled once the view is destroyed, so a late response is dropped
        // here.
        if (mRefreshLayout == null) return;
        if (mAdapter == null) return;
        // An empty page clears the list only on refresh; on load-more the old rows stay. Either
        // way, paging is marked finished.
        if (response == null||response.getMsgList() == null||response.getMsgList().isEmpty()) {
            if (isRefresh) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.setNoMoreData(true);
            return;
        }
        if (isRefresh) {
            mList.clear();
            mList.addAll(response.getMsgList());
            // A refresh with data turns paging back on after an earlier empty page ended it.
            mRefreshLayout.setNoMoreData(false);
        } else {
            mList.addAll(response.getMsgList());
        }
        mAdapter.notifyDataSetChanged();

        // StringUtils.tableOrderId holds an order another screen asked to open. It is consumed
        // only while this tab is visible and is cleared even if no message matches, so the jump is
        // tried once.
        String tableOrderId = StringUtils.tableOrderId;
        //查看是否需要跳转
        if (StringUtils.isNotEmpty(tableOrderId)&&getUserVisibleHint()) {
            StringUtils.tableOrderId="";
            for (MessageBean messageBean : mList) {
                // The first message whose order show id equals the pending id is opened as if it
                // had been tapped.
                if(StringUtils.getStringText(messageBean.getOrder_show_id()).equals(tableOrderId)){
                    curentMessageBean=messageBean;
                    itemDo();
                    break;
                }
            }
        }
        //不扫码不打印时 点餐、预付款、后付款、追单消息自动打印
        if(curentMessageType == 0&&getUserVisibleHint()) {
            if (ViewShowUtils.isNotScanPrint()) {
                // A set removes duplicates, so an order with both an ORDERING and a STORE_PAY
                // message is printed once. The print order follows HashSet order, not list order.
                Set<String> set = new HashSet<>();
                for (MessageBean messageBean : mList) {
                    String msgType = messageBean.getMsgType();
                    switch (msgType) {
                        case "AFTER_PAY"://后付款
                        case "PRE_PAY"://预付款
                        case "ORDERING"://点餐
                        case "STORE_PAY"://追单
                            set.add(messageBean.getOrder_show_id());
                            break;
                        default:
                            break;
                    }
                }
                // Replaces the queue, so a reload during a running chain restarts it from the new
                // list.
                ids = new ArrayList<>(set);
                if(!ids.isEmpty()){
                    // Reset to -1 so the first 11041 event moves it to 0.
                    nowPos=-1;
                    EventBus.getDefault().post(new BaseEventbusBean(11041, ""));
                }
            }
        }
    }


    private void initRecyclerView() {
        mList.clear();
        // The adapter is told whether this is the untreated tab.
        mAdapter = new MessageItemAdapter(getActivity(), mList, curentMessageType == 0);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A second click on the same view id within 800 ms is ignored, so one tap does not
                // open two sheets or send two requests.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800L)) {
                    return;
                }
                // The tapped message becomes the target of every later action and callback.
                curentMessageBean = mList.get(position);
                if (curentMessageBean == null) return;
                itemDo();
            }
        });
        mAdapter.setEmptyView(createEmptyView());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Dispatches curentMessageBean by message type. Order messages open the action sheet, SAFE_KEY
     * and CHECKOUT look up the table, NOTIFY and SERVICE_BELL ask to confirm, PRINT_ERROR opens
     * the reprint sheet, and any other type does nothing.
     */
    private void itemDo(){
        String msgType = curentMessageBean.getMsgType();
        switch (msgType) {
            case "ORDERING"://点餐
            case "PRE_PAY"://预付款
            case "AFTER_PAY"://后付款
            case "STORE_PAY"://追单
                showComDialog(curentMessageBean);
                break;
            case "SAFE_KEY"://全体禁锁
            case "CHECKOUT":// 结账
                if (curentMessageBean != null)
                    getTableStatusByTableId(curentMessageBean.getTable_id(), msgType);
                // The message is marked handled right away, without waiting for the table lookup;
                // on the treated tab delMsg returns without a request.
                delMsg(null);
                break;
            case "NOTIFY"://通知
            case "SERVICE_BELL"://服务请求
                showDialog();
                break;
            case "PRINT_ERROR"://打印异常
                showPrintErrorDialog();
                break;
        }
    }

    /**
     * 获取桌台信息
     */
    private void getTableStatusByTableId(final int table_id, final String msgType) {
        // Looks up a table's status and routes by message type and status. CHECKOUT with status 2
        // opens pending orders. SAFE_KEY or PRINT_ERROR with status 2 fetches the table's order,
        // and with status 3 opens the cart. Other combinations do nothing.
        Map<String, Object> request = new HashMap<>();
        request.put("table_id", table_id);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<TableStatusResponse>() {
            @Override
            public Observable<BaseObj<TableStatusResponse>> selectM(ApiService service) {
                return service.getTableStatusById(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<TableStatusResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<TableStatusResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    TableStatusResponse response = obj.getData();
                    if (response != null) {
                        int table_status = response.getTable_status();
                        if (msgType.equals(MsgTypeEnums.CHECKOUT.getMsg())) {//结账
                            if (curentMessageBean != null && table_status == 2) {
                                // The table is rebuilt from the current message, which is read
                                // when the response arrives.
                                Tables tables = new Tables(curentMessageBean.getMsgSource(),curentMessageBean.getTable_id(), curentMessageBean.getOrder_show_id());
                                ARouter.getInstance().build("/pending/orders/activity").withSerializable("K_SELECT_TABLE", tables).navigation();
                            }
                        } else if (msgType.equals(MsgTypeEnums.SAFE_KEY.getMsg())||msgType.equals(MsgTypeEnums.PRINT_ERROR.getMsg())) {//全体禁锁或者加订失败（桌台被打开或关闭）
                            if (table_status == 2) {
                                if (curentMessageBean != null)
                                    getOrderDetailByTableId(curentMessageBean.getTable_id());
                            }else if (table_status == 3){//清台跳转到扫码
                                if (curentMessageBean != null) {
                                    Tables tables = new Tables(curentMessageBean.getMsgSource(),curentMessageBean.getTable_id(), curentMessageBean.getOrder_show_id());
                                    ARouter.getInstance().build("/shop/cart/activity")
                                            .withSerializable("K_SELECT_TABLE",tables).navigation();
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Called by hand so the HUD is hidden on failure too.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }


    /**
     * Builds the list's empty-state view with the no-message image and text and the button hidden;
     * it depends on mActivity already being set.
     */
    protected View createEmptyView() {
        View view = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty, null);
        ImageView iv_empty_view = view.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
        TextView tv_empty_title = view.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
        QMUIRoundButton btn_empty = view.findViewById(com.alvolio.waiter.R.id.btn_empty);
        iv_empty_view.setImageResource(com.alvolio.waiter.R.mipmap.zanwuxiaoxi);
        tv_empty_title.setText(mActivity.getString(com.alvolio.waiter.R.string.no_message_yet));
        btn_empty.setVisibility(View.GONE);
        return view;
    }

    /**
     * Ends both refresh and load-more animations, since the caller may be either. It is skipped
     * once the view is gone.
     */
    private void doFinal() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }


    /**
     * 信息是否已经处理完成   已处理 不能操作弹窗
     */
    private void showDialog() {
        // Asks whether the current message is solved and marks it handled on yes; the treated tab
        // never shows it.
        if (curentMessageType == 1) return;
        CustomTipsDialog dialog = new CustomTipsDialog(getActivity());
        dialog.setSureText(mActivity.getString(com.alvolio.waiter.R.string.yes));
        dialog.setCancelText(mActivity.getString(com.alvolio.waiter.R.string.no));
        dialog.setMsg(mActivity.getString(com.alvolio.waiter.R.string.is_solved_message));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {

            @Override
            public void onClickSure() {
                delMsg(null);
            }

            @Override
            public void onClickCancel() {

            }
        });
        dialog.show();
    }

    /**
     * 删除消息
     */
    private void delMsg(List<Integer> msgIds) {
        // Marks messages handled: the given ids, or, when the list is null or empty, the current
        // message's time key parsed as an int. It is a no-op on the treated tab.
        if (curentMessageType == 1) return;
        final List<Integer> ids = new ArrayList<>();
        if (msgIds != null&&!msgIds.isEmpty()) {
            ids.addAll(msgIds);
        } else {
            ids.add(Integer.valueOf(curentMessageBean.getTimeKey()));
        }
        Map<String, Object> request = new HashMap<>();
        request.put("list", ids);
        request.put("token", SPUtil.getToken());//token
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.deal(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }


            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    // -10008 is also caught by this fragment's onEvent, so success reloads the
                    // list.
                    EventBus.getDefault().post(new BaseEventbusBean<>(-10008, ""));
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }

    /**
     * 打印异常处理
     */
    private void showPrintErrorDialog() {
        // Reprint is offered only on the untreated tab. "Look detail" is always there; it looks up
        // the table as for a print error and then marks the message handled.
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);
        if (curentMessageType == 0) {
            builder.addItem(getString(com.alvolio.waiter.R.string.print_again), 0);
        }
        builder.addItem(getString(com.alvolio.waiter.R.string.look_detail), 1);
        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                // The cases match the numbers passed to addItem above.
                int tag = (int) itemView.getTag();
                switch (tag) {
                    case 0:
                        if(curentMessageBean!=null) {
                            String orderIdShow = curentMessageBean.getOrder_show_id();
                            if (StringUtils.isNotEmpty(orderIdShow)) {
                                MessageContentBean contentBean = curentMessageBean.getInput_content();
                                // Without input content the order type defaults to "1"; the print
                                // error id is sent so the server can match the failed job.
                                String order_type = "1";
                                if (contentBean != null) {
                                    order_type =  StringUtils.getStringText(contentBean.getOrder_type());
                                }
                                printOrderAgain(orderIdShow, order_type, StringUtils.getStringText(curentMessageBean.getPrint_error_id()));
                            } else {
                                ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                            }
                        }
                        break;
                    case 1:
                        if (curentMessageBean != null) {
                            getTableStatusByTableId(curentMessageBean.getTable_id(), MsgTypeEnums.PRINT_ERROR.getMsg());
                        }
                        // Runs even when curentMessageBean is null, and the table lookup is still
                        // in flight at this point.
                        delMsg(null);
                        break;
                }
            }
        }).build().show();
    }

    /**
     * 再次打印  打印异常时
     */
    private void printOrderAgain(String orderIdShow, String order_type, String print_error_id) {
        // Asks the server to reprint one order for the current department and, on any positive
        // code, marks the print-error message handled. Nothing is sent without a current
        // department.
        if(null==SPUtil.getCurentDept()) return;
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        request.put("order_id_show", orderIdShow);
        request.put("id", print_error_id);
        request.put("order_type", order_type);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "againPrintOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                if (obj.getCode() > 0) {
                    delMsg(null);
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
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

    /**
     * Builds the order-message sheet from the scan and print settings. Item numbers are 0 receive,
     * 1 receive and print, 2 reject, 3 reject with refund, 4 print make list, 5 details and 6 mark
     * solved. For example, with scan on and an AFTER_PAY message, 0, 2 and 5 are added, plus 1 if
     * isScanAndPrint is true.
     */
    private void showComDialog(MessageBean messageBean) {
        if (curentMessageType == 1) return;
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);
        if (ViewShowUtils.isScan())//判断是否扫码
            builder.addItem(getString(com.alvolio.waiter.R.string.receive_order), 0);
        if (ViewShowUtils.isScanAndPrint()) {
            builder.addItem(getString(com.alvolio.waiter.R.string.receive_print_order), 1);
        }
        String msgType = messageBean.getMsgType();
        if (ViewShowUtils.isScan()) {
            if (StringUtils.getStringText(msgType).equals("ORDERING")
                    || StringUtils.getStringText(msgType).equals("AFTER_PAY")) {
                builder.addItem(getString(com.alvolio.waiter.R.string.reject_order), 2);
            } else if (StringUtils.getStringText(msgType).equals("PRE_PAY")
                    || StringUtils.getStringText(msgType).equals("STORE_PAY")) {//追单
                builder.addItem(getString(com.alvolio.waiter.R.string.reject_refund_order), 3);
            }
        }
        if (!ViewShowUtils.isScan()&&ViewShowUtils.isPrint()) {
            builder.addItem(getString(com.alvolio.waiter.R.string.print_make_list), 4);
        }
        //查看详情
        builder.addItem(getString(com.alvolio.waiter.R.string.look_detail), 5);
        // The manual "solved" item appears only when neither scanning nor printing is on, since
        // otherwise receiving or printing handles the message.
        if (curentMessageType == 0&&(!ViewShowUtils.isScan()&&!ViewShowUtils.isPrint()))
            builder.addItem(getString(com.alvolio.waiter.R.string.solved_message), 6);

        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                // Checked before dismiss, so the sheet stays open when the current message has no
                // order id. The handler acts on curentMessageBean, not the messageBean it was
                // built from.
                if (curentMessageBean == null||StringUtils.isEmpty(curentMessageBean.getOrder_show_id())) {
                    ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                    return;
                }
                dialog.dismiss();
                int tag = (int) itemView.getTag();
                switch (tag) {
                    case 0:
                        // The string passed to receiptOrder is sent as course_input: "0" receives
                        // only, while "2" and "3" lead on to printing.
                        receiptOrder("0");
                        break;
                    case 1:
                        receiptOrder("2");
                        break;
                    case 2:
                        ARouter.getInstance().build("/reject/activity").withSerializable("K_ORDER_ID", curentMessageBean).navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/reject/money/activity").withSerializable("K_ORDER_ID", curentMessageBean).navigation();
                        break;
                    case 4:
                        receiptOrder("3");
                        break;
                    case 5:
                        getOrderDetail(0, curentMessageBean.getOrder_show_id());
                        break;
                    case 6:
                        showDialog();
                        break;
                }
            }
        }).build().show();
    }

    /**
     * Shows the fetched order in a dialog kept in detailDialog; a null response shows nothing.
     */
    private void showDetailDialog(CompleteOrderDetailResponse response) {
        if(response==null) return;
        detailDialog =new OrderDetailDialog(mActivity, response);
        detailDialog.show();
    }

    /**
     * 清台（数据还原）
     *
     * @param tableId
     */
    private void clearTable(final int tableId, String orderId) {
        // Clears one table for the order under the logged-in waiter's company and current
        // department, and posts event 10002 on success. It does nothing without login or waiter
        // info.
        final LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null) {
            CleanTableRequest request = new CleanTableRequest();
            request.setDep_id(SPUtil.getCurentDept().getDep_ID());
            request.setComp_id(loginInfo.getWaiter_info().getCompany_id());
            request.setOrder_id_show(orderId);
            List<CleanTableRequest.TableBean> list = new ArrayList<>();
            list.add(new CleanTableRequest.TableBean(tableId));
            request.setList(list);
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectM(ApiService service) {
                    return service.cleanTable(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void onNextSuccess(BaseObj<Object> obj) {
                    L.d("成功返回数据" + obj.getData());
                    if (obj.getCode() == 1) {
                        EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
                    } else {
                        ToastUtils.showTipsFail(mActivity, obj.getMsg());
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
    }

    /**
     * 根据桌台id 获取订单信息
     */
    private void getOrderDetailByTableId(final int tableId) {
        // Fetches the open order for a table. With order data it opens pending orders for the
        // current message's table; with an empty body on success it opens the order-progress page
        // for the message's order id instead.
        ParamRequest request = new ParamRequest(tableId);
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<OrderDetailResponse>() {
            @Override
            public Observable<BaseObj<OrderDetailResponse>> selectM(ApiService service) {
                return service.getOrderDetail(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<OrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    OrderDetailResponse response = obj.getData();
                    if (curentMessageBean != null && response != null) {
                        Tables tables = new Tables(curentMessageBean.getMsgSource(),curentMessageBean.getTable_id(), curentMessageBean.getOrder_show_id());
                        ARouter.getInstance().build("/pending/orders/activity").withSerializable("K_SELECT_TABLE", tables).navigation();
                    } else if (curentMessageBean != null) {//扫码点餐需要查看订单进度
                        String orderShowId = curentMessageBean.getOrder_show_id();
                        if (StringUtils.isNotEmpty(orderShowId)) {
                            ARouter.getInstance().build("/order/detail/activity").withString("K_ORDER_ID", orderShowId).navigation();
                        }
                    }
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
                hideHUD();
            }
        });
    }

    /**
     * 码单打印
     * @param ids
     */
    private void updatePrint(String orderIdShow, List<String> ids) {
        // Reports the given cart keys of an order as printed. On success it posts 11041 whenever
        // the automatic queue is non-empty, so a manual print also moves that chain one step.
        Map<String, Object> request = new HashMap<>();
        request.put("list", ids);
        request.put("order_id", orderIdShow);
        request.put("token", SPUtil.getToken());//token
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService service) {
                return service.updatePrint(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }


            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    // The qualified name is needed because the parameter ids hides the field.
                    if(!BaseMessageHandlerFragment.this.ids.isEmpty()) {
                        EventBus.getDefault().post(new BaseEventbusBean(11041, ""));
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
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
     * 获取订单详情
     */
    private void getOrderDetail(final int tag, final String orderId) {
        // Fetches the full order into mOrderDetailResponse, then shows it (tag 0) or prints it
        // (tag 1) through doOrder.
        CompleteOrderDetailRequest request = new CompleteOrderDetailRequest(orderId);
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<CompleteOrderDetailResponse>() {
            @Override
            public Observable<BaseObj<CompleteOrderDetailResponse>> selectM(ApiService service) {
                return service.getCompleteOrderDetail(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<CompleteOrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CompleteOrderDetailResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    mOrderDetailResponse = obj.getData();
                    if (mOrderDetailResponse != null) {
                        doOrder(tag);
                    } else {
                        ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                    }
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
                hideHUD();
            }
        });
    }

    /**
     * Tag 0 shows the detail dialog; any other tag prints.
     */
    private void doOrder(int tag) {
        if(tag==0){
            showDetailDialog(mOrderDetailResponse);
        }else{
            printmenu();
        }
    }

    /**
     * Prints the order's make list over WiFi and, depending on the result, also prints on the
     * built-in printer. When no dish is still pending, every dish counts as already printed, so
     * the user is asked before reprinting.
     */
    private void printmenu() {
        if(mOrderDetailResponse==null) return;
        final Map<String, DishBean> printMap = getPrintListMap(false);
        if (printMap.size() == 0) {
            repeatDialog(new CustomMsgDialogListener() {
                @Override
                public void onClickSure() {
                    // Reprint path: "1" replaces the empty string of a first print, and afterwards
                    // every dish except returned ones is sent to the built-in printer.
                    WifiPrintUtil.getInstance().printMakeList(mActivity,"1", mOrderDetailResponse, new WifiPrintCallBackListener() {
                        @Override
                        public void onBack(BaseObj<List<String>> obj) {
                            if (obj.getCode() > 0) {
                                //码单补打成功
                                ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.print_make_list_success));
                                Map<String, DishBean> printMap = getPrintListMap(true);
                                printInnerMake(printMap,false);
                                // The ids reported as printed are the ones the WiFi callback
                                // returned.
                                updatePrint(mOrderDetailResponse.getOrder_id_show(), obj.getData());
                            } else {
                                Map<String, DishBean> printMap = getPrintListMap(true);
                                // If WiFi printing fails, the built-in printer is tried in check
                                // mode; that path reports the dishes itself if it prints.
                                printInnerMake(printMap,true);
                            }
                        }
                    });
                }

                @Override
                public void onClickCancel() {

                }
            });

        } else {
            WifiPrintUtil.getInstance().printMakeList(mActivity, "", mOrderDetailResponse, new WifiPrintCallBackListener() {
                @Override
                public void onBack(BaseObj<List<String>> obj) {
                    if (obj.getCode() > 0) {
                        ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.print_make_list_success));
                        // The same printMap built before printing is reused here, so only the
                        // pending dishes go to the built-in printer.
                        printInnerMake(printMap, false);
                        updatePrint(mOrderDetailResponse.getOrder_id_show(), obj.getData());
                    } else {
                        printInnerMake(printMap, true);
                    }
                }
            });
        }
    }

    /**
     * wifi打印未打印的菜品
     */
    private Map<String, DishBean> getPrintListMap(boolean afterPrintCheck) {
        // Selects dishes from mOrderDetailResponse, keyed by cart key, and writes each key into
        // its dish as a side effect. Check mode keeps every dish whose status is not 2 or 4.
        // Prepare mode keeps status 0, or dish_cook 0 with status not 2 or 4. For example, status
        // 1 with cook 0 is kept in both modes, status 1 with cook 1 only in check mode, and status
        // 2 in neither.
        Map<String, DishBean> map = new HashMap<>();
        if (mOrderDetailResponse.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : mOrderDetailResponse.getDish_data().entrySet()) {
                String cartKey = entry.getKey();
                DishBean dishBean = entry.getValue();
                if (dishBean != null)
                    dishBean.setCartKey(cartKey);
                if (afterPrintCheck) {//检查打印
                    if (dishBean != null && dishBean.getDish_status() != 2&&dishBean.getDish_status() != 4) {//排除退菜
                        map.put(cartKey, dishBean);
                    }
                } else {//准备打印
                    if (dishBean != null) {
                        if (dishBean.getDish_status() == 0 || (dishBean.getDish_cook() == 0&&dishBean.getDish_status()!=2&&dishBean.getDish_status()!=4))//排除退菜 然后没有下锅的
                            map.put(cartKey, dishBean);
                    }
                }
            }
        }
        return map;
    }


    /**
     * Prints dishes on the built-in printer. In check mode it warns when the printer is not
     * connected or inner printing is off; otherwise it returns silently. Only check mode reports
     * the printed cart keys through updatePrint.
     */
    private void printInnerMake(final Map<String, DishBean> printMap,boolean isCheck) {
        if(isCheck) {
            if (!AidlUtil.getInstance().isConnect()) {
                //没连接
                ToastUtils.showTipsWarning(LanguageUtils.getResStr(com.alvolio.waiter.R.string.no_dial_model));
                return;
            } else {
                if (ViewShowUtils.showPrintInner(1)&&mOrderDetailResponse!=null) {
                    AidlUtil.getInstance().printInnerList(1, mOrderDetailResponse, printMap, "");
                } else {
                    ToastUtils.showTipsWarning(LanguageUtils.getResStr(com.alvolio.waiter.R.string.no_dial_model));
                    return;
                }
            }
        }else{
            if (ViewShowUtils.showPrintInner(1)&&mOrderDetailResponse!=null) {
                AidlUtil.getInstance().printInnerList(1, mOrderDetailResponse, printMap, "");
            }else{
                return;
            }
        }
        // Connection is checked again before reporting, so keys are only marked printed after a
        // check-mode print on a connected printer.
        if(isCheck&&AidlUtil.getInstance().isConnect()) {
            List<String> ids = new ArrayList<>(printMap.keySet());
            updatePrint(mOrderDetailResponse.getOrder_id_show(), ids);
        }
    }
    /**
     * 重复提醒
     */
    private void repeatDialog(CustomMsgDialogListener listener) {
        // Shows the reprint question and passes the caller's listener through, so the caller
        // decides what yes does.
        RepeatDialog dialog = new RepeatDialog(mActivity);
        dialog.setmTitle(getString(com.alvolio.waiter.R.string.repeat_title));
        dialog.setSureText(getString(com.alvolio.waiter.R.string.yes));
        dialog.setCancelText(getString(com.alvolio.waiter.R.string.no));
        dialog.setMsg(getString(com.alvolio.waiter.R.string.repeat_print));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(listener);
        dialog.show();
    }

    /**
     * 接单
     */
    private void receiptOrder(final String tag) {
        // Accepts the current order with the given course_input and marks its message handled. "0"
        // then opens the order-progress page (PRE_PAY, STORE_PAY) or pending orders; any other
        // value fetches the order and prints it. The treated tab sends nothing.
        if (curentMessageType == 1) return;
        final String orderId = curentMessageBean.getOrder_show_id();
        Map<String, Object> req = new HashMap<>();
        req.put("order_id_show", orderId);
        req.put("course_input", tag);
        req.put("token", SPUtil.getToken());
        // Unlike the other requests here, this subscription is registered with addDisposable.
        addDisposable(HttpUtil.sendRequest(new HttpUtil.MethodSelect<OrderDetailResponse>() {
            @Override
            public Observable<BaseObj<OrderDetailResponse>> selectM(ApiService service) {
                return service.receiptOrder(req);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<OrderDetailResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<OrderDetailResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() > 0) {
                    delMsg(null);
                    if (tag.equals("0")) {
                        OrderDetailResponse response = obj.getData();
                        String message_type = StringUtils.getStringText(curentMessageBean.getMsgType());
                        if (StringUtils.getStringText(message_type).equals("PRE_PAY")
                        ||StringUtils.getStringText(message_type).equals("STORE_PAY")) {//预付款和 追单 跳订单进度页面
                            ARouter.getInstance().build("/order/detail/activity").withString("K_ORDER_ID",orderId).navigation();
                        }else {
                            Tables tables = new Tables();
                            tables.setCode_mode(StringUtils.getStringText(response.getCode_mode()));
                            tables.setOrder_id_show(orderId);
                            tables.setTable_id(response.getTable_id());
                            tables.setTable_name(StringUtils.getStringText(response.getTable_name()));
                            // K_IS_PRINT is true only when printing is off.
                            ARouter.getInstance().build("/pending/orders/activity").withSerializable("K_SELECT_TABLE", tables).withSerializable("K_OEDER_DETAIL", response).withBoolean("K_IS_PRINT", !ViewShowUtils.isPrint())
                                    .navigation();
                        }
                    }else {
                        //查询订单详情 打印
                        getOrderDetail(1,orderId);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Called by hand so the HUD is hidden and the refresh ended on failure too.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                doFinal();
            }
        }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The pager position picks the tab: 0 untreated, 1 treated.
            curentMessageType = FragmentPagerItem.getPosition(arguments);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views, which initView and loadData rely on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null checks in loadData and doFinal
        // catch for late responses.
        unbinder.unbind();
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayout() {
        return com.alvolio.waiter.R.layout.fragment_base_message_handler;
    }

    @Override
    protected void initTitle() {

    }

}
