/*
 * Shows the current department's expected drawer balance and opens the settlement and history
 * screens. initView puts a placeholder balance on screen and requests the real one. The answer
 * replaces both the shown text and curentBalance, and the settlement button hands that value on as
 * it stands at the moment of the tap. onEvent re-runs the same request on event 10015, so the
 * field shows the last balance the server returned.
 */
package com.alvolio.waiter.activity.cashreceive;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CashDailyReportResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 出纳及日进: the cash drawer's balance of the running business day, with the way to settle it
 * (SettlementActivity, handed the balance) and to the history of daily takings. A settlement
 * posts event 10015, which reloads the balance.
 */
@Route(path = RouterURLS.ACTIVITY_CASH_AND_DAY_RECEIVE)
public class CashAndDayReceiveActivity extends BaseVcActivity implements View.OnClickListener {

    private TextView itemBalance;
    /**
     * The expected drawer balance, as text, passed on to the settlement screen.
     */
    private String curentBalance = "0.00";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_and_day_receive;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        QMUITopBarLayout mTopBar = findViewById(R.id.mTopBar);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.cash_and_day_receive));
    }

    @Override
    protected void initView() {
        regEvent = true;
        itemBalance = findViewById(R.id.item_balance);
        findViewById(R.id.item_settlement).setOnClickListener(this);
        findViewById(R.id.item_day_receive_history).setOnClickListener(this);
        // Shows "0.00" until getCashBalance answers; if the request fails, this value stays and is
        // also what the settlement screen receives.
        itemBalance.setText(curentBalance);
        getCashBalance();
    }

    @Override
    protected void onEvent(BaseEventbusBean s) {
        super.onEvent(s);
        //结算后刷新
        if (10015 == s.getType()) {
            getCashBalance();
        }
    }

    @Override
    public void onClick(View view) {
        // A second tap that ClickUtil counts as a double click is ignored, so one tap cannot open
        // the settlement or history screen twice.
        if (ClickUtil.getInstance().isDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_settlement:
                // The balance travels as the same formatted text that is on screen, not as a
                // number.
                ARouter.getInstance().build(RouterURLS.ACTIVITY_SETTLEMENT)
                        .withString(IntentKV.K_CURENT_BALANCE, curentBalance)
                        .navigation();
                break;
            case R.id.item_day_receive_history:
                ARouter.getInstance().build(RouterURLS.ACTIVITY_DAY_RECEIVE_HISTORY).navigation();
                break;
        }
    }

    /**
     * The running day's cash report; its drawer_balance is the balance shown.
     */
    private void getCashBalance() {
        Map<String, Object> request = new HashMap<>();
        // With no current department stored, the request carries only the token.
        if (SPUtil.getCurentDept() != null) {
            request.put("dep_id", SPUtil.getCurentDept().getDep_ID());
        }
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getCashBalance", new BaseVpObserver<BaseObj<CashDailyReportResponse>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<CashDailyReportResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                // Any code of 1 or more counts as success here; a success with no data leaves the
                // previous balance in place.
                if (obj.getCode() >= 1) {
                    if (obj.getData() != null) {
                        curentBalance = StringUtils.formatMoneyNoPre(obj.getData().getDrawer_balance());
                        if (itemBalance != null) {
                            itemBalance.setText(curentBalance);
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
                // Under the Rx observer contract onError and onComplete never both run, so
                // onComplete is called here to hide the HUD shown in onStart.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }
}
