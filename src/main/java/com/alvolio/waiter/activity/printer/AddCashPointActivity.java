/*
 * Loads a cashier printer's settings into a form, lets the user change them and sends them to the
 * server. initTitle reads the intent extras into mDeptId, showSelectType and mPointResponse.
 * initView needs those values: it sets up the permission-dependent views and the receipt adapter,
 * then calls initData, which fills the form and fetches the receipt list. Taps on the option boxes
 * only change printModel or paperWidth, and showChecks then redraws the boxes from those values.
 * save puts the form fields, those two values, the copy count and the chosen receipts into one
 * request, and on success it either closes the screen or resets it for another printer.
 */
package com.alvolio.waiter.activity.printer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.ReceiptAdapter;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.ReceiptBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.interfaces.RoleEnums;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.PointResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加收银打印机: adds or edits (K_CURENT_PRINT with an id) a cashier printer (iscash "1") of the
 * department K_CURENT_DEPT_ID: name, terminal number and key, paper width, copies and the
 * receipts it prints (ReceiptAdapter; a receipt another printer has is shown disabled). With
 * K_SHOW_SELECT_TYPE the print mode shows too; its one box switches between one slip per dish
 * and the whole order. A save posts event 10030 (the printer list reloads); "save and add" then
 * starts a new one.
 */
@Route(path = RouterURLS.ACTIVITY_CASH_POINT_ADD)
public class AddCashPointActivity extends BaseVcActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.input_name)
    ItemSelectedAndEditView inputName;
    @BindView(R.id.input_zhongduanhao)
    ItemSelectedAndEditView inputZhongduanhao;
    @BindView(R.id.input_miyao)
    ItemSelectedAndEditView inputMiyao;
    @BindView(R.id.item_check_width_58)
    CheckBox itemCheckWidth58;
    @BindView(R.id.item_check_width_80)
    CheckBox itemCheckWidth80;
    @BindView(R.id.ll_card_width)
    LinearLayout llCardWidth;
    @BindView(R.id.item_num_btn_print)
    CustomShopButton itemNumBtn;
    @BindView(R.id.recyclerview_receipt)
    RecyclerView recyclerviewReceipt;
    @BindView(R.id.item_save)
    TextView itemSave;
    @BindView(R.id.item_save_and_add)
    TextView itemSaveAndAdd;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    @BindView(R.id.item_card_width_title)
    TextView itemCardWidthTitle;
    @BindView(R.id.item_num_print_title)
    TextView itemNumPrintTitle;
    @BindView(R.id.item_print_tips_title)
    TextView itemPrintTipsTitle;
    @BindView(R.id.item_print_tips_title2)
    TextView itemPrintTipsTitle2;
    @BindView(R.id.item_msg_tips)
    ImageView itemTips;
    @BindView(R.id.item_type_title)
    TextView itemTypeTitle;
    @BindView(R.id.item_check_fe)
    CheckBox itemCheckFe;
    @BindView(R.id.item_check_zw)
    CheckBox itemCheckZw;
    @BindView(R.id.ll_select_type)
    LinearLayout llSelectType;

    /**
     * Stays -1 if the intent has no K_CURENT_DEPT_ID; it is sent as dep_id with both the receipt
     * request and the save.
     */
    private int mDeptId = -1;
    /**
     * Read once in initTitle; initView uses it only to show or hide the print-mode row.
     */
    private boolean showSelectType = false;
    /**
     * The printer edited; id 0 is a new one.
     */
    private PointResponse mPointResponse = null;
    /**
     * "1" (one slip per dish) or "0"; the first mode box toggles it and showChecks mirrors it on
     * both boxes.
     */
    private String printModel = "1";
    /**
     * Holds 58 or 80; initData turns any other stored width into 58.
     */
    private int paperWidth = 58;
    /**
     * Shared with the adapter, so it is refilled in place.
     */
    private final List<ReceiptBean> mReceiptList = new ArrayList<>();
    private ReceiptAdapter mAdapter = null;
    /**
     * Comes from the printer-manage permission in initView. Without it the save row is hidden, so
     * the form can't be sent, and the adapter receives the same flag.
     */
    private boolean hasPrintAuth = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cash_point;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        // White status bar with dark status text; fitsSystemWindows keeps the content clear of the
        // bar.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f);
        mImmersionBar.fitsSystemWindows(true, R.color.transparent).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        Intent intent = getIntent();
        // The extras are read here because initData, reached from initView, depends on all three
        // values.
        mDeptId = intent.getIntExtra(IntentKV.K_CURENT_DEPT_ID, -1);
        showSelectType = intent.getBooleanExtra(IntentKV.K_SHOW_SELECT_TYPE, false);
        mPointResponse = (PointResponse) intent.getSerializableExtra(IntentKV.K_CURENT_PRINT);
        // With no printer passed, an empty PointResponse is used, so its id counts as 0 (a new
        // printer) and mPointResponse is not null anywhere later.
        if (mPointResponse == null) {
            mPointResponse = new PointResponse();
        }
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        hasPrintAuth = SPUtil.getPermissions(RoleEnums.ROLE_WAITER_PRINTER_MANAGE.getKey());
        // The permission is checked before the adapter is built because the adapter takes the same
        // flag.
        llBottomTitleMenu.setVisibility(hasPrintAuth ? View.VISIBLE : View.GONE);
        llSelectType.setVisibility(showSelectType ? View.VISIBLE : View.GONE);
        // The second mode box can't be tapped and only mirrors printModel, which the first box
        // toggles.
        itemCheckZw.setEnabled(false);
        // The copy count can't go below 1, and each tap is accepted at once through addSucess /
        // delSucess.
        itemNumBtn.setMinCount(1);
        itemNumBtn.setCustomShopButtonListener(new CustomShopButtonListener() {
            @Override
            public void onClickAdd() {
                itemNumBtn.addSucess();
            }

            @Override
            public void onClickDel() {
                itemNumBtn.delSucess();
            }
        });
        // The adapter is created before initData so the receipt request can notify it when data
        // arrives.
        mAdapter = new ReceiptAdapter(mActivity, mReceiptList, hasPrintAuth);
        recyclerviewReceipt.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerviewReceipt.setNestedScrollingEnabled(false);
        recyclerviewReceipt.setAdapter(mAdapter);
        initData();
    }

    /**
     * Fills the form from mPointResponse; a new printer gets 58 mm, one copy, one slip per dish.
     */
    private void initData() {
        boolean isAdd = mPointResponse.getId() == 0;
        mTopBar.setTitle(getString(isAdd ? R.string.add_printer : R.string.edit_printer));
        inputName.setValue(mPointResponse.getName());
        inputZhongduanhao.setValue(mPointResponse.getMachine_code());
        inputMiyao.setValue(mPointResponse.getMsign());
        // A stored empty mode falls back to "1" in the same way a new printer does.
        printModel = isAdd || StringUtils.isEmpty(mPointResponse.getPrint_model()) ? "1" : mPointResponse.getPrint_model();
        // For example, a stored 80 stays 80, while 0 (unset) or any other value becomes 58, so
        // exactly one width box ends up checked.
        paperWidth = mPointResponse.getPaper_width() == 80 ? 80 : 58;
        // A stored print_num of 0 or below shows as 1, which matches the minimum set in initView.
        itemNumBtn.setCount(mPointResponse.getPrint_num() > 0 ? mPointResponse.getPrint_num() : 1);
        showChecks();
        // The request carries this printer's id, so a reset after "save and add" reloads the
        // receipts for a new printer.
        getReceiptList();
    }

    /**
     * Each pair of boxes acts as one choice. A tap has already flipped the box itself, so both
     * boxes are set again: tapping the checked 58 box unchecks it, paperWidth stays 58, and this
     * line checks it again.
     */
    private void showChecks() {
        itemCheckFe.setChecked("1".equals(printModel));
        itemCheckZw.setChecked(!"1".equals(printModel));
        itemCheckWidth58.setChecked(paperWidth == 58);
        itemCheckWidth80.setChecked(paperWidth == 80);
    }

    @OnClick({R.id.item_check_width_58, R.id.item_check_width_80, R.id.item_save, R.id.item_save_and_add,
            R.id.item_print_tips_title, R.id.item_msg_tips, R.id.item_check_fe})
    public void onViewClicked(View view) {
        // Option taps break out of the switch so showChecks redraws the boxes; tips, save and
        // save-and-add return early and leave the boxes alone.
        switch (view.getId()) {
            case R.id.item_check_fe:
                // Toggles between "1" and "0"; any other stored value, such as "2", becomes "1" on
                // the first tap.
                printModel = "1".equals(printModel) ? "0" : "1";
                break;
            case R.id.item_check_width_58:
                paperWidth = 58;
                break;
            case R.id.item_check_width_80:
                paperWidth = 80;
                break;
            case R.id.item_msg_tips:
                // The tip popup is anchored to the tapped view.
                showTipsPopuWindow(getString(R.string.point_terminal_tips), view);
                return;
            case R.id.item_print_tips_title:
                showTipsPopuWindow(getString(R.string.point_receipt_tips), view);
                return;
            case R.id.item_save:
                // A tap that ClickUtil treats as a double click is ignored, so rapid repeated taps
                // don't send the save twice.
                if (!ClickUtil.getInstance().isDoubleClick(view)) {
                    save(false);
                }
                return;
            case R.id.item_save_and_add:
                if (!ClickUtil.getInstance().isDoubleClick(view)) {
                    save(true);
                }
                return;
        }
        showChecks();
    }

    /**
     * Asks for the department's receipt types together with this printer's choices. Code 1 counts
     * as success; any other code shows the server's msg and leaves the list unchanged.
     */
    private void getReceiptList() {
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", mDeptId);
        request.put("print_id", mPointResponse.getId());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getPointReceiptList", new BaseVpObserver<BaseObj<List<ReceiptBean>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<ReceiptBean>> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    // The list is cleared only after a successful answer, so a failed load keeps
                    // what was shown before.
                    mReceiptList.clear();
                    if (obj.getData() != null) {
                        // A receipt starts chosen when this printer has it (enabled, with a
                        // printer set), as the adapter shows it.
                        for (ReceiptBean bean : obj.getData()) {
                            bean.setSelect(bean.isEnable() && bean.getPrint_id() != 0);
                            mReceiptList.add(bean);
                        }
                    }
                    // The null check covers a callback that arrives before initView has created
                    // the adapter.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called directly so the HUD shown in onStart is also hidden after
                // an error.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * The chosen receipt types as a comma list, e.g. "1,3".
     */
    private String getSelectReceipts() {
        StringBuilder builder = new StringBuilder();
        for (ReceiptBean bean : mReceiptList) {
            // Disabled receipts are skipped even if selected. For example, selected order ids 2
            // and 5 append "2" and then ",5"; with nothing selected the result is an empty string.
            if (bean.isEnable() && bean.isSelect()) {
                builder.append(builder.length() > 0 ? "," : "").append(bean.getOrder_id());
            }
        }
        return builder.toString();
    }

    /**
     * Requires a name and a terminal number; the key may be left empty. The form goes to addPoint
     * without an id or to updatePoint with the printer's id.
     */
    private void save(final boolean andAdd) {
        String name = inputName.getValue();
        String machineCode = inputZhongduanhao.getValue();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_printer_name));
            return;
        }
        if (StringUtils.isEmpty(machineCode)) {
            ToastUtils.showTipsWarning(getString(R.string.enter_printer_terminal));
            return;
        }
        final boolean isAdd = mPointResponse.getId() == 0;
        Map<String, Object> request = new HashMap<>();
        if (!isAdd) {
            request.put("id", mPointResponse.getId());
        }
        request.put("dep_id", mDeptId);
        request.put("name", name);
        request.put("machine_code", machineCode);
        request.put("msign", inputMiyao.getValue());
        // Every save from this screen marks the printer as a cashier printer.
        request.put("iscash", "1");
        // A new cashier printer is sent with print_type 0, and an edited one keeps its stored
        // type.
        request.put("print_type", isAdd ? 0 : mPointResponse.getPrint_type());
        request.put("print_model", printModel);
        request.put("paper_width", paperWidth);
        // The count is at least 1 because of the minimum set in initView.
        request.put("print_num", itemNumBtn.getCount());
        // An empty string is sent when no receipt is chosen.
        request.put("receipt_ids", getSelectReceipts());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, isAdd ? "addPoint" : "updatePoint", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    ToastUtils.showTipsSuccess(getString(isAdd ? R.string.add_success : R.string.save_success));
                    //刷新打印机列表
                    EventBus.getDefault().post(new BaseEventbusBean<>(10030, ""));
                    // For "save and add", a fresh PointResponse makes initData clear the form,
                    // change the title to add and reload the receipts, while the activity stays
                    // open.
                    if (andAdd) {
                        mPointResponse = new PointResponse();
                        initData();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // As with the receipt request, the HUD is hidden by hand after an error.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }
}
