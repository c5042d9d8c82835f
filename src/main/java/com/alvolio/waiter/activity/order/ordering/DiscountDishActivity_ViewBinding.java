/*
 * Connects a DiscountDishActivity to its layout when ButterKnife.bind runs on that activity. Its
 * constructor looks up the thirteen annotated views by id, casts them into the activity's fields,
 * and points the two mode checkboxes, the confirm button and the help icon at the activity's
 * onViewClicked. unbind nulls every one of those fields, detaches the four click listeners and
 * then clears the target, so it may run only once.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomShopButton;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

/**
 * Keeps the target and its four clickable views so that their listeners can still be removed after
 * the target's fields are cleared.
 */
public class DiscountDishActivity_ViewBinding<T extends DiscountDishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.btnSure because unbind nulls that field before it detaches the
   * listener.
   */
  private View viewBtnSure;

  private View viewItemCheckZhekou;

  private View viewItemCheckZhijian;

  private View viewItemQuestionTips;

  @UiThread
  public DiscountDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at once with a message naming the field, so
    // the layout and these field types must stay in step.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDish = Utils.findRequiredViewAsType(source, R.id.item_dish, "field 'itemDish'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemSourcePrice = Utils.findRequiredViewAsType(source, R.id.item_source_price, "field 'itemSourcePrice'", TextView.class);
    target.itemEleBtn = Utils.findRequiredViewAsType(source, R.id.item_ele_btn, "field 'itemEleBtn'", CustomShopButton.class);
    // One lookup supplies both the checkbox field and the view that gets the click listener.
    view = Utils.findRequiredView(source, R.id.item_check_zhekou, "field 'itemCheckZhekou' and method 'onViewClicked'");
    target.itemCheckZhekou = Utils.castView(view, R.id.item_check_zhekou, "field 'itemCheckZhekou'", CheckBox.class);
    viewItemCheckZhekou = view;
    // The debouncing listener drops a click that arrives before the previous one was handled, and
    // the activity adds its own double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The input fields get no click listener here. Their text watchers are attached separately by
    // the activity.
    target.etRate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'etRate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_check_zhijian, "field 'itemCheckZhijian' and method 'onViewClicked'");
    target.itemCheckZhijian = Utils.castView(view, R.id.item_check_zhijian, "field 'itemCheckZhijian'", CheckBox.class);
    viewItemCheckZhijian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", InputFromEndDecimalEditText.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_question_tips, "field 'itemQuestionTips' and method 'onViewClicked'");
    target.itemQuestionTips = Utils.castView(view, R.id.item_question_tips, "field 'itemQuestionTips'", ImageView.class);
    viewItemQuestionTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing with a
    // null pointer.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTitle = null;
    target.itemDish = null;
    target.itemPrice = null;
    target.itemSourcePrice = null;
    target.itemEleBtn = null;
    target.itemCheckZhekou = null;
    target.etRate = null;
    target.itemCheckZhijian = null;
    target.etDiscount = null;
    target.itemLayout = null;
    target.btnSure = null;
    target.itemQuestionTips = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    viewItemCheckZhekou.setOnClickListener(null);
    viewItemCheckZhekou = null;
    viewItemCheckZhijian.setOnClickListener(null);
    viewItemCheckZhijian = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewItemQuestionTips.setOnClickListener(null);
    viewItemQuestionTips = null;

    // Clearing target last is what lets the guard above detect a repeated call.
    this.target = null;
  }
}
