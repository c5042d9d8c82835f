/*
 * Connects GivingDishActivity's annotated fields to views found under a source view, and routes
 * clicks on the give-dish button to onViewClicked. The constructor does every lookup and fails if
 * a required view is missing or has the wrong type. unbind reverses this by nulling each field and
 * detaching the click listener, and it can run only once.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomAmountView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GivingDishActivity_ViewBinding<T extends com.alvolio.waiter.activity.order.ordering.GivingDishActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so that unbind can remove its listener.
   */
  private View view2131230843;

  @UiThread
  public GivingDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDish = Utils.findRequiredViewAsType(source, R.id.item_dish, "field 'itemDish'", TextView.class);
    target.itemEleBtn = Utils.findRequiredViewAsType(source, R.id.item_ele_btn, "field 'itemEleBtn'", CustomAmountView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    // Looked up once as a plain View, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_giving_dish, "field 'btnGivingDish' and method 'onViewClicked'");
    target.btnGivingDish = Utils.castView(view, R.id.btn_giving_dish, "field 'btnGivingDish'", QMUIRoundButton.class);
    view2131230843 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked applies its own 800
    // ms check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTitle = null;
    target.itemDish = null;
    target.itemEleBtn = null;
    target.mTagFlowLayout = null;
    target.itemLayout = null;
    target.btnGivingDish = null;

    // Removing the listener drops its hidden reference to target, so the activity is no longer
    // held after unbinding.
    view2131230843.setOnClickListener(null);
    view2131230843 = null;

    this.target = null;
  }
}
