/*
 * Connects AddTempDishActivity's view fields to the views under a given root by id, routes confirm
 * clicks to onViewClicked, and unbind clears all of it again.
 */
package com.alvolio.waiter.activity.order.tempdish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomAmountView;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;

public class AddTempDishActivity_ViewBinding<T extends AddTempDishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View sureView;

  @UiThread
  public AddTempDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemDishName = Utils.findRequiredViewAsType(source, R.id.item_dish_name, "field 'itemDishName'", ItemSelectedAndEditView.class);
    target.itemDishGroup = Utils.findRequiredViewAsType(source, R.id.item_dish_group, "field 'itemDishGroup'", ItemSelectedAndEditView.class);
    target.itemDishPrice = Utils.findRequiredViewAsType(source, R.id.item_dish_price, "field 'itemDishPrice'", ItemSelectedAndInputDecimalView.class);
    target.itemDishUnit = Utils.findRequiredViewAsType(source, R.id.item_dish_unit, "field 'itemDishUnit'", ItemSelectedAndEditView.class);
    target.itemPrintHou = Utils.findRequiredViewAsType(source, R.id.item_print_hou, "field 'itemPrintHou'", ItemSelectedAndEditView.class);
    target.itemEleBtn = Utils.findRequiredViewAsType(source, R.id.item_ele_btn, "field 'itemEleBtn'", CustomAmountView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.itemScroll = Utils.findRequiredViewAsType(source, R.id.item_scroll, "field 'itemScroll'", NestedScrollView.class);
    View view = Utils.findRequiredView(source, R.id.item_sure, "field 'itemSure' and method 'onViewClicked'");
    target.itemSure = Utils.castView(view, R.id.item_sure, "field 'itemSure'", TextView.class);
    sureView = view;
    // The debouncing listener drops rapid repeat clicks before the activity's own double-click
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemDishName = null;
    target.itemDishGroup = null;
    target.itemDishPrice = null;
    target.itemDishUnit = null;
    target.itemPrintHou = null;
    target.itemEleBtn = null;
    target.llContent = null;
    target.itemScroll = null;
    target.itemSure = null;
    target.llMain = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    sureView.setOnClickListener(null);
    sureView = null;

    this.target = null;
  }
}
