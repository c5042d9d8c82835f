/*
 * Confirms a cash refund for a completed order and submits it to the server. initTitle reads the
 * order detail, refund amount, reason text and reason id from the intent. initView then fills the
 * amount and reason fields and labels the cash-drawer button by the current box connection.
 * Tapping confirm runs save, which posts the refund through ApiService.backMoney while the HUD is
 * shown. On success it hands a BackMoneySuccessBean to BackMoneySuccessActivity and finishes,
 * while bus events of type -10014 keep the drawer button label in step as long as the screen is
 * open.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BackMoneySuccessBean;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.CompleteOrderDetailResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 现金退款页面，入参： 1.订单详情对象，2.退款原因，3.退款金额，4,退款原因Id
 * </pre>
 */
@Route(path = "/cash/back/money/activity")
public class CashBackMoneyActivity extends BaseVcActivity {

  @BindView(R.id.qmui_topbar)
  QMUITopBarLayout mTopBar; // 标题

  @BindView(R.id.item_total_price)
  InputFromEndDecimalEditText itemTotalPrice; // 退款金额

  @BindView(R.id.item_back_money_reason)
  TextView itemBackMoneyReason; // 退款原因

  @BindView(R.id.open_cash_drawer)
  QMUIRoundButton openCashDrawer; // 打开钱箱

  @BindView(R.id.item_go_home)
  TextView itemGoHome; // 返回首页

  @BindView(R.id.btn_sure)
  QMUIRoundButton btnSure; // 确定

  /**
   * Order being refunded; read in initTitle and used by initData, save and goToBackMoneySuccess.
   */
  private CompleteOrderDetailResponse mCompleteOrderDetailResponse = null;

  /**
   * Original bill total passed to the success screen; stays 0f when no order was passed in.
   */
  private float totalMoney = 0f;

  /**
   * These defaults are replaced in initTitle, where an absent string extra yields null and an
   * absent reason id leaves -1.
   */
  private String amount = "0.00";
  private String reason = "";
  private int reasonId = -1;


  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * 设置标题
   */
  @Override
  protected void initTitle() {
    Intent intent = getIntent();
    mCompleteOrderDetailResponse = (CompleteOrderDetailResponse) intent.getSerializableExtra("K_OEDER_DETAIL");

    amount = intent.getStringExtra("K_CURENT_BACK_MONEY_AMOUNT");
    reason = intent.getStringExtra("K_CURENT_BACK_MONEY_REASON");
    reasonId = intent.getIntExtra("K_CURENT_BACK_MONEY_REASON_ID", -1);

    mTopBar.addLeftBackImageButton().setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            doOnBackPressed();
          }
        });

    mTopBar.setTitle(this.getString(R.string.cash_back_money));
  }


  @Override
  protected void onEvent(BaseEventbusBean eventbusBean) {
    if(-10014 == eventbusBean.getType()) {
      // The payload is cast and unboxed as a Boolean, so a null payload or another object type for
      // this event would throw.
      setBloothBoxStatus((boolean)eventbusBean.getObj());
    }
  }


  /**
   * 初始化控件
   */
  @Override
  protected void initView() {
    regEvent = true;
    initBlooth = true;
    initData();

    // Sets the initial drawer label from the current connection state; later changes arrive
    // through onEvent.
    setBloothBoxStatus();

  }

  private void initData() {

    if (mCompleteOrderDetailResponse != null) {
      totalMoney = mCompleteOrderDetailResponse.getTotal_price();
    }

    // add + ¥
    itemTotalPrice.setText(StringUtils.formatMoney(StringUtils.getStringText(amount)));
    itemBackMoneyReason.setText(StringUtils.getStringText(reason));
  }

  /**
   * Queries ViewShowUtils for the live connection and delegates, so the initial label and the
   * event-driven label come from the same code.
   */
  private void setBloothBoxStatus() {
    setBloothBoxStatus(ViewShowUtils.hasConnectBloothBox());
  }

  /**
   * 改变蓝牙盒子的状态显示不同的按钮样式
   */
  private void setBloothBoxStatus(boolean on) {
    if(on) {
      openCashDrawer.setText(getString(R.string.open_bluth_box));
    } else {
      openCashDrawer.setText(getString(R.string.contact_bluth_box));
    }
  }


  @Override
  protected String getCurentPageName() {
    return null;
  }

  /**
   * 设置布局文件
   *
   * @return 返回布局文件ID
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_cash_back_money;
  }

  /**
   * 视图创建完毕
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * 提交现金退款
   */
  private void save() {
    // Returns without sending when mActivity is null; otherwise the request is built from the
    // fields set in initTitle.
    if (mActivity == null) return;

    String refund_reason = reason;

    // The refund amount is sent as a float parsed from the amount string, not as the displayed
    // text.
    float refund_price = StringUtils.formatMoneyFloat(amount);
    Map<String, Object> request = new HashMap<>();
    request.put("dept_id", mCompleteOrderDetailResponse.getDep_id());
    request.put("order_id", mCompleteOrderDetailResponse.getOrder_id_show());
    request.put("refund_price", refund_price);

    // Concatenation turns the id into a string, so an absent id is sent as "-1".
    request.put("refund_id", reasonId + "");
    request.put("refund_reason", refund_reason);
    request.put("refund_type", 28); // 现金退单
    request.put("return_dish", mCompleteOrderDetailResponse.getBackDishData());

    // is_give_dish depends on the reason id: 30 sends "2", 31 sends "3" and any other id an empty
    // string, while unusual_refund is "1" only for id 32. For example, reason id 31 yields
    // is_give_dish "3" and unusual_refund "0".
    if (reasonId == 30) {
      request.put("is_give_dish", "2");
    } else if (reasonId == 31) {
      request.put("is_give_dish", "3");
    } else {
      request.put("is_give_dish", "");
    }
    if (reasonId == 32) {
      request.put("unusual_refund", "1");
    } else {
      request.put("unusual_refund", "0");
    }

    request.put("token", SPUtil.getToken());

    HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
      @Override
      public Observable<BaseObj<Object>> selectM(ApiService apiService) {
        return apiService.backMoney(request);
      }
    }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {

      @Override
      protected void onStart() {
        super.onStart();
        CashBackMoneyActivity.this.showHUD();
      }

      @Override
      public void onNextSuccess(BaseObj<Object> result) {
        L.d("成功返回数据" + result.getData());
        // A code of 1 or more is a success: an event of type 10014 is posted and the success
        // screen opened. Otherwise the server message is shown and this screen stays open.
        if (result.getCode() >= 1) {
          EventBus.getDefault().post(new BaseEventbusBean(10014, ""));
          goToBackMoneySuccess();
        } else {
          ToastUtils.showTipsFail(CashBackMoneyActivity.this.mActivity, result.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        L.e(CashBackMoneyActivity.this.TAG, e.toString());
        ToastUtils.showTimeOut(CashBackMoneyActivity.this.mActivity);
        // RxJava does not call onComplete after onError, so it is called here so that the HUD is
        // hidden on failure too.
        onComplete();
      }

      @Override
      public void onComplete() {
        CashBackMoneyActivity.this.hideHUD();
      }
    });
  }

  private void goToBackMoneySuccess() {
    // Posts type -10000 with BackMoneyActivity's simple class name as payload before opening the
    // result screen.
    EventBus.getDefault().post(new BaseEventbusBean(-10000, BackMoneyActivity.class.getSimpleName()));

    String backType = getString(R.string.bill_Cash);
    // The original total comes from totalMoney and the refunded amount from the intent's amount
    // string, with the cash label as refund type.
    BackMoneySuccessBean backMoneySuccessBean = new BackMoneySuccessBean(StringUtils.formatMoneyNoPreWithRegx(totalMoney), StringUtils.formatMoneyNoPreWithRegx(amount), backType, reason);
    backMoneySuccessBean.setBackTime(TimeUtils.parsePrintTimeNow()); // 现在
    backMoneySuccessBean.setBackPerson(AidlUtil.getWaiterName());
    // Order id, store name, store id and order time are filled only when an order was passed; the
    // store id is what the success screen's Wi-Fi print request sends as dep_id.
    if (mCompleteOrderDetailResponse != null) {
      backMoneySuccessBean.setOrderId(StringUtils.getStringText(mCompleteOrderDetailResponse.getOrder_id_show()));
      backMoneySuccessBean.setDeptName(StringUtils.getStringText(mCompleteOrderDetailResponse.getDep_name()));
      backMoneySuccessBean.setDepId(mCompleteOrderDetailResponse.getDep_id());
      backMoneySuccessBean.setOrderTime(TimeUtils.parsePrintTime(StringUtils.getStringText(mCompleteOrderDetailResponse.getCreate_time())));
    }
    // The route and extra key must match BackMoneySuccessActivity's @Route path and the key its
    // initTitle reads; finish then removes this screen from the back stack.
    ARouter.getInstance().build("/success/money/back/activity")
        .withSerializable("K_CURENT_BACK_MONEY_SUCCESS", backMoneySuccessBean).navigation();
    finish();
  }

  @OnClick({R.id.btn_sure, R.id.item_go_home, R.id.open_cash_drawer})
  public void onViewClicked(View view) {
    // Repeat taps on the same view id inside the 800 ms window reported by ClickUtils return here,
    // which keeps a double tap on confirm from calling save twice.
    if(ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_sure:
        save();
        break;
      case R.id.item_go_home:
        RouterCenter.finishiAllToMainActivity(mActivity);
        break;
      case R.id.open_cash_drawer:
        // Opens the drawer when a box is connected; otherwise calls getBlueTooth(true), which
        // matches the connect label set by setBloothBoxStatus.
        if (ViewShowUtils.hasConnectBloothBox()) {
          openCashDrawer();
        } else {
          getBlueTooth(true);
        }
        break;
    }
  }
}
