/*
 * Connects a CustomSelectDiscountDishDialog to its inflated layout. The constructor looks up seven
 * views by id and stores them in the dialog's fields. It also sends clicks from the close icon and
 * from the cancel and confirm containers to the dialog's onViewClicked. unbind reverses this by
 * clearing the fields and listeners. It must run after the constructor and only once, because a
 * second call throws.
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
import com.alvolio.waiter.R;

public class CustomSelectDiscountDishDialog_ViewBinding<T extends CustomSelectDiscountDishDialog> implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * These click-source views are kept only so unbind can detach their listeners. ll_cancel and
   * ll_sure have no matching field on the dialog.
   */
  private View viewIvCancel;

  private View viewLlCancel;

  private View viewLlSure;

  @UiThread
  public CustomSelectDiscountDishDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.itemDialogTitle = Utils.findRequiredViewAsType(source, R.id.item_dialog_title, "field 'itemDialogTitle'", TextView.class);
    target.itemSelected = Utils.findRequiredViewAsType(source, R.id.item_selected, "field 'itemSelected'", TextView.class);
    target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'itemRecycle'", MaxHeightRecyclerView.class);
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    // iv_cancel is both a field and a click source. It is found once as a plain View, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    viewLlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onViewClicked'");
    viewLlSure = view;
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
    // A second unbind finds target already null and throws instead of touching views that are
    // already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDialogTitle = null;
    target.itemSelected = null;
    target.itemRecycle = null;
    target.itemCancel = null;
    target.itemSure = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Each listener is cleared before its reference is dropped, so the views stop holding the
    // dialog through the anonymous listeners.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;
    viewLlSure.setOnClickListener(null);
    viewLlSure = null;

    this.target = null;
  }
}
