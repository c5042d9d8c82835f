/*
 * Lets a waiter withdraw the current table's order. The screen shows the order number, a
 * single-choice list of withdraw reasons from the cached dictionary, and a checkbox for printing a
 * return slip. The order detail arrives as an intent extra in initTitle and is read later by
 * initView and the print helpers. Toggling the checkbox saves the print preference to the server,
 * and the cancel button sends the withdraw request with the chosen reason and print flag. On a
 * successful withdrawal the activity may print the slip, posts navigation events that depend on
 * the order mode, and finishes.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.AppResultEnums;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.net.response.OrderDetailResponse;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/cancel/order/activity")
public class CandelOrderActivity extends BaseVcActivity {


    @BindView(R.id.flow_tagroot)
    TagFlowLayout mTagFlowLayout;
    @BindView(R.id.btn_cancel_order)
    QMUIRoundButton btnCancelOrder;
    @BindView(R.id.item_check)
    CheckBox itemCheck;
    @BindView(R.id.item_tips)
    ImageView itemTips;
    @BindView(R.id.item_order_num)
    TextView itemOrderNum;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Reason options shown as tags. They are filled from the cached dictionary, and positionArray
     * indexes into them when the withdraw request is built.
     */
    private List<NoteItemBean> tags;
    /**
     * One-element array holding the selected tag index, so the anonymous adapter and click
     * listener can both read and change it. It starts at 0, so the first reason is preselected.
     */
    private int[] positionArray;

    /**
     * Order passed in by the caller. It stays null when the intent has no such extra, and then the
     * order number and the slip printing are skipped.
     */
    private OrderDetailResponse mOrderDetailResponse = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_order;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });

        mTopBar.setTitle(getString(R.string.cancel_order_text));
        // If the extra is absent this stays null, and initView leaves the order number text
        // untouched.
        mOrderDetailResponse = (OrderDetailResponse) getIntent().getSerializableExtra("K_OEDER_DETAIL");
    }

    @Override
    protected void initView() {

        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);

        initTagView();

        if (itemCheck != null) {
            itemCheck.setChecked(ViewShowUtils.showPrintBackAuto());
        }

        if (mOrderDetailResponse != null) {
            itemOrderNum.setText(StringUtils.getStringText(mOrderDetailResponse.getOrder_id_show()));
        }
    }

    /**
     * 初始化标签视图
     */
    private void initTagView() {
        // The list is created even when there is no dictionary, so withdrawOrder can test
        // tags.isEmpty() without a null check.
        tags = new ArrayList<>();
        //获取缓存中的数据字典，直接更新UI
        DictBean mDictBean = SPUtil.getDictBean();
        // Without a cached dictionary or its withdraw section, the flow layout shows no tags and
        // the withdraw request later sends an empty reason.
        if (mDictBean != null && mDictBean.getWithdraw() != null) {
            tags.clear();
            tags.addAll(mDictBean.getWithdraw().getList());
        }
        positionArray = new int[1];

        TagAdapter tagAdapter = new TagAdapter<NoteItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, NoteItemBean item) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow,
                        mTagFlowLayout, false);
                tv.setText(item.getContent());
                // Each tag view is rebuilt on every notifyDataChanged, and only the view whose
                // position matches positionArray[0] is checked, which makes the list
                // single-choice. For example, tapping the third tag sets the index to 2, and the
                // refresh unchecks tag 0 and checks tag 2.
                tv.setChecked(positionArray[0] == position);
                return tv;
            }

        };
        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                positionArray[0] = position;
                tagAdapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowLayout.setAdapter(tagAdapter);
        mTagFlowLayout.setOnTagClickListener(onTagClickListener);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.item_check, R.id.item_tips, R.id.btn_cancel_order})
    public void onViewClicked(View view) {
        // 过滤
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            // Repeated taps caught by ClickUtil are dropped here, which keeps a fast double tap
            // from sending two withdraw or config requests.
            return;
        }
        switch (view.getId()) {
            case R.id.btn_cancel_order:
                withdrawOrder();
                break;
            case R.id.item_check:
                // A CheckBox toggles itself before its click listener runs, so updatePrintBackAuto
                // reads the new state.
                updatePrintBackAuto();
                break;
            case R.id.item_tips:
                String mContent = getString(R.string.cancel_order_printer_tips);
                showTipsPopuWindow(mContent, view);
                break;

        }
    }

    /**
     * Sends the new print-slip preference to the server as "1" or "0". On a success code of 1 it
     * writes the same value into the cached waiter info, so later reads of that cache agree with
     * the server.
     */
    private void updatePrintBackAuto() {

        final String print_back;
        if (itemCheck.isChecked()) {
            print_back = "1";
        } else {
            print_back = "0";
        }

        Map parmas = new HashMap<>();
        parmas.put("withdraw_print", print_back);
        parmas.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(parmas, "updateWaiterConfigSwitch"
                , new BaseVpObserver<BaseObj<Object>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        mActivity.showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Object> response) {
                        L.d("成功返回数据" + response.getData());
                        if (response.getCode() == 1) {

                            WaiterInfoResponse mWaiterInfoResponse = SPUtil.getWaiterInfo();
                            if (mWaiterInfoResponse != null) {
                                mWaiterInfoResponse.setWithdraw_print(print_back);
                                SPUtil.setWaiterInfo(mWaiterInfoResponse);
                            }

                        } else {
                            ToastUtils.showTipsFail(mActivity, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(TAG, t.toString());
                        ToastUtils.showTimeOut(mActivity);
                        // Calls onComplete explicitly so the HUD opened in onStart is hidden on
                        // failure as well.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        mActivity.hideHUD();
                    }
                });
    }

    /**
     * 打印退菜小票
     */
    private void printInnerCancelBack(Map<String, DishBean> mSelectedDishMap) {

        // Prints nothing unless ViewShowUtils.showPrintInner(3) allows it, an order is loaded, and
        // at least one dish was selected.
        if (!ViewShowUtils.showPrintInner(3) || mOrderDetailResponse == null || mSelectedDishMap == null || mSelectedDishMap.size() == 0) {
            return;
        }
        AidlUtil.getInstance().printInnerList(3,mOrderDetailResponse, mSelectedDishMap, getString(R.string.cancel_order_back_dish));
    }

    /**
     * 得到每次打印的Map 先存起来
     */
    private Map<String, DishBean> getPrintListMap() {
        // Builds the dishes to list on the slip from the order's dish_data, keyed by cart key.
        // Returns an empty map when there is no order or no dish data.
        Map<String, DishBean> mSelectedDishMap = new HashMap<>();

        if (mOrderDetailResponse != null && mOrderDetailResponse.getDish_data() != null) {
            for (Map.Entry<String, DishBean> entry : mOrderDetailResponse.getDish_data().entrySet()) {
                String cartKey = entry.getKey();
                DishBean dishBean = entry.getValue();
                if (dishBean != null) {
                    // The map key is copied into each dish as its cart key before filtering, so
                    // every dish in the order gets it, not only the ones kept.
                    dishBean.setCartKey(cartKey);
                }

                // A dish is kept when its status is 1, or when its cook flag is 1 and its status
                // is neither 2 nor 4. For example, status 3 with cook 1 is kept, status 4 with
                // cook 1 is dropped, and status 1 with cook 0 is kept.
                if (dishBean != null && (dishBean.getDish_status() == 1 || (dishBean.getDish_cook() == 1 && dishBean.getDish_status() != 2 && dishBean.getDish_status() != 4))) {
                    mSelectedDishMap.put(cartKey, dishBean);
                }
            }
        }

        return mSelectedDishMap;
    }

    /**
     * 点击退销单
     */
    private void withdrawOrder() {

        Tables mTables = SPUtil.getCurentTabble();

        // Without a current table nothing is sent and the screen stays open with no message.
        if (mTables == null) return;

        final String print_back;
        if (itemCheck.isChecked()) {
            print_back = "1";
        } else {
            print_back = "0";
        }


        final Map parmas = new HashMap<>();
        // The table id goes in "param". The queue number is added only when the table id equals
        // the cached virtual table id.
        parmas.put("param", mTables.getTable_id());
        //如果是虚拟餐台
        if (mTables.getTable_id() == SPUtil.getCurentXuNiTabble()) {
            parmas.put("queue_num", MainApplication.getQueue_num());
        }
        // Sends the content of the selected reason, or an empty string when no reasons were
        // loaded. The index is whatever positionArray holds, which is 0 if the waiter never tapped
        // a tag.
        parmas.put("str_param", tags.isEmpty() ? "" : tags.get(positionArray[0]).getContent());
        parmas.put("withdraw_print", print_back);
        parmas.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(parmas, "withdrawOrder"
                , new BaseVpObserver<BaseObj<Object>>() {

                    // No HUD is shown for this request, unlike updatePrintBackAuto, so onError and
                    // onComplete have nothing to hide.
                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<Object> response) {
                        L.d("成功返回数据" + response.getData());
                        // Success is judged against AppResultEnums.ORDER_WITHDRAW_SUCCESS rather
                        // than the code 1 used by updatePrintBackAuto. Any other code shows the
                        // server message and keeps the screen open.
                        if (response.getCode() == AppResultEnums.ORDER_WITHDRAW_SUCCESS.getValue()) {
                            ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.cancel_order_success));

                            // The slip is printed only once the server confirms the withdrawal.
                            if (print_back.equals("1")) {
                                // print_back was captured when the request was built, so
                                // unchecking the box while the request is in flight does not
                                // change whether the slip prints.
                                Map<String, DishBean> mPrintDish = getPrintListMap();
                                printInnerCancelBack(mPrintDish);
                            }

                            // The pending-orders screen, if open, is removed from the app's
                            // activity list before the navigation events are posted.
                            Activity mPendingOrdersActivity = BaseApplication.getAppContext().getActivityControl().getPendingOrdersActivity();
                            if (mPendingOrdersActivity != null) {
                                BaseApplication.getAppContext().getActivityControl().removeActivity(mPendingOrdersActivity);
                            }

                            // Order mode 0 posts events 10000 and 10012, then 10001 with the menu
                            // tab id. Any other mode posts 10032, clears the stored current table,
                            // and posts 10001 with the home tab id.
                            if (MainApplication.getOrderMode() == 0) {
                                EventBus.getDefault().post(new BaseEventbusBean(10000, ""));
                                EventBus.getDefault().post(new BaseEventbusBean(10012, ""));

                                EventBus.getDefault().post(new BaseEventbusBean(10001, R.id.tab_menu));
                            } else {

                                EventBus.getDefault().post(new BaseEventbusBean(10032, ""));

                                //清除正在下单的餐台
                                SPUtil.setClearCurentTable(mActivity, "true");
                                SPUtil.setCurentTabble(mActivity, null);
                                EventBus.getDefault().post(new BaseEventbusBean(10001, R.id.tab_home));
                            }

                            CandelOrderActivity.this.finish();
                        } else {
                            ToastUtils.showTipsFail(mActivity, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        L.e(TAG, t.toString());
                        ToastUtils.showTimeOut(mActivity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
