/*
 * Shows a list of pending takeaway messages and lets the user act on each one. Pages from the
 * untreated endpoint fill mList, which the adapter renders. A tap stores the item in
 * curentMessageBean and opens a dialog chosen by its message type. From that dialog the user can
 * mark the message handled, clear a table, view the order, or print its make list over WiFi, with
 * a second print through AidlUtil. Marking a message handled posts event -10009, and onEvent
 * answers it by refreshing the list. mOrderDetailResponse holds the last fetched order for the
 * print and detail steps.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TakeAwayMessageItemAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.MessageBean;
import com.alvolio.waiter.base.bean.MsgTypeEnums;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.interfaces.WifiPrintCallBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.CleanTableRequest;
import com.alvolio.waiter.net.request.CompleteOrderDetailRequest;
import com.alvolio.waiter.net.request.MessageRequest;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.MessageResponse;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/****************************************************************
 *   包名：com.alvolio.waiter.fragment
 *   作用：外卖消息
*****************************************************************/

@Route(path = "/message/takeaway/fragment")
public class TakeAwayMessageFragment extends BaseVcListFragment {

    /**
     * Set by TakeAwayMessageFragment_ViewBinding when onCreateView calls ButterKnife.bind, and set
     * back to null when onDestroyView unbinds.
     */
    @BindView(com.alvolio.waiter.R.id.itemLayout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The adapter is built over this same list in initRecyclerView, so loadData edits mList in
     * place and then calls notifyDataSetChanged.
     */
    private TakeAwayMessageItemAdapter mAdapter = null;
    private List<MessageBean> mList = new ArrayList<>();

    private MainActivity mActivity = null;
    /**
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * The item tapped last. The dialogs and their follow-up requests (delete, clear table, order
     * detail) read it after the click handler returns, so it must be set before any of them run.
     */
    private MessageBean curentMessageBean = null;
    /**
     * Last order fetched by getOrderDetail. doOrder, printmenu, getPrintListMap and printInnerMake
     * all read this field instead of taking the order as a parameter.
     */
    private CompleteOrderDetailResponse mOrderDetailResponse = null;
    private OrderDetailDialog detailDialog;


    @Override
    protected void initView() {
        // Both are assigned before super.initView() so that call can read them.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();


        mActivity = (MainActivity) getActivity();
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        // initRecyclerView must come before onRefresh, because loadData drops any response while
        // mAdapter is still null.
        initRecyclerView();
        onRefresh(mRefreshLayout);
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Loads one page of the messages through loadTakeAwayMessage, which ends the indicators.
     */
    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int skip, int size) {
        loadTakeAwayMessage(skip, size);
    }


    /**
     * Sends currentPage and pageSize as param1 and param2. The HUD appears on subscribe and is
     * hidden, together with the refresh indicators, in onComplete.
     */
    private void loadTakeAwayMessage(int currentPage, int pageSize) {
        final MessageRequest request = new MessageRequest();
        request.setParam1(currentPage);
        request.setParam2(pageSize);

        HttpUtil.sendRequest(new HttpUtil.MethodSelect<MessageResponse>() {

            @Override
            public Observable<BaseObj<MessageResponse>> selectM(ApiService service) {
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


                // Code 1 means success. Any other code shows the server's message and leaves the
                // list as it was.
                if (obj.getCode() == 1) {
                    MessageResponse response = obj.getData();
                    if (response != null) {
                        loadData(response);
                    }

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
                doFinal();
                mActivity.hideHUD();
            }

        });
    }

    /**
     * Uses the inherited isRefresh flag: a refresh replaces the list and a load-more appends to
     * it. Example: a refresh returning 10 messages leaves exactly those 10 and allows loading
     * more. A load-more returning nothing keeps the current items and sets no-more-data. A refresh
     * returning nothing empties the list, so the empty view appears.
     */
    private void loadData(MessageResponse response) {
        // Skips a response that arrives before the adapter exists or after onDestroyView has
        // cleared mRefreshLayout.
        if (mRefreshLayout == null || mAdapter == null) return;


        if (response != null && response.getMsgList() != null && !response.getMsgList().isEmpty()) {
            if (isRefresh) {
                mList.clear();
                mList.addAll(response.getMsgList());
                mRefreshLayout.setNoMoreData(false);
            } else {
                mList.addAll(response.getMsgList());
            }
            mAdapter.notifyDataSetChanged();
        } else {
            if (isRefresh) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
            mRefreshLayout.setNoMoreData(true);
        }


    }

    private void initRecyclerView() {

        //清空集合
        mList.clear();
        //Adapter赋值
        mAdapter = new TakeAwayMessageItemAdapter(getActivity(), mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeat taps on the same view id within 800 ms are ignored, so one tap cannot
                // open two dialogs.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }

                // Kept in a field because the dialogs opened below act on it later.
                curentMessageBean = mList.get(position);
                if (curentMessageBean == null) return;

                String msgType = curentMessageBean.getMsgType();

                // NOTIFY and SERVICE_BELL both ask to mark the message handled. ORDERING and
                // PRE_PAY open action sheets. Any other type does nothing.
                if (msgType.equals(MsgTypeEnums.ORDERING.getMsg())) {
                    showOrderDialog();
                } else if (msgType.equals(MsgTypeEnums.NOTIFY.getMsg())) {
                    showDialog();
                } else if (msgType.equals(MsgTypeEnums.PRE_PAY.getMsg())) {
                    showPayDialog();
                } else if (msgType.equals(MsgTypeEnums.SERVICE_BELL.getMsg())) {
                    showDialog();

                }
            }
        });
        // The adapter shows this view while mList is empty, for example after a refresh that
        // returns no messages.
        mAdapter.setEmptyView(createEmptyView());
        //RecyclerView赋值
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 创建空布局
     */
    protected View createEmptyView() {

        // Builds the placeholder from the shared empty layout, using a no-message image and title;
        // the layout's button is hidden.
        View view = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty, null);
        ImageView ivEmpty = view.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
        TextView tvTitle = view.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
        QMUIRoundButton button = view.findViewById(com.alvolio.waiter.R.id.btn_empty);

        ivEmpty.setImageResource(com.alvolio.waiter.R.mipmap.zanwuxiaoxi);
        tvTitle.setText(mActivity.getString(com.alvolio.waiter.R.string.no_message_yet));

        //隐藏按钮
        button.setVisibility(View.GONE);

        return view;
    }

    /**
     * Stops both the load-more and refresh animations, whichever is running. Does nothing once the
     * view is unbound and mRefreshLayout is null.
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


        // ButterKnife needs the inflated root view, so binding happens after super.onCreateView
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected int getLayout() {
        return com.alvolio.waiter.R.layout.fragment_base_message_handler;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound views. A network response that arrives later sees mRefreshLayout as
        // null, and loadData and doFinal skip their work.
        unbinder.unbind();

    }


    /**
     * Confirmation dialog for notification and service-bell messages. Only the yes button acts,
     * calling delMsg for curentMessageBean. Touching outside does not close it.
     */
    private void showDialog() {
        final CustomTipsDialog dialog = new CustomTipsDialog(getActivity());
        dialog.setSureText(mActivity.getString(com.alvolio.waiter.R.string.yes));
        dialog.setCancelText(mActivity.getString(com.alvolio.waiter.R.string.no));
        dialog.setMsg(mActivity.getString(com.alvolio.waiter.R.string.is_solved_message));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickSure() {
                delMsg();
            }

            @Override
            public void onClickCancel() {

            }

        });

        dialog.show();
    }


    /**
     * Action sheet for pre-pay messages, built from the stored login settings. Option 0 (clear
     * table) appears when the department's clean_table_type is "1". Option 1 (print make list)
     * appears when the waiter's order_mode is "1". Option 2 (order detail) is always present.
     * Example: with clean_table_type "0" and order_mode "1", the sheet lists only print and
     * detail.
     */
    private void showPayDialog() {
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);

        if (SPUtil.getLoginInfo().getDept_info().getClean_table_type().equals("1")) {
            //账单中的立即清台
            builder.addItem(getString(com.alvolio.waiter.R.string.clear_all_now), 0);
        }

        if (SPUtil.getLoginInfo().getWaiter_info().getOrder_mode().equals("1")) {
            builder.addItem(getString(com.alvolio.waiter.R.string.print_make_list), 1);
        }

        builder.addItem(getString(com.alvolio.waiter.R.string.order_detail), 2);
        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {

            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                // Each case number matches the number passed to addItem above. Options 1 and 2
                // both call getOrderDetail, whose first argument selects printing (1) or the
                // detail dialog (0).
                switch (((Integer) itemView.getTag()).intValue()) {
                    case 0:
                        clearTable(curentMessageBean.getTable_id(), curentMessageBean.getOrder_show_id());
                        break;
                    case 1:
                        getOrderDetail(1, curentMessageBean.getOrder_show_id());
                        break;
                    case 2:
                        getOrderDetail(0, curentMessageBean.getOrder_show_id());
                        break;
                }
            }
        }).build().show();
    }

    /**
     * Asks the server to clear one table for the given order. Returns without sending a request
     * when no login or waiter info is stored. On success it posts event 10002; a failure code
     * shows the server's message.
     */
    private void clearTable(int tableId, String orderIdShow) {


        final LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo == null || loginInfo.getWaiter_info() == null) {
            return;
        }

        CleanTableRequest request = new CleanTableRequest();
        request.setDep_id(SPUtil.getCurentDept().getDep_ID());
        request.setComp_id(loginInfo.getWaiter_info().getCompany_id());
        request.setOrder_id_show(orderIdShow);

        // The request carries a list of tables, which here always holds exactly one entry.
        List<CleanTableRequest.TableBean> list = new ArrayList<>();
        CleanTableRequest.TableBean tableBean = new CleanTableRequest.TableBean(tableId);
        list.add(tableBean);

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

                    EventBus.getDefault().post(new BaseEventbusBean<String>(10002, ""));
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
     * Action sheet for ordering messages. Option 0 prints the order and option 1 shows its
     * details, both through getOrderDetail.
     */
    private void showOrderDialog() {
        CustomBottomSheet.BottomSheetBuilder builder = new CustomBottomSheet.BottomSheetBuilder(mActivity);


        builder.addItem(getString(com.alvolio.waiter.R.string.print_order), 0)
                .addItem(getString(com.alvolio.waiter.R.string.order_detail), 1);


        builder.setOnSheetItemClickListener(new CustomBottomSheet.BottomSheetBuilder.OnSheetItemClickListener() {

            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView) {
                dialog.dismiss();
                int tag = (Integer) itemView.getTag();
                //打印订单
                if (tag == 0) {
                    //检查订单号
                    if (curentMessageBean != null && !StringUtils.isNotEmpty(curentMessageBean.getOrder_show_id())) {
                        ToastUtils.showTipsFail(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.no_order_info));
                        return;
                    }
                    getOrderDetail(1, curentMessageBean.getOrder_show_id());
                } else {
                    getOrderDetail(0, curentMessageBean.getOrder_show_id());
                }
            }
        }).build().show();
    }


    /**
     * 删除消息
     */
    private void delMsg() {
        // Builds a one-element id list from the message's timeKey plus the saved token. On success
        // it posts -10009, which onEvent turns into a refresh so the handled message leaves the
        // list.
        final List<Integer> ids = new ArrayList<>();
        ids.add(Integer.valueOf(curentMessageBean.getTimeKey()));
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
                    EventBus.getDefault().post(new BaseEventbusBean<>(-10009, ""));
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
                // Here doFinal only stops any refresh animation still running.
                doFinal();
            }
        });
    }

    /**
     * 码单打印
     * @param ids
     */
    private void updatePrint(String orderIdShow, List<String> ids) {
        // Tells the server which dish entries of the order were printed. The ids are either cart
        // keys or the ids returned by the WiFi print callback. Only a failure is shown to the
        // user.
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
                if (obj.getCode() != 1) {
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
        // Fetches the full order, keeps it in mOrderDetailResponse and passes the tag on to
        // doOrder. A success with no data shows a no-order tip instead. The HUD appears on
        // subscribe and hides in onComplete, which onError also calls.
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
     * Callers pass only 0 or 1: 0 opens the detail dialog, and any other value prints.
     */
    private void doOrder(int tag) {
        if(tag==0){
            showDetailDialog(mOrderDetailResponse);
        }else{
            printmenu();
        }
    }

    /**
     * Prints the make list over WiFi, then prints the dishes again through AidlUtil in
     * printInnerMake. When getPrintListMap(false) finds no dish to print, the user must first
     * confirm a repeat print, and printMakeList then receives "1" instead of "".
     */
    private void printmenu() {
        if(mOrderDetailResponse==null) return;
        final Map<String, DishBean> printMap = getPrintListMap(false);
        if (printMap.size() == 0) {
            repeatDialog(new CustomMsgDialogListener() {
                @Override
                public void onClickSure() {
                    WifiPrintUtil.getInstance().printMakeList(mActivity,"1", mOrderDetailResponse, new WifiPrintCallBackListener() {
                        @Override
                        public void onBack(BaseObj<List<String>> obj) {
                            // A code above 0 means the WiFi print worked. The AidlUtil print then
                            // runs without the connection check, and the returned ids are
                            // reported. Otherwise printInnerMake runs with isCheck true and
                            // reports the map's keys itself.
                            if (obj.getCode() > 0) {
                                //码单补打成功
                                ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.print_make_list_success));
                                // The map is rebuilt with afterPrintCheck true because the
                                // false-mode map was empty. This one keeps every dish except those
                                // with status 2 or 4.
                                Map<String, DishBean> printMap = getPrintListMap(true);
                                printInnerMake(printMap,false);
                                updatePrint(mOrderDetailResponse.getOrder_id_show(), obj.getData());
                            } else {
                                Map<String, DishBean> printMap = getPrintListMap(true);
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
                    // Same result handling as the repeat path, but it reuses the map built before
                    // printing.
                    if (obj.getCode() > 0) {
                        ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(com.alvolio.waiter.R.string.print_make_list_success));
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
        // Collects dish_data entries keyed by cart key and also writes each key back into its
        // DishBean. With afterPrintCheck true it keeps every dish whose status is neither 2 nor 4.
        // With false it keeps status 0, plus dishes with dish_cook 0 whose status is not 2 or 4.
        // Example: status 1 with cook 0 is kept in both modes, status 1 with cook 1 only in true
        // mode, and status 4 in neither. Returns an empty map when dish_data is null.
        Map<String, DishBean> map = new HashMap<>();
        if (mOrderDetailResponse.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : mOrderDetailResponse.getDish_data().entrySet()) {
                String cartKey = entry.getKey();
                DishBean dishBean = entry.getValue();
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
     * Prints the dishes through AidlUtil. With isCheck false it prints only if showPrintInner(1)
     * allows, and otherwise stays silent. With isCheck true, a missing connection or a refusal
     * from showPrintInner shows a warning and stops. After a checked print with the connection up,
     * the printed keys are sent through updatePrint.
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
        // Only the checked path reports here; on the unchecked path the caller has already
        // reported the WiFi result.
        if(isCheck&&AidlUtil.getInstance().isConnect()) {
            List<String> ids = new ArrayList<>(printMap.keySet());
            updatePrint(mOrderDetailResponse.getOrder_id_show(), ids);
        }
    }
    /**
     * 重复提醒
     */
    private void repeatDialog(CustomMsgDialogListener listener) {
        // Confirmation shown before printing a make list again. The listener's yes button starts
        // the print, and touching outside does not dismiss the dialog.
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
     * Keeps the dialog in detailDialog; a null order shows nothing.
     */
    private void showDetailDialog(CompleteOrderDetailResponse response) {
        if(response==null) return;
        detailDialog =new OrderDetailDialog(mActivity, response);
        detailDialog.show();
    }

    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {
        super.onEvent(baseEventbusBean);

        // -10009 is posted by delMsg after a message is handled, and reloading keeps the list in
        // step with the server. Other types go only to the base handler.
        if (-10009 == baseEventbusBean.getType()) {
            onRefresh(mRefreshLayout);
        }

    }
}
