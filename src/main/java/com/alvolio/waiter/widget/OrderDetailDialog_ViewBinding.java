/*
 * Binds OrderDetailDialog's annotated view fields. The constructor looks up each id inside the
 * inflated source view, casts it to the field's type and assigns it directly to the dialog's
 * package-visible fields. It fails if a required view is absent or of another type. unbind nulls
 * every field and drops the target, so calling it twice throws.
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

public class OrderDetailDialog_ViewBinding<T extends OrderDetailDialog> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which unbind checks to detect a repeat call.
   */
  protected T target;

  @UiThread
  public OrderDetailDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.itemTable = Utils.findRequiredViewAsType(source, R.id.item_table, "field 'itemTable'", TextView.class);
    target.itemPersonNum = Utils.findRequiredViewAsType(source, R.id.item_person_num, "field 'itemPersonNum'", TextView.class);
    target.itemCustomerRemark = Utils.findRequiredViewAsType(source, R.id.item_customer_remark, "field 'itemCustomerRemark'", TextView.class);
    // The RecyclerView must be a MaxHeightRecyclerView in the layout, or the typed lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxHeightRecyclerView.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemTable = null;
    target.itemPersonNum = null;
    target.itemCustomerRemark = null;
    target.recyclerView = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Releasing the dialog reference marks these bindings as cleared.
    this.target = null;
  }
}
