/*
 * Lets a waiter cancel a takeaway order by choosing a reason from a stored dictionary list, or
 * typing one when the last entry is chosen, then sending a "cancelOrder" request and, for the
 * print button, a follow-up "printOrder" request for the order's dishes. initTitle pulls the order
 * from the intent, and initView builds the reason list with the first entry preselected. A click
 * on confirm or print runs cancelOrder with tag 0 or 1. On success it posts EventBus events, then
 * either closes the screen or calls printCancel. The selection state (curentSelect,
 * oldSelectedPosition, showOtherReason) is shared between the list handler and cancelOrder.
 * printCancel relies on the reason field that cancelOrder fills, so it must only run after a
 * successful cancel.
 */
package com.alvolio.waiter.activity.takeaway;

import android.content.Intent;
import android.os.Bundle;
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
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.TakeAwayOrderResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through ARouter by this path; callers pass the whole order as a serializable "K_ORDER_ID"
 * extra and an int "K_ORDER_TYPE" extra.
 */
@Route(path = "/cancel/takeaway/order/activity")
public class CancelTakeAwayOrderActivity extends BaseVcActivity {


    @BindView(R.id.feedback_head)
    RelativeLayout feedbackHead;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_confirm)
    TextView itemConfirm;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    private DictCheckAdapter mAdapter = null;
    private List<Dict> mList = new ArrayList<>();
    /**
     * Index of the currently checked reason, used to uncheck it when another row is tapped; starts
     * at 0 because the first reason is preselected.
     */
    private int oldSelectedPosition = 0;
    /**
     * True only while the last dictionary entry is selected; it controls whether llReason is
     * visible, whether typed text is required, and whether that text is sent instead of the entry
     * name.
     */
    private boolean showOtherReason = false;
    /**
     * Stays null only when the stored dictionary list is empty, and then cancelOrder returns
     * without sending anything.
     */
    private Dict curentSelect = null;
    private String orderId = "";
    /**
     * Replaced in initTitle by the intent extra, or 0 when the extra is absent; it is sent back in
     * the first success event.
     */
    private int orderType = 2;

    /**
     * Full order from the intent, also read by printCancel for its dish map; null when the extra
     * is missing, in which case orderId stays empty.
     */
    TakeAwayOrderResponse item;

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // The "K_ORDER_ID" extra carries the whole response object, not just an id; the id sent to
        // the server is its display id.
        item =(TakeAwayOrderResponse) intent.getSerializableExtra("K_ORDER_ID");
        if(item!=null){
            orderId = item.getOrder_id_show();
        }

        orderType = intent.getIntExtra("K_ORDER_TYPE", 0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.cancel_order));

    }

    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
        initRecyclerView();
    }

    private void initRecyclerView() {
        mList.clear();
        // Reasons come from the dictionary stored under this key; a null result leaves the list
        // empty, so nothing is selectable.
        List<Dict> dictByKey = SPUtil.getDictByKey("KEY_DICT_CANCEL_ORDER_REASON");
        if (dictByKey != null) {
            mList.addAll(dictByKey);
        }
        // Preselecting the first reason lets the user confirm immediately without tapping a row.
        oldSelectedPosition = 0;
        if (!mList.isEmpty()) {
            curentSelect = mList.get(oldSelectedPosition);
            curentSelect.setChecked(true);
        }
        mAdapter = new DictCheckAdapter(mActivity, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Dict dict = mList.get(position);
                if (dict == null) {
                    return;
                }
                if (view.getId() == R.id.item_check) {
                    // The old row is unchecked before the new one is checked, so exactly one row
                    // stays checked; tapping the already-checked row unchecks it and checks it
                    // again.
                    mList.get(oldSelectedPosition).setChecked(false);
                    dict.setChecked(true);
                    oldSelectedPosition = position;
                    curentSelect = dict;
                    // A full refresh redraws both the old and the new row, since two items
                    // changed.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    // the last reason in the list is "other", which needs a typed reason
                    if (dict.getId().equals(mList.get(mList.size() - 1).getId())) {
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
        // Applies the initial state, hiding the typed-reason box because showOtherReason starts
        // false.
        showOtherReasonLayout();
    }

    private void showOtherReasonLayout() {
        llReason.setVisibility(showOtherReason ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_takeaway_order;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }


    /**
     * Both buttons share this handler. A repeat tap flagged by ClickUtil is dropped, so a fast
     * double tap cannot send the cancel request twice.
     */
    @OnClick({R.id.item_confirm,R.id.print_cancel})
    public void onViewClicked(View view) {
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.print_cancel://打印取消单
                cancelOrder(1);
                break;
            case R.id.item_confirm:
                cancelOrder(0);
                break;

        }
    }




    /**
     * Shared between cancelOrder and printCancel: after cancelOrder it holds either the typed text
     * or the selected entry's name, and printCancel sends it as dish_reson.
     */
    String reason = "";


    /**
     * 取消订单
     */
    private void cancelOrder(int tag) {
        // The text box is read even when hidden, but its content only matters while
        // showOtherReason is true.
        reason = etContent.getText().toString().trim();
        if (showOtherReason) {
            if (StringUtils.isEmpty(reason)) {
                ToastUtils.showTipsWarning(getString(R.string.enter_the_reason));
                return;
            }
        }
        if (curentSelect == null) {
            return;
        }
        // exception_note carries the typed text for the last entry or the entry name otherwise,
        // while exception_note_id is always the selected entry's id.
        Map map = new HashMap<>();
        if (showOtherReason) {
            map.put("exception_note", reason);
        } else {
            reason = curentSelect.getName();
            map.put("exception_note", curentSelect.getName());
        }
        map.put("exception_note_id", curentSelect.getId());
        LoginResponse.WaiterInfoBean.DeptList deptInfo = SPUtil.getCurentDept();
        map.put("dep_id", deptInfo.getDep_ID());
        map.put("order_id_show", orderId);
        map.put("rec_sts", "11");
        String token = SPUtil.getToken();
        map.put("token", token);
        // The observer shows the progress HUD when the request starts and hides it in onComplete.
        HttpUtil.sendRequest2(map, "cancelOrder", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // A code of 1 or more counts as success; any other code shows the server message
                // and leaves the screen open.
                if (obj.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.cancel_success));
                    // Posts event 10025 twice, once with orderType and once with 11, then event
                    // -10000 carrying TakeAwayOrderDetailActivity's simple name, for subscribers
                    // to refresh from.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, Integer.valueOf(orderType)));
                    EventBus.getDefault().post(new BaseEventbusBean<>(10025, Integer.valueOf(11)));
                    EventBus.getDefault().post(new BaseEventbusBean<>(-10000,TakeAwayOrderDetailActivity.class.getSimpleName()));

                    // Tag 0 (confirm) closes at once; tag 1 (print) keeps the screen until the
                    // print request ends.
                    if(tag == 0){
                        doOnBackPressed();
                    }else {//打印
                        printCancel();
                    }

                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // With RxJava, an observer that gets onError does not also get onComplete, so it
                // is called by hand to hide the HUD.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }


    /**
     * Joins the cart ids of every dish in the order's dish map, in map iteration order, into one
     * comma-separated string, e.g. ids "7" and "9" give "7,9". With no order or no dish map it
     * closes the screen without printing.
     */
    private void printCancel(){
        StringBuilder stringBuilder = new StringBuilder();
        if(item!=null&&item.getDish_data() != null){
            Iterator<Map.Entry<String, DishBean>> iterator = item.getDish_data().entrySet().iterator();
            List<DishBean> returnList = new ArrayList<>();
            while (iterator.hasNext()) {
                Map.Entry<String, DishBean> entry = iterator.next();
                String key = entry.getKey();
                DishBean value = (DishBean) entry.getValue();
                returnList.add(value);
            }
            for(DishBean bean :returnList){
                // A comma is added only once the builder holds text, so no comma leads the string.
                if(StringUtils.isNotEmpty(stringBuilder.toString())){
                    stringBuilder.append(",");
                }
                stringBuilder.append(bean.getDish_id_cart());
            }
        }else {//退菜内容为空
            doOnBackPressed();
            return;
        }

        Map map = new HashMap<>();
        map.put("order_id_show", orderId);
        map.put("dish_id_cart", stringBuilder.toString());
        // Sends fixed order_type "4" together with the reason that cancelOrder stored.
        map.put("order_type", "4");
        map.put("dish_reson", reason);
        map.put("token", SPUtil.getToken());

        HttpUtil.sendRequest2(map, "printOrder", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // On success the screen closes; on failure it stays open with the server message,
                // although the order is already cancelled.
                if (obj.getCode() >= 1) {
                    ToastUtils.showTipsSuccess(getString(R.string.print_cancel_success));
                  doOnBackPressed();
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
}
