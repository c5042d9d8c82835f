/*
 * Connects SureScanReceiveActivity's @BindView fields and its btn_sure click handler to views in a
 * given view tree, and undoes both in unbind. The constructor looks up each view by id, casts it
 * to the field type, stores it in the target, and wires btn_sure to onViewClicked. unbind clears
 * those fields, the listener and the target, and may run only once.
 */
package com.alvolio.waiter.activity.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;

/**
 * Keeps the target so unbind can clear its fields. btnSureView is held separately so the click
 * listener can be removed later.
 */
public class SureScanReceiveActivity_ViewBinding<T extends SureScanReceiveActivity> implements Unbinder {
  protected T target;

  private View btnSureView;

  /**
   * Each required lookup throws if the id is missing from source or the view has the wrong type,
   * so the layout must contain every one of these ids.
   */
  @UiThread
  public SureScanReceiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTipsContent = Utils.findRequiredViewAsType(source, R.id.item_tips_content, "field 'itemTipsContent'", TextView.class);
    target.itemToReceiveAmount = Utils.findRequiredViewAsType(source, R.id.item_to_receive_amount, "field 'itemToReceiveAmount'", TextView.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", InputFromEndDecimalEditText.class);
    target.itemReceiveType = Utils.findRequiredViewAsType(source, R.id.item_receive_type, "field 'itemReceiveType'", TextView.class);
    target.imageReceiveType = Utils.findRequiredViewAsType(source, R.id.image_receive_type, "field 'imageReceiveType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    btnSureView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llReceiveTips = Utils.findRequiredViewAsType(source, R.id.ll_receive_tips, "field 'llReceiveTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.itemTipsContent = null;
    target.itemToReceiveAmount = null;
    target.itemTotalPrice = null;
    target.itemReceiveType = null;
    target.imageReceiveType = null;
    target.btnSure = null;
    target.llReceiveTips = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous listener, which captures target.
    btnSureView.setOnClickListener(null);
    btnSureView = null;

    this.target = null;
  }
}
