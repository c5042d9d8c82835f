/*
 * Binds the tips dialog's four views for ButterKnife and routes the close icon's clicks through a
 * debouncing listener to onViewClicked. unbind clears the fields, removes that listener and throws
 * if called a second time.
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

public class CustomImageTitleTipsDialog_ViewBinding<T extends CustomImageTitleTipsDialog> implements Unbinder {
  protected T target;

  private View ivCancelView;

  @UiThread
  public CustomImageTitleTipsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so the layout must contain all four ids.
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
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a null value marks bindings already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.ivImage = null;
    target.itemTitle = null;

    // Detaching the listener stops the close icon from calling back into the dialog after its
    // fields are cleared.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;

    this.target = null;
  }
}
