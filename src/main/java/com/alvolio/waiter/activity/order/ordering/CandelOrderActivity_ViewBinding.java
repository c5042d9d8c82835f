/*
 * Connects CandelOrderActivity's annotated fields to views found under a given root view. It
 * routes clicks on the cancel button, the print checkbox and the tips icon to the activity's
 * onViewClicked. The constructor does the lookups and wires the listeners, and unbind undoes both
 * and may run only once.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CandelOrderActivity_ViewBinding<T extends CandelOrderActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept so unbind can still detach the click listeners after the
   * target's fields have been cleared.
   */
  private View viewCancelOrder;

  private View viewItemCheck;

  private View viewItemTips;

  @UiThread
  public CandelOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'itemOrderNum'", TextView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancel_order, "field 'btnCancelOrder'", QMUIRoundButton.class);
    viewCancelOrder = view;
    // DebouncingOnClickListener ignores a further click until the main thread has handled the
    // current one. This is in addition to ClickUtil's own filter in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check, "field 'itemCheck' and method 'onViewClicked'");
    target.itemCheck = Utils.castView(view, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    viewItemCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tips, "field 'itemTips' and method 'onViewClicked'");
    target.itemTips = Utils.castView(view, R.id.item_tips, "field 'itemTips'", ImageView.class);
    viewItemTips = view;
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
    // A second unbind fails fast here because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTitle = null;
    target.itemOrderNum = null;
    target.mTagFlowLayout = null;
    target.itemLayout = null;
    target.btnCancelOrder = null;
    target.itemCheck = null;
    target.itemTips = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // these callbacks.
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewItemCheck.setOnClickListener(null);
    viewItemCheck = null;
    viewItemTips.setOnClickListener(null);
    viewItemTips = null;

    this.target = null;
  }
}
