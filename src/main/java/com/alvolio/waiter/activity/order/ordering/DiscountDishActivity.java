/*
 * Lets the user apply either a percentage or a fixed-amount discount to one dish, preview the new
 * price, and send the result to the server under "discountDish". The dish comes from the intent
 * extra read in initTitle, and initView then computes its base price with getSourcePrice, sets up
 * the quantity stepper and selects percentage mode. Every edit in the active field disables the
 * confirm button and reschedules a handler message 800 ms later. When that message arrives,
 * resetPrice parses both fields into rate and dsPrice, updates the preview and re-enables the
 * button. discountDish checks those two values, posts them and, on success, broadcasts event 10010
 * and closes the screen.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomShopButtonListener;
import com.alvolio.waiter.interfaces.InputFromEndDecimalTextChangeListener;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.DishBean;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.DishFormatUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜品折扣
 */
@Route(path = "/discount/dish/activity")
public class DiscountDishActivity extends BaseVcActivity {


  @BindView(R.id.top_bar)
  QMUITopBarLayout mTopBar;
  @BindView(R.id.item_title)
  TextView itemTitle;
  @BindView(R.id.item_dish)
  TextView itemDish;
  @BindView(R.id.item_price)
  TextView itemPrice;
  @BindView(R.id.item_source_price)
  TextView itemSourcePrice;
  @BindView(R.id.item_ele_btn)
  CustomShopButton itemEleBtn;
  @BindView(R.id.item_check_zhekou)
  CheckBox itemCheckZhekou;
  @BindView(R.id.et_rate)
  EditText etRate;
  @BindView(R.id.item_check_zhijian)
  CheckBox itemCheckZhijian;
  @BindView(R.id.et_discount)
  InputFromEndDecimalEditText etDiscount;
  @BindView(R.id.item_layout)
  QMUILinearLayout itemLayout;
  @BindView(R.id.btn_sure)
  QMUIRoundButton btnSure;
  @BindView(R.id.item_question_tips)
  ImageView itemQuestionTips;

  /**
   * Stays null if the intent has no dish, and in that case initView skips all dish setup.
   */
  private DishBean mCurentDish = null;
  /**
   * Base price including any box fee, as computed by getSourcePrice. It is both the starting point
   * of the preview and the upper limit for a fixed amount.
   */
  private float sourcePrice = 0;  //菜品最原始价格
  /**
   * Chooses which input is enabled, which watcher reacts, and which of rate or dsPrice is sent.
   */
  private int discountType = 0; //0./折扣  1.直减
  /**
   * Fraction removed from the price, or -1 when the percentage field is empty, which discountDish
   * rejects in percentage mode.
   */
  float rate = -1;
  /**
   * Fixed amount to subtract. 0 means nothing was entered, which discountDish rejects in amount
   * mode.
   */
  float dsPrice = 0;
  /**
   * 价格刷新通知
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case -1:
        case 0:
          resetPrice();
          break;
      }
    }
  };

  @Override
  protected int getLayoutId() {
    return R.layout.activity_discount_dish;
  }

  @Override
  protected String getCurentPageName() {
    return null;
  }

  @Override
  protected void initTitle() {
    mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doOnBackPressed();
      }
    });
    mTopBar.setTitle(getString(R.string.btn_discount_dish));
    // Read here so the dish is already set when initView runs.
    mCurentDish = (DishBean) getIntent().getSerializableExtra("K_CURENT_DISH");

  }

  @Override
  protected void initView() {
    itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08f);
    initListener();

    if (mCurentDish != null) {
      int least_number = mCurentDish.getLeast_number();
      itemDish.setText(StringUtils.getStringText(mCurentDish.getDish_name()));
      itemEleBtn.setMaxCount(mCurentDish.getDish_num());
      sourcePrice = getSourcePrice(mCurentDish);
      // The strike-through flag is added and applied to the original-price text, so that text
      // shows crossed out next to the discounted price.
      int i = itemPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG; //设置中间横线
      itemSourcePrice.setText(StringUtils.formatMoneyNoPre(sourcePrice));
      itemSourcePrice.setPaintFlags(i);
      // Stays hidden until resetPrice finds a price below the base price.
      itemSourcePrice.setVisibility(View.GONE);
      // The minimum quantity is least_number when it lies between 1 and the ordered count,
      // otherwise 1. With least_number 3 and dish_num 5 the stepper starts and stops at 3; with
      // least_number 6 it uses 1.
      if (least_number > 0 && least_number <= mCurentDish.getDish_num()) {
        itemEleBtn.setCount(least_number);
        itemEleBtn.setMinCount(least_number);
      } else {
        itemEleBtn.setCount(1);
        itemEleBtn.setMinCount(1);
      }
      itemEleBtn.setCustomShopButtonListener(new CustomShopButtonListener() {

        @Override
        public void onClickAdd() {
          itemEleBtn.addSucess();
        }

        @Override
        public void onClickDel() {
          // Lowering from 1 is ignored here, whatever minimum was set.
          if (itemEleBtn.getCount() == 1) {
            return;
          }
          itemEleBtn.delSucess();
        }
      });
      // Starts in percentage mode, which also clears both fields.
      setDisCountType(0);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mHandler != null) {
      // Drops pending price messages so resetPrice does not run after the screen is gone.
      mHandler.removeCallbacksAndMessages(null);
    }
  }

  private void resetPrice() {
    // Skips the update if the views have already been unbound.
    if (mHandler == null || etRate == null || etDiscount == null) {
      return;
    }
    String sRate = etRate.getText().toString().trim();
    String sDis = etDiscount.getText().toString().trim();
    // Resets both values before parsing, so an empty field leaves -1 or 0 for discountDish to
    // reject.
    rate = -1;
    dsPrice = 0;
    if (StringUtils.isNotEmpty(sRate)) {
      float v = Float.valueOf(sRate);
      // Entries above 100 are capped, so the fraction falls between 0 and 1. For example, 15 gives
      // about 0.15 and 150 gives 1.
      float tempRate = v > 100 ? 100 : v;
      rate = StringUtils.formatMoneyFloat(String.valueOf(tempRate / 100));
    }
    if (StringUtils.isNotEmpty(sDis)) {
      dsPrice = StringUtils.formatMoneyFloat(StringUtils.formatMoneyNoPre(sDis));
    }
    float newPrice = sourcePrice;
    if (this.discountType == 0) {
      //折扣
      if (rate >= 0) {
        // The entered percentage is the amount taken off. A 20.00 dish with rate 0.15 previews
        // 17.00.
        newPrice = sourcePrice * (1 - rate);
      }
      newPrice = Float.valueOf(StringUtils.formatMoneyNoPre(newPrice));
    } else {
      //直减
      newPrice = sourcePrice - dsPrice;
      // An amount larger than the price clamps the preview to 0. For example, 20.00 minus 25.00
      // shows 0.
      if (newPrice < 0) {
        newPrice = 0;
      }
      newPrice = Float.valueOf(StringUtils.formatMoneyNoPre(newPrice));
    }
    itemPrice.setText(StringUtils.formatMoneyNoPre(newPrice));
    itemSourcePrice.setVisibility(newPrice < sourcePrice ? View.VISIBLE : View.GONE);
    // The button comes back on only after rate and dsPrice match the current text.
    btnSure.setEnabled(true);

  }

  private void initListener() {
    etRate.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke cancels the pending recalculation and locks confirm, so discountDish
        // cannot read values that are out of date.
        if (discountType == 0) {
          mHandler.removeMessages(0);
          btnSure.setEnabled(false);
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
        String content = s.toString();
        if (discountType == 0) {
          // Values above 100 are rewritten to "100" with the cursor at the end. That setText runs
          // this watcher again, which then schedules the recalculation, so returning here avoids
          // scheduling it twice.
          if (StringUtils.isNotEmpty(content) && Float.valueOf(content) > 100) {
            etRate.setText("100");
            etRate.setSelection(3);
            return;
          }
          mHandler.sendEmptyMessageDelayed(0, 800);
        }

      }
    });
    etDiscount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (discountType == 1) {
          mHandler.removeMessages(-1);
          btnSure.setEnabled(false);
        }

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (discountType == 1) {
          // Only the amount field's own mode schedules its recalculation. Clearing the inactive
          // field in setDisCountType therefore does nothing here.
          mHandler.sendEmptyMessageDelayed(-1, 800);
        }
      }
    });
    etDiscount.setInputFromEndDecimalTextChangeListener(new InputFromEndDecimalTextChangeListener() {
      @Override
      public void afterTextChange(float inputPrice) {
        // An amount above the base price is replaced with the base price, which triggers the
        // watchers again.
        if (inputPrice > sourcePrice) {
          etDiscount.setText(StringUtils.formatMoneyNoPre(sourcePrice));
        }

      }
    });
  }

  private void setDisCountType(int i) {
    // The mode is set before the fields are cleared, so the watchers fired by setText("") act on
    // the new mode and lock confirm until the next recalculation.
    this.discountType = i;
    switch (this.discountType) {
      case 0:
        // Both boxes are set explicitly, so the clicked box ends up checked even if the tap had
        // just toggled it off.
        itemCheckZhekou.setChecked(true);
        itemCheckZhijian.setChecked(false);

        etRate.setEnabled(true);
        etDiscount.setEnabled(false);
        etRate.setText("");
        etDiscount.setText("");
        break;
      case 1:
        itemCheckZhekou.setChecked(false);
        itemCheckZhijian.setChecked(true);

        etRate.setEnabled(false);
        etDiscount.setEnabled(true);
        etRate.setText("");
        etDiscount.setText("");
        break;
    }
  }

  /**
   * Adds the dish taste price to the additional price only when it is positive. That total is used
   * only as an input to the box-fee calculation and is not added to the result directly.
   */
  private float getSourcePrice(DishBean mCurentDish) {
    float taste_price = mCurentDish.getAdditional_price();
    float dish_taste_price = mCurentDish.getDish_taste_price();
    if (dish_taste_price > 0) {
      taste_price = taste_price + dish_taste_price;
    }
    String weight_spec = StringUtils.getStringText(mCurentDish.getWeight_spec());
    String spec_detail = StringUtils.getStringText(mCurentDish.getSpec_detail());
    float originPrice = 0;
    // Weight spec "1" and any other value without a usable spec list use the original price. Spec
    // "2" with spec_detail uses the first spec's price instead.
    if (weight_spec.equals("1")) {
      //计重
      originPrice = mCurentDish.getOriginal_price();
    } else if (weight_spec.equals("2") && StringUtils.isNotEmpty(spec_detail)) {
      //多规格
      List<SpecailBean> specailList = JSON.parseArray(spec_detail, SpecailBean.class);
      // An empty spec list leaves the base at 0.
      if (specailList.size() > 0) {
        originPrice = specailList.get(0).getSpec_price();
      }
    } else {
      originPrice = mCurentDish.getOriginal_price();
    }
    float mPrice = originPrice;

    float box_fee = DishFormatUtils.getBoxAddtionalPrice(mCurentDish, taste_price);
    // Only a positive box fee is added. For example, a 12.00 first spec plus a 1.00 fee gives
    // 13.00.
    if (box_fee > 0) {
      mPrice = mPrice + box_fee;
    }
    return mPrice;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the @BindView fields and hooks up the @OnClick handlers.
    ButterKnife.bind(this);

  }

  //菜品折扣
  private void discountDish() {
    // Relies on resetPrice having run, since confirm stays disabled while an edit is pending.
    if (this.discountType == 0 && rate < 0) {
      ToastUtils.showTipsWarning(getString(R.string.please_input_dish_discount));
      return;
    }
    if (this.discountType == 1) {
      if (dsPrice == 0) {
        ToastUtils.showTipsWarning(getString(R.string.please_input_dish_zhijian));
        return;
      } else if (dsPrice > sourcePrice) {
        ToastUtils.showTipsWarning(String.format(getString(R.string.please_sure_dish_zhijian), StringUtils.formatMoneyNoPre(sourcePrice)));
        return;
      }
    }
    Map<String, Object> params = new HashMap<>();
    params.put("table_id", SPUtil.getCurentTabble().getTable_id());
    params.put("dish_num", itemEleBtn.getCount());
    params.put("dish_id_str", mCurentDish.getCartKey());
    params.put("discount_type", this.discountType); //discount_type 0/"折扣"  1."直减"
    // Sends the fraction in percentage mode and the amount in amount mode.
    params.put("discount_set", this.discountType == 0 ? rate : dsPrice);
    params.put("flag", "set");
    // The queue number is sent only when the current table is the one stored as the virtual table.
    if (SPUtil.getCurentTabble().getTable_id() == SPUtil.getCurentXuNiTabble()) {
      params.put("queue_num", MainApplication.getQueue_num());
    }
    params.put("token", SPUtil.getToken());
    HttpUtil.sendRequest(params, "discountDish", new BaseVpObserver<BaseObj<Object>>() {
      @Override
      public void onNextSuccess(BaseObj<Object> baseObj) {
        // A positive code means success, and anything else shows the server message.
        if (baseObj.getCode() > 0) {

          ToastUtils.showTipsSuccess(mActivity, getString(R.string.discount_dish_success));
          // Event 10010 with an empty payload lets other screens refresh before this one closes.
          EventBus.getDefault().post(new BaseEventbusBean<Object>(10010, ""));
          finish();
        } else {
          ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        L.e(TAG, e.toString());
        // onComplete is empty, so this call has no effect beyond consistency.
        onComplete();
        ToastUtils.showTimeOut(mActivity);
      }

      @Override
      public void onComplete() {

      }
    });
  }

  @OnClick({R.id.btn_sure, R.id.item_check_zhekou, R.id.item_check_zhijian, R.id.item_question_tips})
  public void onViewClicked(View view) {
    // Repeated taps on the same view are ignored in addition to the debounce in the binding.
    if (ClickUtil.getInstance().isDoubleClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_sure:
        discountDish();
        break;
      case R.id.item_check_zhekou:
        setDisCountType(0);
        break;
      case R.id.item_check_zhijian:
        setDisCountType(1);
        break;
      case R.id.item_question_tips:
        // The help text pops up anchored to the tip icon.
        showTipsPopuWindow(mActivity.getString(R.string.discount_rate_tips), view);
        break;
    }
  }
}
