/*
 * Connects BackDishActivity's annotated fields to views in a layout and forwards clicks on the
 * return button to its onViewClicked. The constructor finds each required view by id, casts it to
 * the field's type and stores it on the target. unbind nulls those fields, removes the click
 * listener and clears the target.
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

public class BackDishActivity_ViewBinding<T extends BackDishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the button's click listener.
   */
  private View btnBackDishView;

  @UiThread
  public BackDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the id present in source with a compatible type; the string names the
    // field in the error raised otherwise.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemDish = Utils.findRequiredViewAsType(source, R.id.item_dish, "field 'itemDish'", TextView.class);
    target.itemEleBtn = Utils.findRequiredViewAsType(source, R.id.item_ele_btn, "field 'itemEleBtn'", CustomAmountView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back_dish, "field 'btnBackDish' and method 'onViewClicked'");
    target.btnBackDish = Utils.castView(view, R.id.btn_back_dish, "field 'btnBackDish'", QMUIRoundButton.class);
    btnBackDishView = view;
    // Clicks go to onViewClicked, which starts the return request after its own repeat check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTitle = null;
    target.itemDish = null;
    target.itemEleBtn = null;
    target.mTagFlowLayout = null;
    target.itemLayout = null;
    target.btnBackDish = null;

    // Detaching the listener stops the button from reaching the activity after unbinding.
    btnBackDishView.setOnClickListener(null);
    btnBackDishView = null;

    this.target = null;
  }
}
