/*
 * Runs the cash settlement screen: it shows the balance passed in the launch intent, takes the
 * counted real amount, a settlement amount and a password, and shows the difference between real
 * amount and balance as the user types. Print preferences (full report, detailed full report,
 * simple report, and the dine-in, member and takeaway sections) load from the receive-tips
 * settings in SPUtil into int flags. The flags drive the checkboxes, and each toggle is sent to
 * the server with setReceiveTipsSetting. The left button validates the input, posts cashSettle,
 * broadcasts a refresh event, then prints the returned report over wifi or through the AIDL
 * printer and finishes.
 */
package com.alvolio.waiter.activity.cashreceive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CashDailyReportResponse;
import com.alvolio.waiter.net.response.ReceiveTipsSettingResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.ItemPassView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/settlement/activity")
public class SettlementActivity extends BaseVcActivity {

    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_balance)
    TextView itemBalance;
    @BindView(R.id.item_real_money_amount)
    ItemSelectedAndInputDecimalView itemRealMoneyAmount;
    @BindView(R.id.item_extral_money_amount)
    TextView itemExtralMoneyAmount;
    @BindView(R.id.item_settle_money_amount)
    ItemSelectedAndInputDecimalView itemSettleMoneyAmount;
    @BindView(R.id.item_settle_pass)
    ItemPassView itemSettlePass;
    @BindView(R.id.item_type_1)
    CheckBox itemType1;
    @BindView(R.id.item_type_1_item)
    CheckBox itemType1Item;
    @BindView(R.id.item_type_2)
    CheckBox itemType2;
    @BindView(R.id.item_btn_left)
    TextView itemBtnLeft;
    @BindView(R.id.item_btn_right)
    TextView itemBtnRight;
    @BindView(R.id.ll_cash_setting)
    LinearLayout llCashSetting;
    @BindView(R.id.item_print_down)
    ImageView itemPrintDown;
    @BindView(R.id.item_content_dain)
    CheckBox itemContentDain;
    @BindView(R.id.item_content_member)
    CheckBox itemContentMember;
    @BindView(R.id.item_content_takeaway)
    CheckBox itemContentTakeaway;
    @BindView(R.id.ll_print_content)
    LinearLayout llPrintContent;
    @BindView(R.id.ll_bottom_title_menu)
    LinearLayout llBottomTitleMenu;
    /**
     * Replaced in initTitle by the intent extra, which may be null or empty; initView checks this
     * before parsing it.
     */
    private String curentBalance = "0.00";
    /**
     * Parsed balance; the real amount is compared against it, and it stays 0 when no balance was
     * passed.
     */
    private Float floatBalance = 0.0f;
    /**
     * Real amount minus balance: positive means a surplus, negative a shortfall.
     */
    private Float curentExtralBalance = 0f;
    private CashDailyReportResponse mCashDailyReportResponse = null;
    /**
     * 0 prints no full report, 1 prints the full report, 2 prints it with item detail; it drives
     * both itemType1 and itemType1Item.
     */
    private int checkTypeAll = 1;
    /**
     * 0 or 1: whether the simple report is printed.
     */
    private int checkTypeSimple = 0;
    /**
     * Settings loaded from SPUtil; saveCheckData changes it in place, and saveData and
     * printSaleShiftReport reload it before use.
     */
    private ReceiveTipsSettingResponse mReceiveTipsSettingResponse = null;
    /**
     * Each of these 0/1 flags maps to one token in print_daily_content: dine-in "1", member "2",
     * takeaway "3".
     */
    private int printDain = 1;//堂食内容　//默认选中
    private int printMember = 1;//会员内容　//默认选中

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // getStringExtra returns null when the extra is absent, which leaves initView's isNotEmpty
        // check false and floatBalance at 0.
        curentBalance = getIntent().getStringExtra("K_CURENT_BALANCE");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.settle_ment));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    private int printTakeAway = 1; //外卖内容　//默认选中

    @Override
    protected void initView() {
        // The watcher on the real amount field schedules a recompute of the difference on every
        // later change of that field.
        initListener();
        if (StringUtils.isNotEmpty(curentBalance)) {
            // For example "120.50" becomes 120.5f, the baseline that setMoney and saveData
            // subtract.
            floatBalance = StringUtils.formatMoneyFloat(curentBalance);
            itemBalance.setText(curentBalance);
        }
        itemRealMoneyAmount.setValue("0.00");
        //默认选中全部明细
        initDefaultCheck();
    }

    /**
     * Rebuilds every flag from stored settings and redraws the checkboxes; it also runs after a
     * failed save to show the stored state again. With no stored settings the current flag values
     * are kept. Content is matched by substring, so "1,3" gives dine-in 1, member 0 and takeaway
     * 1.
     */
    private void initDefaultCheck() {
        mReceiveTipsSettingResponse = SPUtil.getReceiveTips();
        if (mReceiveTipsSettingResponse != null) {
            checkTypeAll = Integer.valueOf(mReceiveTipsSettingResponse.getPrint_daily_order());
            checkTypeSimple = Integer.valueOf(mReceiveTipsSettingResponse.getPrint_jane_daily());
            String content = StringUtils.getStringText(mReceiveTipsSettingResponse.getPrint_daily_content());
            if (content.contains("1")) {
                printDain = 1;
            } else {
                printDain = 0;
            }
            if (content.contains("2")) {
                printMember = 1;
            } else {
                printMember = 0;
            }
            if (content.contains("3")) {
                printTakeAway = 1;
            } else {
                printTakeAway = 0;
            }
        }
        // Takeaway is forced off while delivery is disabled, even when the stored content contains
        // "3".
        if(printTakeAway==1){
            if(!ViewShowUtils.showDelivery()){
                printTakeAway = 0;
            }
        }
        setCheckData();
        setPrintCheckData();
    }

    private void setPrintCheckData() {
        itemContentDain.setChecked(printDain > 0);
        itemContentMember.setChecked(printMember > 0);
        itemContentTakeaway.setChecked(printTakeAway > 0);
        // When delivery is off the takeaway box stays visible but cannot be toggled.
        itemContentTakeaway.setEnabled(ViewShowUtils.showDelivery());//是否开启外卖功能显示
    }

    private void setCheckData() {
        itemType1.setChecked(checkTypeAll > 0);
        // The detail box only shows while the full report is on, and it is checked only at level
        // 2.
        itemType1Item.setVisibility(checkTypeAll > 0 ? View.VISIBLE : View.GONE);
        itemType1Item.setChecked(checkTypeAll==2);
        itemType2.setChecked(checkTypeSimple > 0);
    }

    /**
     * Recomputes the difference from the field text; an empty field counts as 0. For example, real
     * 150 and balance 120.5 show "+29.50". Zero or a negative result is shown without the plus
     * sign. It returns early when the view field is null.
     */
    private void setMoney() {
        if (null == itemRealMoneyAmount) {
            return;
        }
        String realMoney = itemRealMoneyAmount.getEt_value().getText().toString().trim();
        double realFloat = 0d;
        if (StringUtils.isNotEmpty(realMoney)) {
            realFloat = Float.valueOf(realMoney);
        }
        curentExtralBalance = (float) realFloat - floatBalance;
        if (itemExtralMoneyAmount != null) {
            if (curentExtralBalance > 0) {
                itemExtralMoneyAmount.setText("+" + StringUtils.formatMoneyNoPre(curentExtralBalance));
            } else {
                itemExtralMoneyAmount.setText(StringUtils.formatMoneyNoPre(curentExtralBalance));
            }
        }
    }

    /**
     * Debounces typing: each text change cancels the pending message and posts a new one 20 ms
     * later, so a burst of keystrokes leads to one recompute.
     */
    private Handler mHandler = new Handler() {
        @SuppressLint("ShowToast")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_PUBLISH_MONEY) {
                setMoney();
            }
        }
    };
    private final static int MESSAGE_PUBLISH_MONEY = -1235;

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Drops any pending recompute so it does not run after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.item_type_1, R.id.item_type_1_item, R.id.item_type_2, R.id.item_btn_left, R.id.ll_cash_setting, R.id.item_content_dain, R.id.item_content_member,R.id.item_content_takeaway})
    public void onViewClicked(View view) {
        // The panel toggle is handled before the double-click check, so it always responds. The
        // arrow rotates to 180 degrees when opening and back to 360 when closing.
        if (view.getId() == R.id.ll_cash_setting) {
            if (llPrintContent.getVisibility() == View.GONE) {
                itemPrintDown.animate().setDuration(500).rotation(180).start();
                llPrintContent.setVisibility(View.VISIBLE);
            } else {
                itemPrintDown.animate().setDuration(500).rotation(360).start();
                llPrintContent.setVisibility(View.GONE);
            }
            return;
        }
        // A CheckBox flips its own checked state before this handler runs. On a rapid repeat click
        // the flags are left unchanged and redrawn, which undoes that visual flip.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            setCheckData();
            setPrintCheckData();
            return;
        }
        switch (view.getId()) {
            case R.id.item_content_dain://堂食内容
                // Each content toggle flips its flag between 0 and 1, redraws the checkboxes and
                // sends the whole setting to the server.
                printDain = printDain > 0 ? 0 : 1;
                setPrintCheckData();
                saveCheckData();
                break;
            case R.id.item_content_member://会员内容
                printMember = printMember > 0 ? 0 : 1;
                setPrintCheckData();
                saveCheckData();
                break;
            case R.id.item_content_takeaway://外卖内容
                printTakeAway = printTakeAway > 0 ? 0 : 1;
                setPrintCheckData();
                saveCheckData();
                break;
            // Turning the full report back on always starts at level 1, so 2 becomes 0 and then 1,
            // and the detail choice is lost.
            case R.id.item_type_1:
                //0 不打印 1打印
                checkTypeAll = checkTypeAll > 0 ? 0 : 1;
                setCheckData();
                saveCheckData();
                break;
            case R.id.item_type_1_item://明明细
                // Switches between plain (1) and detailed (2); any other value becomes 1.
                checkTypeAll = checkTypeAll == 1 ? 2 : 1;
                setCheckData();
                saveCheckData();
                break;
            case R.id.item_type_2:
                // (x + 1) % 2 flips 0 and 1.
                checkTypeSimple = (checkTypeSimple + 1) % 2;
                setCheckData();
                saveCheckData();
                break;
            case R.id.item_btn_left:
                saveData();
                break;
        }
    }

    private void initListener() {
        itemRealMoneyAmount.getEt_value().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                L.d("==" + editable.toString().trim());
                // Cancels the pending recompute so only the latest edit is applied after the 20 ms
                // delay.
                mHandler.removeMessages(MESSAGE_PUBLISH_MONEY);
                mHandler.sendEmptyMessageDelayed(MESSAGE_PUBLISH_MONEY, 20);
            }
        });
    }

    /**
     * 保存打印数据
     */
    private void saveCheckData() {
        // With no stored settings only the token is sent. Otherwise the cached settings are
        // changed in place and the content string is built in the order 1, 2, 3.
        Map<String, String> request = new HashMap<>();
        if (mReceiveTipsSettingResponse != null) {
            mReceiveTipsSettingResponse.setPrint_daily_order(checkTypeAll + "");
            mReceiveTipsSettingResponse.setPrint_jane_daily(checkTypeSimple + "");

            String content = "";
            if (printDain == 1) {
                content = content + "1,";
            }
            if (printMember == 1) {
                content = content + "2,";
            }
            if (printTakeAway == 1) {
                content = content + "3,";
            }
            //去除最后一个,
            if (content.endsWith(",")) {
                // Trims the trailing separator, for example "1,3," becomes "1,3"; with all
                // sections off the content stays "".
                content = content.substring(0,content.lastIndexOf(","));
            }
            mReceiveTipsSettingResponse.setPrint_daily_content(content);

            request.put("dep_id", mReceiveTipsSettingResponse.getDep_id());
            request.put("faher_ID", mReceiveTipsSettingResponse.getFaher_ID());
            request.put("id", mReceiveTipsSettingResponse.getId());
            request.put("print_daily_order", checkTypeAll + "");
            request.put("print_jane_daily", checkTypeSimple + "");
            request.put("print_daily_content", content);
        }
        request.put("token", SPUtil.getToken());
        // A response code of 1 or more stores the changed settings locally. A lower code or a
        // network error shows a message and calls initDefaultCheck, which reloads from SPUtil and
        // redraws the boxes.
        HttpUtil.sendRequest(request, "setReceiveTipsSetting", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> baseObjBaseObj) {
                L.d("成功返回数据" + baseObjBaseObj.getData());
                if (baseObjBaseObj.getCode() >= 1) {
                    SPUtil.setReceiveTips(mActivity, mReceiveTipsSettingResponse);
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObjBaseObj.getMsg());
                    initDefaultCheck();
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                initDefaultCheck();
                // RxJava does not call onComplete after onError, so it is called here to hide the
                // HUD.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    private void saveData() {
        // The server is told to print when either report type is selected.
        int printFlag = (checkTypeAll > 0 || checkTypeSimple > 0) ? 1 : 0;
        String realMoney = itemRealMoneyAmount.getEt_value().getText().toString().trim();
        if (StringUtils.isEmpty(realMoney)) {
            realMoney = "0.00";
        }
        // The difference is recomputed here from the current text rather than read from the
        // debounced value, so a tap inside the 20 ms window still sends the right figure.
        curentExtralBalance = Float.valueOf(realMoney) - floatBalance;
        String settleMoney = itemSettleMoneyAmount.getEt_value().getText().toString().trim();
        if (StringUtils.isEmpty(settleMoney)) {
            settleMoney = "0.00";
        }
        // The settlement amount may not exceed the real amount: real 100 with settlement 120 is
        // rejected, while equal amounts pass.
        if (StringUtils.formatMoneyFloat(settleMoney) > StringUtils.formatMoneyFloat(realMoney)) {
            ToastUtils.showTipsWarning(getString(R.string.no_more_real_amount));
            return;
        }
        String settlePass = itemSettlePass.getEt_value().getText().toString().trim();
        if (StringUtils.isEmpty(settlePass)) {
            ToastUtils.showTipsWarning(BaseApplication.getAppContext(),getString(R.string.enter_pass));
            return;
        }
        // When printing is requested but the stored content is empty (all sections off), settling
        // is blocked. No check is made when there are no stored settings.
        mReceiveTipsSettingResponse = SPUtil.getReceiveTips();
        if (printFlag == 1) {
            if (mReceiveTipsSettingResponse != null) {
                if (StringUtils.isEmpty(mReceiveTipsSettingResponse.getPrint_daily_content())) {
                    ToastUtils.showTipsWarning(getString(R.string.no_print_data));
                    return;
                }
            }
        }
        // Requires mActivity from the base class; without it no request is sent.
        if (mActivity == null) {
            return;
        }
        Map<String, String> request = new HashMap<>();
        request.put("cash_real_balance", StringUtils.formatMoneyNoPre(realMoney));
        request.put("cash_price_spread", StringUtils.formatMoneyNoPre(curentExtralBalance));
        request.put("settlement_amount", StringUtils.formatMoneyNoPre(settleMoney));
        request.put("pwd", settlePass);
        request.put("print", "" + printFlag);
        request.put("token", SPUtil.getToken());
        // Sends the settlement through cashSettle. On success it stores the report, posts event
        // 10015 so shift data lists refresh, and prints the report.
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<CashDailyReportResponse>() {
                    @Override
                    public Observable<BaseObj<CashDailyReportResponse>> selectM(ApiService mService) {
                        return mService.cashSettle(request);
                    }
                }
        ).subscribeWith(new BaseVpObserver<BaseObj<CashDailyReportResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CashDailyReportResponse> moduleBaseObj) {
                L.d("成功返回数据" + moduleBaseObj.getData());
                if (moduleBaseObj.getCode() >= 1) {
                    mCashDailyReportResponse = moduleBaseObj.getData();
                    ToastUtils.showTipsSuccess(BaseApplication.getAppContext(),getString(R.string.jiesuan_success));
                    //通知刷新换班数据
                    EventBus.getDefault().post(new BaseEventbusBean<String>(10015, ""));//刷新数据列表
                    // When the server returns no data, nothing is printed and the activity stays
                    // open.
                    if (mCashDailyReportResponse != null) {
                        printSaleShiftReport(mCashDailyReportResponse);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, moduleBaseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // As in saveCheckData, onComplete is called by hand to hide the HUD after an
                // error.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    /**
     * 销售交班报表打印
     */
    private void printSaleShiftReport(CashDailyReportResponse cashDailyReportResponse) {
        // The single report is wrapped in a list and sent as a one-element JSON array in "data".
        if (cashDailyReportResponse != null) {
            List<CashDailyReportResponse> list = new ArrayList<CashDailyReportResponse>();
            list.add(cashDailyReportResponse);
            // The wifi path needs print setting 4 and at least one report type. Any other case
            // goes to the AIDL branch, which with nothing selected only checks the connection and
            // finishes.
            if (SPUtil.getPrintSetting(4) && (checkTypeAll > 0 || checkTypeSimple > 0)) {//走wifi打印
                String printDaily = "";
                // Combines both flags into dailyType. For example full 1 with simple 0 gives "0",
                // full 2 with simple 1 gives "4", and full 0 with simple 1 gives "2".
                switch (checkTypeAll) {
                    case 0:
                        printDaily = checkTypeSimple > 0 ? "2" : "";
                        break;
                    case 1:
                        printDaily = checkTypeSimple > 0 ? "3" : "0";
                        break;
                    case 2://明明细
                        printDaily = checkTypeSimple > 0 ? "4" : "1";
                        break;
                }
                Map<String, String> request = new HashMap<>();
                if (SPUtil.getCurentDept() != null) {
                    request.put("dep_id", String.valueOf(SPUtil.getCurentDept().getDep_ID()));
                }
                request.put("dailyType", printDaily);//0:日结格式,1:日结明细格式,2:简单模式日结,3:简单模式日结明细模式,4:简单模式日结含详情
                request.put("data", JSON.toJSONString(list));
                // The printed sections come from the stored settings, not from the local flags.
                mReceiveTipsSettingResponse = SPUtil.getReceiveTips();
                if (mReceiveTipsSettingResponse != null) {
                    request.put("print_daily_content", mReceiveTipsSettingResponse.getPrint_daily_content());
                }
                request.put("token", SPUtil.getToken());
                // The callback closes the screen whether printing succeeded or failed.
                WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printDaily", request, new WifiPrintBackListener() {
                    @Override
                    public void onBack(BaseObj<Object> objBaseObj) {
                        if (objBaseObj.getCode() > 0) {
                            ToastUtils.showTipsSuccess(getString(R.string.print_success));
                            finish();
                        } else {
                            ToastUtils.showTipsFail(objBaseObj.getMsg());
                            finish();
                        }
                    }
                });
            }else{
                // If the built-in printer is not connected, the screen closes without printing;
                // the settlement is already recorded by the server.
                if (!AidlUtil.getInstance().isConnect()) {
                    ToastUtils.showTipsWarning(getString(R.string.no_dial_model));
                    finish();
                    return;
                }
                // Simple and full reports can both print, the simple one first; level 2 prints the
                // full report with detail.
                if (checkTypeSimple > 0) {
                    AidlUtil.getInstance().printSaleShiftReportSimple(cashDailyReportResponse);//简单模式
                }
                if (checkTypeAll == 2) {//明明细
                    AidlUtil.getInstance().printSaleShiftReportAll(cashDailyReportResponse);
                } else if (checkTypeAll == 1) {//只打印明细
                    AidlUtil.getInstance().printSaleShiftReport(cashDailyReportResponse);
                }
                // Finishes right after the print calls, without waiting for any print result.
                finish();
            }
        }
    }
}
