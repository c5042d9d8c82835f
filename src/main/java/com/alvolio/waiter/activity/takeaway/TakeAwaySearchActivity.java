/*
 * Implements a takeaway order search screen: the user types a keyword, picks a date tag and, when
 * the launching intent asks for it, a cancellation-reason tag, then gets a paged, pull-to-refresh
 * list of matching orders. initTitle reads the reason flag, and initView builds the search box,
 * list and both tag rows, then starts the first load. loadListData turns the current kword and the
 * two selected tag indexes into the searchOrderList request, and initData merges each page into
 * mList, which the adapter shares. From a row the user can open the order, reject its refund, or
 * agree to it; agreeing goes confirmation dialog, agreeRefundOrder, success dialog, and then
 * backView after a tap or a 2-second Handler message, which reloads the list.
 */
package com.alvolio.waiter.activity.takeaway;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.TakeAwayAbnormalOrderAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.net.response.TakeAwayResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomImageTitleTipsDialog;
import com.alvolio.waiter.widget.CustomSureDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Other screens open this activity through this ARouter path, and the
 * K_CURENT_SHOW_TAKEAWAY_REASON boolean extra decides whether the reason filter is used.
 */
@Route(path = "/search/take/away/activity")
public class TakeAwaySearchActivity extends BaseVcListActivity {
    @BindView(R.id.item_back)
    ImageView itemBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.item_layout_search)
    QMUILinearLayout itemLayoutSearch;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.flow_select_time)
    TagFlowLayout mTagFlowSelectTime;
    @BindView(R.id.ll_select_order_date)
    LinearLayout llSelectOrderDate;
    @BindView(R.id.flow_select_reason)
    TagFlowLayout mTagFlowSelectReason;
    @BindView(R.id.ll_select_reason)
    LinearLayout llSelectReason;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Controls two things: whether the reason tag row is visible and whether loadListData sends
     * exception_note_id at all.
     */
    private boolean showReason = false;


    /**
     * Holds the last submitted, trimmed search text, not the live contents of etSearch. Typing
     * alone never changes it; only the IME search action, the search button or the close icon do.
     * It starts empty, so the first load sends an empty search_key.
     */
    private String kword = "";
    private TakeAwayAbnormalOrderAdapter mAdapter = null;
    /**
     * The adapter is built on this same list instance, so initData mutates it in place and then
     * only needs notifyDataSetChanged; replacing the reference would disconnect the adapter.
     */
    private List<TakeAwayOrderResponse> mList = new ArrayList<>();
    /**
     * Only the refund-success dialog is stored here, so backView can dismiss it; the confirmation
     * dialog in showCustomSureDialog is a local variable with the same name.
     */
    private CustomImageTitleTipsDialog mDialog = null;


    /**
     * Single-element array holding the selected index into tagsTime; getView, the click listener
     * and loadListData all read it. The index itself is sent as time_type, so reordering tagsTime
     * changes the request values.
     */
    private int[] positionArrayTime = null;
    private List<String> tagsTime = null;
    /**
     * Selected index into tagsReason; loadListData sends that entry's Dict id rather than the
     * index.
     */
    private int[] positionArrayReason = null;
    private List<Dict> tagsReason = null;


    /**
     * A no-argument Handler attaches to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread. Message 101 is the delayed auto-close posted by
     * showCustomImageTitleDialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    backView();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_away_search;
    }

    @Override
    protected void initTitle() {
        // Must be read before initView, which uses it to show or hide the reason row.
        showReason = getIntent().getBooleanExtra("K_CURENT_SHOW_TAKEAWAY_REASON", false);
        initImmersionBar(R.color.colorBg);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Holds the shared-element enter transition until initView has built the views;
            // startPostponedEnterTransition at the end of initView releases it. Both calls sit
            // behind the same API 21 check because the transition APIs start at that level.
            postponeEnterTransition();
        }
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        itemLayoutSearch.setRadiusAndShadow(QMLayoutConstance.mRadius_15, QMLayoutConstance.mShadowElevation, 0.08f);
        rlRefreshLayout = mRefreshLayout;
        regEvent = true;
        super.initView();
        // Only visibility depends on showReason; initTagViewReason below still runs every time, so
        // positionArrayReason and tagsReason are always set before a load.
        llSelectReason.setVisibility(showReason ? View.VISIBLE : View.GONE);
        initEtSearch();
        initRecyclerView();
        initTagViewDate();
        initTagViewReason();

        // The first load starts straight away with an empty keyword and index 0 (All) in both tag
        // rows, so results appear before anything is typed.
        onRefresh(mRefreshLayout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startPostponedEnterTransition();
        }
    }

    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {
        super.onEvent(baseEventbusBean);
        // An event of type 10028 reloads the list with the current keyword and tag selections;
        // other event types are left to the base class.
        if (10028 == baseEventbusBean.getType()) {
            onRefresh(mRefreshLayout);
        }
    }

    private void initTagViewDate() {
        tagsTime = new ArrayList<>();
        tagsTime.clear();
        // The add order fixes the time_type values: index 0 is All, then today, yesterday and the
        // day before, sent as "0" to "3".
        tagsTime.add(getString(R.string.all));
        tagsTime.add(getString(R.string.today));
        tagsTime.add(getString(R.string.yesterday));
        tagsTime.add(getString(R.string.befor_yesterday));

        final int flag = 0;//0全部，1今天，2昨天，3前天
        positionArrayTime = new int[1];
        positionArrayTime[0] = flag;

        // Each call inflates a new CheckBox and sets its checked state and bold or normal typeface
        // from positionArrayTime[0]. Single selection therefore comes from that index, and
        // notifyDataChanged in the click listener rebuilds every tag to move the highlight.
        final TagAdapter tagAdapter = new TagAdapter<String>(tagsTime) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity)
                        .inflate(R.layout.layout_item_flow_take_away_search,
                                mTagFlowSelectTime, false);

                tv.setText(s);
                tv.setChecked(positionArrayTime[0] == position);
                if (tv.isChecked()) {
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A click only records the new index and redraws the tags; it does not reload. The
                // new time_type takes effect on the next search, refresh or load-more. Clicking
                // the already selected tag keeps it selected, so there is no empty selection.
                positionArrayTime[0] = position;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowSelectTime.setAdapter(tagAdapter);
        mTagFlowSelectTime.setOnTagClickListener(onTagClickListener);
    }

    private void initTagViewReason() {
        tagsReason = new ArrayList<>();
        tagsReason.clear();
        // Index 0 is always this All entry, which matches the default selection below. The stored
        // dictionary entries follow in their stored order; if none are stored, All is the only
        // choice.
        tagsReason.add(new Dict("-1", getString(R.string.all)));
        List<Dict> dict = SPUtil.getDictByKey("KEY_DICT_CANCEL_ORDER_REASON");
        if (dict != null) {
            tagsReason.addAll(dict);
        }

        final int flag = 0;//0全部
        positionArrayReason = new int[1];
        positionArrayReason[0] = flag;

        final TagAdapter tagAdapter = new TagAdapter<Dict>(tagsReason) {
            @Override
            public View getView(FlowLayout parent, int position, Dict s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity)
                        .inflate(R.layout.layout_item_flow_take_away_search,
                                mTagFlowSelectReason, false);

                // The tag shows the Dict name, while loadListData sends the Dict id of the
                // selected entry.
                tv.setText(s.getName());
                tv.setChecked(positionArrayReason[0] == position);
                if (tv.isChecked()) {
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // As with the date tags, this changes only the selection; the reason filter is
                // applied on the next load.
                positionArrayReason[0] = position;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowSelectReason.setAdapter(tagAdapter);
        mTagFlowSelectReason.setOnTagClickListener(onTagClickListener);
    }

    private void initEtSearch() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the box has text, so it hides again once the
                // text is emptied here or through iv_close.
                ivClose.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // kword is overwritten before the empty check, so an empty submission clears
                    // the stored keyword even though no reload follows; the next refresh or
                    // load-more then searches with an empty key.
                    kword = etSearch.getText().toString().trim();
                    if (StringUtils.isEmpty(kword)) {
                        ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_search_content));
                        return true;
                    }

                    onRefresh(mRefreshLayout);
                    return true;
                }
                return false;
            }
        });

    }

    private void initRecyclerView() {
        // The adapter shares mList, so positions in the child-click callback index straight into
        // mList.
        mAdapter = new TakeAwayAbnormalOrderAdapter(mActivity, mList, 1);
        mAdapter.setEmptyView(createEmptyView());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a repeated tap on the same view, so one tap cannot open two dialogs or
                // navigate twice.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }

                TakeAwayOrderResponse item = mList.get(position);
                if (item == null) return;

                String orderId = item.getOrder_id_show();
                switch (view.getId()) {
                    // Agree shows a confirmation whose amount is the refund price formatted by
                    // formatMoneyNoPre. Reject opens the reject screen with the order id, and the
                    // row body opens order detail only when the order has a non-empty display id.
                    case R.id.ll_agree:
                        showCustomSureDialog(StringUtils.formatMoneyNoPre(item.getRefund_price()), item);
                        break;
                    case R.id.ll_unagree:
                        ARouter.getInstance().build("/reject/back/money/activity")
                                .withString("K_ORDER_ID", StringUtils.getStringText(item.getOrder_id_show()))
                                .navigation();
                        break;
                    case R.id.ll_content_layout:
                        if (StringUtils.isNotEmpty(orderId)) {
                            //跳转订单详情
                            ARouter.getInstance().build("/take/away/order/detail/activity")
                                    .withSerializable("K_ORDER_DATA", item)
                                    .withInt("K_ORDER_TYPE", 0)
                                    .withString("K_ORDER_ID", orderId)
                                    .navigation();
                        }
                        break;
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Shown by the adapter whenever mList is empty, including after a refresh that returns no
     * orders; its button is hidden, so the view has no action.
     */
    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        TextView tvTitle = (TextView) emptyView.findViewById(R.id.tv_empty_title);
        QMUIRoundButton btn = (QMUIRoundButton) emptyView.findViewById(R.id.btn_empty);
        ivEmpty.setImageResource(R.mipmap.zanwudingdan);
        tvTitle.setText(getString(R.string.no_order_now));
        btn.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int pageNum, int pageSize) {
        // When no current department is stored, dep_id is sent as "0".
        int deptId = SPUtil.getCurentDept() != null ? SPUtil.getCurentDept().getDep_ID() : 0;
        // page_num is one less than pageNum, as in the other takeaway lists.
        Map<String, Object> param = new HashMap<>();
        param.put("page_num", pageNum - 1);
        param.put("page_size", pageSize);
        param.put("dep_id", "" + deptId);
        param.put("search_key", kword);
        // Sends the selected tag's index as text; for example, picking the third tag, yesterday,
        // sends "2".
        param.put("time_type", "" + positionArrayTime[0]);
        // The reason tag is sent only where the screen shows the reason tags; "-1" is all reasons.
        if (showReason) {
            param.put("exception_note_id", tagsReason.get(positionArrayReason[0]).getId());
        }
        param.put("token", SPUtil.getToken());

        // Success needs code >= 1. A null data object then changes nothing, not even the
        // no-more-data flag. Any other code toasts the server message and leaves the list as it
        // was.
        HttpUtil.sendRequest2(param, "searchOrderList", new BaseVpObserver<BaseObj<TakeAwayResponse>>() {
            @Override
            public void onNextSuccess(BaseObj<TakeAwayResponse> obj) {
                L.d("成功返回数据" + String.valueOf(obj.getData()));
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
            public void onError(Throwable throwable) {
                L.e(TAG, throwable.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called by hand here, so doFinal runs after a failed request as
                // well as after a normal completion.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }

    /**
     * A refresh replaces the list, while a load-more appends. An empty or null page sets
     * no-more-data.
     */
    private void initData(TakeAwayResponse data) {
        // Example: a refresh that returns 0 orders clears mList and sets no-more-data, so the
        // empty view appears. A load-more that returns 10 orders appends them after the existing
        // rows.
        List<TakeAwayOrderResponse> content = data.getContent();
        if (isRefresh) {
            mList.clear();
            // On a refresh, no-more-data is reset before the content check, so a new search that
            // returns rows turns load-more back on after an earlier empty page.
            mRefreshLayout.setNoMoreData(false);
        }
        if (content != null && content.size() > 0) {
            mList.addAll(content);
        } else {
            mRefreshLayout.setNoMoreData(true);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked handler to views in the activity's
        // content view.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops a pending auto-close message, so backView cannot run and start a reload after
            // the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void doOnBackPressed() {
        super.doOnBackPressed();
        if (itemLayoutSearch != null) {
            // Replaces whatever names the framework mapped with only the search bar's transition
            // name mapped to itself, so the search bar is the only shared element on the way back.
            ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
                @Override
                public void onMapSharedElements(
                        List<String> names, Map<String, View> sharedElements) {
                    names.clear();
                    sharedElements.clear();
                    names.add(ViewCompat.getTransitionName(itemLayoutSearch));
                    sharedElements.put(ViewCompat.getTransitionName(itemLayoutSearch),
                            itemLayoutSearch);
                }
            });
        }
    }

    @OnClick({R.id.item_back, R.id.iv_close, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_back:
                // Routed through doOnBackPressed so the back icon also installs the shared-element
                // mapping.
                doOnBackPressed();
                break;
            case R.id.iv_close:
                // Clears both the box and the stored keyword but does not reload; the current
                // results stay until the next search or refresh.
                etSearch.setText("");
                kword = "";
                break;
            case R.id.search_btn:
                // Unlike the IME path, the button has a double-tap guard and does not hide the
                // keyboard; the empty-keyword rule and the early overwrite of kword are the same.
                if (ClickUtil.getInstance().isDoubleClick(view)) {
                    return;
                }
                kword = etSearch.getText().toString().trim();
                if (StringUtils.isEmpty(kword)) {
                    ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.enter_search_content));
                    return;
                }
                onRefresh(mRefreshLayout);
                break;
        }
    }


    /**
     * money arrives already formatted and is reused in the success dialog title. Confirming sends
     * the refund request; cancelling does nothing. The dialog cannot be closed by tapping outside
     * it.
     */
    private void showCustomSureDialog(final String money, final TakeAwayOrderResponse item) {
        CustomSureDialog mDialog = new CustomSureDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(String.format(getString(R.string.sure_back_money_model), money));
        mDialog.setMsg(getString(R.string.agree_back_money_tips));
        mDialog.setCancelText(getString(R.string.cancel));
        mDialog.setSureText(getString(R.string.sure_back_money));
        mDialog.setShowCancel(true);
        mDialog.setShowIvCancel(true);
        mDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickSure() {
                agreeRefundOrder(money, item);
            }

        });
        mDialog.show();
    }

    private void showCustomImageTitleDialog(final String title, int imageRes) {
        // Stored in the field so that backView, whether reached by the cancel button or by the
        // delayed message, can dismiss it.
        mDialog = new CustomImageTitleTipsDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(title);
        mDialog.setImageRes(imageRes);
        mDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
                // Closing early calls backView, which also removes the pending 101 message, so
                // only one reload happens.
                backView();
            }

            @Override
            public void onClickSure() {
            }

        });
        mDialog.show();
        //自动消失
        mHandler.sendEmptyMessageDelayed(101, 2 * 1000);
    }

    /**
     * Both exits from the success dialog end here: it dismisses the dialog if it is still showing,
     * clears any pending messages so a second call cannot follow, and reloads the list.
     */
    private void backView() {

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        onRefresh(mRefreshLayout);
    }

    /**
     * 同意退款
     */
    private void agreeRefundOrder(final String money, TakeAwayOrderResponse mOrder) {
        // As in loadListData, the department falls back to 0 when none is stored.
        int deptId = SPUtil.getCurentDept() != null ? SPUtil.getCurentDept().getDep_ID() : 0;
        Map param = new HashMap<String, String>();
        // The refund reason and display order id pass through StringUtils.getStringText, while
        // delivery_custorder_id is put in as the order holds it.
        param.put("exception_note", StringUtils.getStringText(mOrder.getRefund_reason()));
        param.put("order_id_show", StringUtils.getStringText(mOrder.getOrder_id_show()));
        param.put("rec_sts", "13");
        param.put("delivery_custorder_id", mOrder.getDelivery_custorder_id());
        param.put("dep_id", deptId + "");
        param.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(param, "agreeRefundOrder", new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> result) {
                L.d("成功返回数据" + result.getData());
                // Only a code of 1 or more counts as success and opens the success dialog, which
                // leads to the list reload. Other codes toast the server message and leave the
                // list unchanged.
                if (result.getCode() >= 1) {
                    showCustomImageTitleDialog(String.format(getString(R.string.back_money_success_model), money), R.mipmap.zhifuchenggong);

                } else {
                    ToastUtils.showTipsFail(mActivity, result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                L.e(TAG, throwable.toString());
                ToastUtils.showTimeOut(mActivity);
                // As in the search request, onComplete is called by hand so doFinal runs after a
                // failure.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }
}
