/*
 * Looks up the member-card payment screen's top bar, tip views, amount and price fields,
 * receive-type label and confirm button in a source view and stores them in the
 * MemberCardReceiveActivity fields; confirm clicks go to onViewClicked. unbind reverses this and
 * may run once per binding.
 */
package com.alvolio.waiter.activity.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

public class MemberCardReceiveActivity_ViewBinding<T extends MemberCardReceiveActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  @UiThread
  public MemberCardReceiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // lacking any of these ids fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTipsContent = Utils.findRequiredViewAsType(source, R.id.item_tips_content, "field 'itemTipsContent'", TextView.class);
    target.llReceiveTips = Utils.findRequiredViewAsType(source, R.id.ll_receive_tips, "field 'llReceiveTips'", LinearLayout.class);
    target.itemToReceiveAmount = Utils.findRequiredViewAsType(source, R.id.item_to_receive_amount, "field 'itemToReceiveAmount'", TextView.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", InputFromEndDecimalEditText.class);
    target.itemReceiveType = Utils.findRequiredViewAsType(source, R.id.item_receive_type, "field 'itemReceiveType'", TextView.class);
    // The confirm button is looked up once, then cast for the field and kept as a plain view for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    btnSureView = view;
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
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.itemTipsContent = null;
    target.llReceiveTips = null;
    target.itemToReceiveAmount = null;
    target.itemTotalPrice = null;
    target.itemReceiveType = null;
    target.btnSure = null;

    // Detaching the listener drops its reference to target, so the activity is not kept alive
    // through the button.
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
