/*
 * Wires a CustomTableNumDialog to its inflated layout. The constructor looks up seven views by id,
 * stores them in the dialog's fields, and attaches debounced click handlers to three of them, all
 * routed to the dialog's single onViewClicked method. unbind reverses this by clearing the fields
 * and the listeners, and it may be called only once.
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

public class CustomTableNumDialog_ViewBinding<T extends CustomTableNumDialog> implements Unbinder {
  /**
   * The dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clickable views are also kept here, apart from the dialog's fields, so that unbind can
   * still remove their listeners after it has nulled those fields.
   */
  private View ivCancelView;

  private View llCancelView;

  private View llSureView;

  @UiThread
  public CustomTableNumDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view found has a
    // different type, so a layout mismatch fails at construction rather than at first use.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three clickable views call the same
    // onViewClicked, so that method must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.itemCancel = null;
    target.llCancel = null;
    target.itemSure = null;
    target.llSure = null;

    // Removing the listeners drops the anonymous handlers' reference to the dialog, so the views
    // no longer keep it reachable.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llSureView.setOnClickListener(null);
    llSureView = null;

    this.target = null;
  }
}
