/*
 * Binds NoGrayBtnCustomTipsDialog's annotated view fields. The constructor looks up each id inside
 * the inflated source view and assigns the result to the dialog's package-visible fields. It fails
 * if any required view is absent or of the wrong type. unbind nulls those fields and drops the
 * target, so a second unbind throws.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;

public class NoGrayBtnCustomTipsDialog_ViewBinding<T extends NoGrayBtnCustomTipsDialog> implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public NoGrayBtnCustomTipsDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", TextView.class);
    // The divider is looked up as a plain View, with no type cast.
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCancel = null;
    target.itemSure = null;
    target.itemMsg = null;
    target.itemLine = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Clearing the target makes later unbind calls fail fast instead of touching a released
    // dialog.
    this.target = null;
  }
}
