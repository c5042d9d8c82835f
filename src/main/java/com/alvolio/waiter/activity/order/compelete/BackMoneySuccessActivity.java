/*
 * Shows the result of a completed refund and lets staff print a receipt or close the screen.
 * initTitle reads a BackMoneySuccessBean from the launching intent, and initView copies its
 * amounts, type, reason, time and person into the text views. Filling the fields and printing are
 * both skipped when no bean was passed. The left button sends the bean to a printer, either over
 * Wi-Fi as a JSON request or through AidlUtil, depending on a saved print setting; the right
 * button posts an event and finishes. A repeat tap on either button within 800 ms is ignored.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.bean.BackMoneySuccessBean;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.WifiPrintBackListener;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.print.utils.WifiPrintUtil;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import dev.utils.app.ClickUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 退款成功页面
 * </pre>
 */
@Route(path = "/success/money/back/activity")
public class BackMoneySuccessActivity extends BaseVcActivity {

  @BindView(R.id.qmui_topbar)
  QMUITopBarLayout mTopBar; // 标题

  @BindView(R.id.item_total_amount)
  TextView itemTotalAmount; // 原账单金额

  @BindView(R.id.item_back_money_amount)
  TextView itemBackMoneyAmount; // 退款账单金额

  @BindView(R.id.item_back_money_type)
  TextView itemBackMoneyType; // 退款方式

  @BindView(R.id.item_back_money_reason)
  TextView itemBackMoneyReason; // 退款原因

  @BindView(R.id.item_back_money_time)
  TextView itemBackMoneyTime; // 退款时间

  @BindView(R.id.item_back_money_person)
  TextView itemBackMoneyPerson; // 退款人员

  @BindView(R.id.item_btn_left)
  TextView itemBtnLeft; // 打印小票

  @BindView(R.id.item_btn_right)
  TextView itemBtnRight; // 完成关闭页面

  @BindView(R.id.ll_bottom_title_menu)                    // 底部导航栏
  LinearLayout llBottomTitleMenu;

  /**
   * Set from the intent in initTitle and read by initData and the print branch; stays null when
   * the extra is absent.
   */
  private BackMoneySuccessBean mBackMoneySuccessBean = null;

  /**
   * 设置标题
   */
  @Override
  protected void initTitle() {
    Intent intent = getIntent();
    // The key must match the one used when navigating here, as CashBackMoneyActivity does with
    // withSerializable.
    mBackMoneySuccessBean = (BackMoneySuccessBean) intent.getSerializableExtra("K_CURENT_BACK_MONEY_SUCCESS");


    mTopBar.addLeftBackImageButton().setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            doOnBackPressed();
          }
        });

    mTopBar.setTitle(this.getString(R.string.back_money_success));
  }


  /**
   * 初始化控件
   */
  @Override
  protected void initView() {

    // initData reads mBackMoneySuccessBean, so initTitle has to have run before this for anything
    // to be shown.
    initData();
  }

  private void initData() {
    if (mBackMoneySuccessBean != null) {
      itemTotalAmount.setText(StringUtils.formatMoneyNoPreWithRegx(mBackMoneySuccessBean.getTotalAmount()));
      itemBackMoneyAmount.setText(StringUtils.formatMoneyNoPreWithRegx(mBackMoneySuccessBean.getBackAmount()));
      itemBackMoneyType.setText(StringUtils.getStringText(mBackMoneySuccessBean.getBackType()));
      itemBackMoneyReason.setText(StringUtils.getStringText(mBackMoneySuccessBean.getBackReason()));
      itemBackMoneyTime.setText(StringUtils.getStringText(mBackMoneySuccessBean.getBackTime()));
      itemBackMoneyPerson.setText(StringUtils.getStringText(mBackMoneySuccessBean.getBackPerson()));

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
    return R.layout.activity_back_money_success;
  }

  /**
   * 视图创建完毕
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }


  @OnClick({R.id.item_btn_left, R.id.item_btn_right})
  public void onViewClicked(View view) {
    // Returns early when ClickUtils reports another tap on the same view id inside the 800 ms
    // window, so a quick repeat tap does not start a second print or a second finish.
    if(ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
      return;
    }
    switch (view.getId()) {
      case R.id.item_btn_left:
        if (mBackMoneySuccessBean != null) {
          // Print setting 5 selects the Wi-Fi path; otherwise the bean is printed through
          // AidlUtil. The Wi-Fi request carries the bean's store id, the whole bean serialized by
          // fastjson, and the session token.
          if (SPUtil.getPrintSetting(5)) {
            Map<String, Object> request = new HashMap<>();
            request.put("dep_id", mBackMoneySuccessBean.getDepId());
            request.put("data", JSON.toJSONString(mBackMoneySuccessBean));
            request.put("token", SPUtil.getToken());
            WifiPrintUtil.getInstance().printWifiOrder(mActivity, "printWifiRefound", request, new WifiPrintBackListener() {
              @Override
              public void onBack(BaseObj<Object> success) {
                // A result code above zero counts as printed; zero or a negative code shows the
                // returned message as a failure.
                if (success.getCode() > 0) {
                  ToastUtils.showTipsSuccess(getString(R.string.print_success));
                } else {
                  ToastUtils.showTipsFail(success.getMsg());
                }
              }
            });
          } else {
            AidlUtil.getInstance().printBackMoney(mBackMoneySuccessBean);
          }


        }
        break;
      case R.id.item_btn_right:
        goToOrderDetail();
        break;
      default:
        break;
    }
  }


  private void goToOrderDetail() {
    // Posts an event of type 10018 with an empty payload for other subscribers before closing this
    // screen.
    EventBus.getDefault().post(new BaseEventbusBean(10018, ""));
    finish();
  }

}
