/*
 * Binds the dialog's views for ButterKnife. The constructor looks up each required view in the
 * inflated layout and stores the typed ones in the dialog's fields. It gives the four clickable
 * views a debouncing listener that forwards to onViewClicked. It keeps its own references to those
 * views so unbind can detach their listeners. unbind then clears every field and the target, and a
 * second unbind throws.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;

public class CustomHeXiaoQuanDialog_ViewBinding<T extends CustomHeXiaoQuanDialog> implements Unbinder {
  protected T target;

  private View ivQrcodeView;

  private View ivCancelView;

  private View llSureView;

  private View llCancelView;

  @UiThread
  public CustomHeXiaoQuanDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout, so the layout must
    // contain every id bound here.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    ivQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm and bottom cancel rows have no field in the dialog; they are looked up only to
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onViewClicked'");
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    llCancelView = view;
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
    // target also serves as the bound flag, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.ivQrcode = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    llSureView.setOnClickListener(null);
    llSureView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;

    this.target = null;
  }
}
