/*
 * Connects the views of a BackMoneySuccessActivity layout to its fields and routes the two bottom
 * buttons to its click handler. The constructor resolves each view by id from the source view,
 * checks its type and assigns it. The left and right buttons also receive debouncing listeners
 * that call target.onViewClicked. unbind nulls the same fields, detaches both listeners and clears
 * the target, after which a second call throws.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class BackMoneySuccessActivity_ViewBinding<T extends BackMoneySuccessActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to reject a repeated call.
   */
  protected T target;

  /**
   * Held so unbind can still reach the buttons to remove their listeners after the activity fields
   * are cleared.
   */
  private View itemBtnLeftView;

  private View itemBtnRightView;

  @UiThread
  public BackMoneySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, naming the field
    // in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTotalAmount = Utils.findRequiredViewAsType(source, R.id.item_total_amount, "field 'itemTotalAmount'", TextView.class);
    target.itemBackMoneyAmount = Utils.findRequiredViewAsType(source, R.id.item_back_money_amount, "field 'itemBackMoneyAmount'", TextView.class);
    target.itemBackMoneyType = Utils.findRequiredViewAsType(source, R.id.item_back_money_type, "field 'itemBackMoneyType'", TextView.class);
    target.itemBackMoneyReason = Utils.findRequiredViewAsType(source, R.id.item_back_money_reason, "field 'itemBackMoneyReason'", TextView.class);
    target.itemBackMoneyTime = Utils.findRequiredViewAsType(source, R.id.item_back_money_time, "field 'itemBackMoneyTime'", TextView.class);
    target.itemBackMoneyPerson = Utils.findRequiredViewAsType(source, R.id.item_back_money_person, "field 'itemBackMoneyPerson'", TextView.class);
    View view;
    // Looked up uncast first because the same view becomes both the itemBtnLeft field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.item_btn_left, "field 'itemBtnLeft' and method 'onViewClicked'");
    target.itemBtnLeft = Utils.castView(view, R.id.item_btn_left, "field 'itemBtnLeft'", TextView.class);
    itemBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_right, "field 'itemBtnRight' and method 'onViewClicked'");
    target.itemBtnRight = Utils.castView(view, R.id.item_btn_right, "field 'itemBtnRight'", TextView.class);
    itemBtnRightView = view;
    // Both buttons call the one handler with the clicked view, and the activity's onViewClicked
    // tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTotalAmount = null;
    target.itemBackMoneyAmount = null;
    target.itemBackMoneyType = null;
    target.itemBackMoneyReason = null;
    target.itemBackMoneyTime = null;
    target.itemBackMoneyPerson = null;
    target.itemBtnLeft = null;
    target.itemBtnRight = null;
    target.llBottomTitleMenu = null;

    itemBtnLeftView.setOnClickListener(null);
    itemBtnLeftView = null;
    itemBtnRightView.setOnClickListener(null);
    itemBtnRightView = null;

    this.target = null;
  }
}
