/*
 * Lets a waiter refuse an order's refund request by picking a reason and sending it to the server.
 * The order id and order type arrive as intent extras in initTitle. initView loads the reason list
 * from stored dictionary data and preselects its first entry. Tapping a row moves the single
 * checked mark, and the free-text box appears only when the last row is chosen. A click on either
 * confirm control builds the reason text and posts it through refuseRefundOrder; on a success code
 * a tip dialog appears, and backView then posts three EventBus events and leaves the page.
 */
package com.alvolio.waiter.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.DictCheckAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMsgDialogListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomImageTitleTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 拒绝退款
 */
@Route(path = "/reject/back/money/activity")
public class RejectBackMoneyActivity extends BaseVcActivity {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;

    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;

    @BindView(R.id.item_confirm)
    TextView itemConfirm;

    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.feedback_head)
    RelativeLayout feedbackHead;

    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    /**
     * Adapter over mList. It is created in initRecyclerView and fully refreshed after each
     * selection change.
     */
    private DictCheckAdapter mAdapter = null;

    /**
     * Reason entries shown in the list. The last entry is treated as the "other reason" choice,
     * which requires typed text.
     */
    private List<Dict> mList = new ArrayList<>();

    /**
     * Index of the currently checked entry, used to uncheck it when another row is tapped. It is
     * reset to 0 each time the list is rebuilt.
     */
    private int oldSelectedPosition = 0;

    //是否显示其它原因
    private boolean showOtherReason = false;

    /**
     * Reason entry sent with the refusal. It stays null when the stored dictionary is missing or
     * empty, and in that case a confirm click does nothing.
     */
    private Dict curentSelect = null;

    private CustomImageTitleTipsDialog mDialog = null;

    /**
     * Order identifier taken from the K_ORDER_ID extra and sent as order_id_show.
     */
    private String order_id_show = "";

    private LoginResponse.WaiterInfoBean.DeptList  mCurentDep = null;

    /**
     * Order type from the K_CURENT_TYPE extra, 0 when the extra is absent. It is passed back
     * through EventBus when the page closes.
     */
    private int orderType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reject_back_money;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        /**
         * data 中拿带参数
         */
        Intent intent = getIntent();
        // refuseRefundOrder and backView send these two values, so both must be read before any
        // confirm click.
        order_id_show = intent.getStringExtra("K_ORDER_ID");
        orderType = intent.getIntExtra("K_CURENT_TYPE",0);

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.reject_back_money));
    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        // Department whose id is sent as dep_id in the refusal request.
        mCurentDep = SPUtil.getCurentDept();
        initRecyclerView();
    }


    /**
     * 初始化原因字典  获取拒绝原因
     */
    private void initRecyclerView() {
        mList.clear();
        List<Dict> allDict = SPUtil.getDictByKey("KEY_DICT_REJECT_ORDER_REASON");
        if (allDict != null)
            mList.addAll(allDict);
        // Preselecting the first entry lets a confirm click work without any tap. The checked flag
        // is set on the shared Dict object that the adapter is given.
        oldSelectedPosition = 0;
        if (!mList.isEmpty()) {
            curentSelect = mList.get(oldSelectedPosition);
            curentSelect.setChecked(true);
        }
        mAdapter = new DictCheckAdapter(mActivity, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // Null entries are skipped, so the uncheck and check steps below never touch a
                // missing item.
                Dict dict = mList.get(pos);
                if (dict == null)
                    return;
                if (view.getId() == R.id.item_check) {
                    // Only one entry is checked at a time because the previous index is cleared
                    // before the tapped row is marked. For example, tapping row 2 while row 0 is
                    // checked unchecks row 0 and sets oldSelectedPosition to 2.
                    mList.get(oldSelectedPosition).setChecked(false);
                    dict.setChecked(true);
                    oldSelectedPosition = pos;
                    curentSelect = dict;
                    if (null != mAdapter)
                        mAdapter.notifyDataSetChanged();
                    // The last entry is recognised by its id, so any entry whose id equals the
                    // last one's id also opens the text box.
                    if (dict.getId().equals(mList.get(mList.size() - 1).getId())) {     //其它原因
                        showOtherReason = true;
                    } else {
                        showOtherReason = false;
                    }
                    showOtherReasonLayout();
                }
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Applies the initial hidden state. showOtherReason starts false even when the list holds
        // a single entry, which is both first and last.
        showOtherReasonLayout();
    }


    /**
     * 显示其它原因
     */
    private void showOtherReasonLayout() {
        // GONE rather than INVISIBLE, so the hidden text box takes no space.
        llReason.setVisibility(showOtherReason ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Tip dialog shown after a successful refusal. It cannot be closed by touching outside, and
     * both its cancel button and a message posted two seconds later lead to backView.
     */
    private void showCustomImageTitleDialog(String msgTitle, int imageRes) {
        mDialog = new CustomImageTitleTipsDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setTitle(msgTitle);
        mDialog.setImageRes(imageRes);
        mDialog.setCustomMsgDialogListener(new CustomMsgDialogListener() {
            @Override
            public void onClickCancel() {
                backView();
            }

            @Override
            public void onClickSure() {
            }
        });
        mDialog.show();
        // After 2000 ms the handler runs backView, unless backView has already run and removed
        // this message.
        mHandler.sendEmptyMessageDelayed(MESSAGE_TO_BACK, 2000);
    }

    /**
     * The only message this handler acts on is MESSAGE_TO_BACK, the delayed auto-close.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_TO_BACK) {
                backView();
            }
        }
    };


    private static final int MESSAGE_TO_BACK = 1010;

    /**
     * Closes the page after a refusal. It dismisses the dialog and removes any pending auto-close
     * so that backView does not run twice. It then posts three EventBus events: -10000 with
     * BackMoneyDetailActivity's simple name, 10025 with orderType, and 10028 with an empty string.
     */
    private void backView() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, BackMoneyDetailActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean<>(10025, orderType));
        EventBus.getDefault().post(new BaseEventbusBean<>(10028, ""));

        doOnBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending auto-close so that backView is not called after the activity is
        // destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The bottom menu and the confirm button both run the same submit path.
     */
    @OnClick({R.id.ll_bottom_title_menu, R.id.item_confirm})
    public void onViewClicked(View v) {
        // Repeat taps caught by ClickUtil are ignored so the request is not sent twice.
        if (ClickUtil.getInstance().isDoubleClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.item_confirm:
            case R.id.ll_bottom_title_menu:
                if (curentSelect == null)
                    return;
                String reason = curentSelect.getName();
                String other = etContent.getText().toString().trim();
                // While the other-reason box is shown, empty or whitespace-only text blocks the
                // request with a warning. While it is hidden, any typed text is ignored.
                if (showOtherReason && StringUtils.isEmpty(other)) {
                    ToastUtils.showTipsWarning(getString(R.string.enter_the_reason));
                    return;
                }
                // Typed text is appended in parentheses. For example, a reason named "Other" with
                // the text "sold out" becomes "Other(sold out)".
                if (showOtherReason && StringUtils.isNotEmpty(other)) {
                    reason += "(" + other + ")";
                }

                refuseRefundOrder(reason);
                break;
        }

    }


    /**
     * 拒绝退款
     */
    private void refuseRefundOrder(String reason) {
        // Request fields are the reason text and its dictionary id, the order id, a fixed rec_sts
        // of "14", the department id and the stored token.
        Map map = new HashMap<>();
        map.put("reject_reason", reason);
        map.put("reject_reason_id", curentSelect.getId());
        map.put("order_id_show", order_id_show);
        map.put("rec_sts", "14");

        map.put("dep_id", "" + mCurentDep.getDep_ID());
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest2(map, "refuseRefundOrder",
                new BaseVpObserver<BaseObj<Object>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Object> response) {
                        L.d("成功返回数据" + response.getData());
                        // Any code of 1 or more counts as success and opens the tip dialog. Lower
                        // codes show the server message in a failure toast.
                        if (response.getCode() >= 1) {
                            showCustomImageTitleDialog(getString(R.string.has_reject_back_money), R.mipmap.zhifushibai);
                        } else {
                            ToastUtils.showTipsFail(mActivity, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling onComplete here makes sure the progress HUD shown in onStart is
                        // hidden after an error as well.
                        L.e(TAG, t.toString());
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
