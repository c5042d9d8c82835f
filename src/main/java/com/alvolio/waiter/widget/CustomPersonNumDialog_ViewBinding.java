/*
 * Connects a CustomPersonNumDialog to its inflated layout. The constructor fills the dialog's
 * seven view fields by id and forwards clicks from the close icon, the cancel row and the confirm
 * row to onViewClicked. Those three views are kept in this object's own fields so that unbind can
 * later remove their listeners. unbind then clears the dialog's fields and its target, so it is a
 * one-time call.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;

public class CustomPersonNumDialog_ViewBinding<T extends CustomPersonNumDialog> implements Unbinder {
  protected T target;

  private View view2131231574;

  private View view2131231641;

  private View view2131231740;

  @UiThread
  public CustomPersonNumDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has a different type, so the
    // layout must define all of them.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131231574 = view;
    // All three clickable views share one handler, which switches on the view id. The debouncing
    // listener drops repeat clicks that arrive while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text inside each row is bound only as a field; clicks are taken by the enclosing row.
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    view2131231740 = view;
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
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etContent = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.itemCancel = null;
    target.llCancel = null;
    target.itemSure = null;
    target.llSure = null;

    // Detaching the listeners removes the views' references to the dialog.
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;

    this.target = null;
  }
}
