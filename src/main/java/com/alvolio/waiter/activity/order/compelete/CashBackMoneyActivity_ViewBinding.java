/*
 * Connects the view fields of a CashBackMoneyActivity to views found in a source hierarchy, and
 * sends clicks on three of those views to the activity's onViewClicked, so one handler tells them
 * apart by view id. The constructor fills the target's fields and keeps its own references to the
 * clickable views. unbind reverses all of it and can run only once for each binding.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

public class CashBackMoneyActivity_ViewBinding<T extends CashBackMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the target's field so that unbind can still reach the view and detach its
   * listener after the target's fields are nulled.
   */
  private View openCashDrawerView;

  private View btnSureView;

  private View itemGoHomeView;

  @UiThread
  public CashBackMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when no view with this id exists or
    // the view has a different type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", InputFromEndDecimalEditText.class);
    target.itemBackMoneyReason = Utils.findRequiredViewAsType(source, R.id.item_back_money_reason, "field 'itemBackMoneyReason'", TextView.class);
    // This view is both a field and a click source, so it is looked up plain, then cast, then
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.open_cash_drawer, "field 'openCashDrawer' and method 'onViewClicked'");
    target.openCashDrawer = Utils.castView(view, R.id.open_cash_drawer, "field 'openCashDrawer'", QMUIRoundButton.class);
    openCashDrawerView = view;
    // The debouncing listener ignores further clicks until the main thread has dispatched the
    // current one, which stops a double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_go_home, "field 'itemGoHome' and method 'onViewClicked'");
    target.itemGoHome = Utils.castView(view, R.id.item_go_home, "field 'itemGoHome'", TextView.class);
    itemGoHomeView = view;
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
    // The first call nulls target, so any second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.itemTotalPrice = null;
    target.itemBackMoneyReason = null;
    target.openCashDrawer = null;
    target.btnSure = null;
    target.itemGoHome = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the target, reachable.
    openCashDrawerView.setOnClickListener(null);
    openCashDrawerView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    itemGoHomeView.setOnClickListener(null);
    itemGoHomeView = null;
  }
}
