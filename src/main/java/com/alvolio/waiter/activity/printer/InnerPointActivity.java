/*
 * Shows and edits the inner-printer settings: an on/off switch plus three selectable receipt
 * entries, loaded from the cached waiter info and sent to the server through the
 * "updateInnerPrint" request. initView runs initRecycler, initData and initAuthPage in that order.
 * mList is handed to the adapter, and getSelectContent later reads each bean's selection flag back
 * from it. innerSwitch is set by initData and by the switch listener, then read by saveConfig. On
 * a successful save the new values are written into the cached waiter info, an EventBus event is
 * posted and the page closes.
 */
package com.alvolio.waiter.activity.printer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.ReceiptAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.ReceiptBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.IosSwitch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so other screens can open it by path instead of by
 * class.
 */
@Route(path = "/inner/point/activity")
public class InnerPointActivity extends BaseVcActivity {

    /**
     * List shared with the adapter and refilled in place by initData, so the adapter keeps
     * pointing at the same object; entries use ids 21 to 23, which stand for content codes 1 to 3.
     */
    private List<ReceiptBean> mList = new ArrayList<>();
    private ReceiptAdapter mAdapter;
    /**
     * Starts as stored inner_print == "1", follows the toggle listener, and is sent by saveConfig
     * as "1" or "0".
     */
    private boolean innerSwitch = false;

    @BindView(R.id.item_tips)
    ImageView itemTips;
    @BindView(R.id.add_switch)
    IosSwitch addSwitch;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.item_print_tips_title)
    TextView itemPrintTipsTitle;
    @BindView(R.id.recyclerview_receipt)
    RecyclerView recyclerviewReceipt;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_save)
    TextView itemSave;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.ll_print_tips_content)
    LinearLayout llPrintTipsContent;

    /**
     * Cached waiter info from SPUtil; it can be null when nothing is stored, which initData and
     * the save callback both check.
     */
    private WaiterInfoResponse mWaiterInfoResponse = null;
    // 是否有打印机管理权限
    private boolean hasPrintAuth = false;

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.inner_printer));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inner_point;
    }

    @Override
    protected void initView() {
        // The recycler is set up first so mAdapter exists when initData refreshes it; permissions
        // are applied last, on top of the loaded state.
        initRecycler();
        initData();
        initAuthPage();
    }

    private void initRecycler() {
        mAdapter = new ReceiptAdapter(this, mList, true);
        recyclerviewReceipt.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewReceipt.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initData() {
        mWaiterInfoResponse = SPUtil.getWaiterInfo();

        // Null info, or any inner_print value other than "1", leaves the switch off; a null
        // content becomes an empty string, so no entry starts selected.
        innerSwitch = mWaiterInfoResponse != null && StringUtils.getStringText(mWaiterInfoResponse.getInner_print()).equals("1");
        String receiptContent = mWaiterInfoResponse != null
                ? StringUtils.getStringText(mWaiterInfoResponse.getInner_print_content()) : "";

        // Toggling shows the receipt options only while the switch is on.
        addSwitch.setOnToggleListener(new IosSwitch.OnToggleListener() {
            @Override
            public void onSwitchChangeListener(boolean isOpen) {
                innerSwitch = isOpen;
                if (llPrintTipsContent != null) {
                    llPrintTipsContent.setVisibility(innerSwitch ? View.VISIBLE : View.GONE);
                }
            }
        });
        addSwitch.setChecked(innerSwitch);
        if (llPrintTipsContent != null) {
            // Sets the starting visibility directly from innerSwitch so it matches the stored
            // state as soon as the page opens.
            llPrintTipsContent.setVisibility(!innerSwitch ? View.GONE : View.VISIBLE);
        }

        mList.clear();
        // Each entry is selected when the stored content contains its code digit; for example,
        // stored "1,3" selects ids 21 and 23 and leaves 22 clear.
        mList.add(new ReceiptBean(21, receiptContent.contains("1")));
        mList.add(new ReceiptBean(22, receiptContent.contains("2")));
        mList.add(new ReceiptBean(23, receiptContent.contains("3")));

        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();

    }

    /**
     * Turns each selected entry's id into its code by subtracting 20 and joins the codes in list
     * order; with 21 and 23 selected it returns "1,3", and with nothing selected it returns "".
     */
    private String getSelectContent() {
        String selectCon = "";
        for (ReceiptBean bean : mList) {
            if (bean.isSelect()) {
                selectCon += (bean.getOrder_id() - 20) + ",";
            }
        }

        // Removes the trailing comma the loop leaves, so "1,3," becomes "1,3".
        if (selectCon.endsWith(",")) {
            selectCon = selectCon.substring(0, selectCon.lastIndexOf(","));
        }

        return selectCon;
    }

    private void saveConfig() {
        final String selectContent = getSelectContent();

        // With the switch on, at least one entry must be selected; with the switch off, empty
        // content may be saved.
        if (innerSwitch && StringUtils.isEmpty(selectContent)) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(), getString(R.string.tips_limit));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("inner_print", innerSwitch ? "1" : "0");
        map.put("inner_print_content", selectContent);
        // The stored token is sent together with the two setting fields.
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(map, "updateInnerPrint", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                // The HUD shown here is hidden in onComplete.
                mActivity.showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> o) {
                L.d("成功返回数据" + o.getData());
                // Only code 1 counts as success; any other code shows the server message and keeps
                // the page open for another try.
                if (o.getCode() == 1) {
                    ToastUtils.showTipsSuccess(BaseApplication.getAppContext(), getString(R.string.save_success));

                    // Re-reads the cache so the change is applied to the latest stored copy before
                    // it is written back; this is skipped when nothing is stored.
                    mWaiterInfoResponse = SPUtil.getWaiterInfo();
                    if (mWaiterInfoResponse != null) {
                        mWaiterInfoResponse.setInner_print(innerSwitch ? "1" : "0");
                        mWaiterInfoResponse.setInner_print_content(selectContent);
                        SPUtil.setWaiterInfo(mWaiterInfoResponse);
                    }

                    // Posts event code 10030 with an empty payload on the default EventBus before
                    // the page closes.
                    EventBus.getDefault().post(new BaseEventbusBean<>(10030, ""));
                    doOnBackPressed();
                } else {
                    ToastUtils.showTipsFail(mActivity, o.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete directly so the HUD is also hidden on the error path.
                onComplete();
            }

            @Override
            public void onComplete() {
                mActivity.hideHUD();
            }
        });
    }

    private void initAuthPage() {
        // Without the printer-management permission the save menu is hidden, and the title, switch
        // and tips title are turned off, so the page can only be viewed.
        hasPrintAuth = SPUtil.getPermissions(RoleEnums.ROLE_WAITER_PRINTER_MANAGE.getKey());
        llBottomTitleMenu.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
        itemTitle.setEnabled(hasPrintAuth);
        addSwitch.setCanUse(hasPrintAuth);
        itemPrintTipsTitle.setEnabled(hasPrintAuth);
    }

    @OnClick({R.id.item_tips, R.id.item_save, R.id.ll_bottom_title_menu})
    public void onViewClicked(View view) {
        // Drops a click on this view that ClickUtil judges to be a repeat.
        if (ClickUtil.getInstance().isDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.item_tips://提示
                showTipsPopuWindow(getString(R.string.inner_printer_tips), view);
                break;
            case R.id.item_save:
            // The save button and the bottom menu both run the same save.
            case R.id.ll_bottom_title_menu:
                saveConfig();
                break;
        }
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

}
