/*
 * Binds CashPayActivity's views and click handlers. The constructor looks up each required view in
 * the source tree and assigns it to the activity's fields. It routes taps on the confirm button
 * and the left-rounding label to onViewClicked through debouncing listeners. unbind reverses all
 * of this and may run only once.
 */
package com.alvolio.waiter.activity.order.pay;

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
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

public class CashPayActivity_ViewBinding<T extends CashPayActivity> implements Unbinder {
  protected T target;

  /**
   * Views with click listeners are kept so unbind can detach those listeners.
   */
  private View view2131231250;

  private View view2131230855;

  @UiThread
  public CashPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in its message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", InputFromEndDecimalEditText.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", TextView.class);
    // btn_sure is both a field and a click target, so it is found once, cast, stored and wired.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_left_del, "field 'itemLeftDel' and method 'onViewClicked'");
    target.itemLeftDel = Utils.castView(view, R.id.item_left_del, "field 'itemLeftDel'", TextView.class);
    view2131231250 = view;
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
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTotalPrice = null;
    target.etContent = null;
    target.itemBalance = null;
    target.btnSure = null;
    target.itemLayout = null;
    target.itemLeftDel = null;

    // Detaching the listeners keeps the views from calling back into the activity after unbind.
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;

    this.target = null;
  }
}
