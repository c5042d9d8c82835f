/*
 * Connects a CustomHeXiaoQuanDetailDialog's fields to views in its inflated layout and sends
 * clicks on the check box, the confirm button and the close icon to its onViewClicked. Views are
 * looked up by id and type at construction, so a missing view fails then. Unbind nulls the fields,
 * removes the three listeners and throws if called twice.
 */
package com.alvolio.waiter.widget;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

/**
 * Keeps the three clickable views so that their listeners can be removed in unbind.
 */
public class CustomHeXiaoQuanDetailDialog_ViewBinding<T extends CustomHeXiaoQuanDetailDialog> implements Unbinder {
  protected T target;

  private View itemCheckedView;

  private View btnSureView;

  private View ivCancelView;

  @UiThread
  public CustomHeXiaoQuanDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The check box also gets a forwarding listener, so its taps reach onViewClicked as well as
    // toggling it.
    view = Utils.findRequiredView(source, R.id.item_checked, "field 'itemChecked' and method 'onViewClicked'");
    target.itemChecked = Utils.castView(view, R.id.item_checked, "field 'itemChecked'", CheckBox.class);
    itemCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    // As with the check box, the view is kept for unbind, cast into its field and given a
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    btnSureView = view;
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
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemChecked = null;
    target.itemNum = null;
    target.btnSure = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.itemTitle = null;

    // Detaching the listeners lets the views drop their reference to the dialog.
    itemCheckedView.setOnClickListener(null);
    itemCheckedView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;

    this.target = null;
  }
}
