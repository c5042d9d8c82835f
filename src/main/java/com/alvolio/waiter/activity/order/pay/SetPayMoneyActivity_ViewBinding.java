/*
 * Binds the activity's view fields from the inflated layout and attaches the confirm button's
 * click listener, which calls onViewClicked. unbind reverses the binding by clearing those fields
 * and the listener.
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

public class SetPayMoneyActivity_ViewBinding<T extends SetPayMoneyActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  @UiThread
  public SetPayMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", InputFromEndDecimalEditText.class);
    // A single lookup serves both the btnSure field and the click binding; the view is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    btnSureView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked, which
    // has its own 800 ms guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.itemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'itemOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because target is cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTotalPrice = null;
    target.btnSure = null;
    target.itemLayout = null;
    target.itemOrderNum = null;

    // Removes the listener so the button no longer holds a reference to the activity.
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
