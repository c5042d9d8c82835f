/*
 * Connects a CustomPaySuccessDialog to its inflated layout. The constructor looks up each required
 * view by id, stores it in the dialog's field, and sends clicks on the confirm button and the
 * close icon to the dialog's onViewClicked. The two clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind then nulls every field and the
 * target, so it can run only once after construction.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

public class CustomPaySuccessDialog_ViewBinding<T extends CustomPaySuccessDialog> implements Unbinder {
  protected T target;

  private View view2131230855;

  private View view2131231574;

  @UiThread
  public CustomPaySuccessDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain every one of these ids.
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
    target.itemDeptName = Utils.findRequiredViewAsType(source, R.id.item_dept_name, "field 'itemDeptName'", TextView.class);
    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    view2131230855 = view;
    // Both clickable views share one handler, and the dialog tells them apart by view id.
    // ButterKnife's debouncing listener drops repeat clicks that arrive while an earlier click is
    // still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131231574 = view;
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
    // A second call fails here because the first call ended by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.itemTotalPrice = null;
    target.itemDeptName = null;
    target.itemMsg = null;
    target.btnSure = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Clearing the listeners removes the views' references to the anonymous classes that hold the
    // dialog.
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231574.setOnClickListener(null);
    view2131231574 = null;

    this.target = null;
  }
}
