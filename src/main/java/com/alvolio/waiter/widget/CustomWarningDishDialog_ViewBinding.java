/*
 * Binds a CustomWarningDishDialog's seven view fields, including its RecyclerView and title, to
 * views found by id in the inflated layout, and clears them in unbind. No listeners are set here,
 * because the dialog attaches its own in setUiBeforShow, which needs every field bound first.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;

public class CustomWarningDishDialog_ViewBinding<T extends CustomWarningDishDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CustomWarningDishDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view found is of another type, so binding
    // fails at once on a mismatched layout.
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    target.itemLine = Utils.findRequiredView(source, R.id.item_line, "field 'itemLine'");
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycleview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed, and after it the nulled target turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemCancel = null;
    target.itemSure = null;
    target.itemLine = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.itemTitle = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
