package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

/**
 * Connects a CustomCancelDiscountDialog to its inflated layout by looking up each view id and
 * casting it into the dialog's field. For the two check boxes, the confirm button and the close
 * icon, it also routes clicks to onViewClicked. The title text, the check box row and the
 * container are bound without click handling. References to the four clickable views are kept so
 * unbind can remove their listeners before clearing the dialog's fields and its own target.
 */
public class CustomCancelDiscountDialog_ViewBinding<T extends CustomCancelDiscountDialog> implements Unbinder {
  protected T target;

  private View itemCheck1View;
  private View itemCheck2View;
  private View btnSureView;
  private View ivCancelView;

  @UiThread
  public CustomCancelDiscountDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the given description when the layout lacks the id, so
    // renaming an id in the layout needs the matching change here.
    target.itemDialogTitle = Utils.findRequiredViewAsType(source, R.id.item_dialog_title, "field 'itemDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check1, "field 'itemCheck1' and method 'onViewClicked'");
    target.itemCheck1 = Utils.castView(view, R.id.item_check1, "field 'itemCheck1'", CheckBox.class);
    itemCheck1View = view;
    // Clicks pass ButterKnife's debouncing before reaching onViewClicked, where ClickUtil applies
    // its own repeat check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check2, "field 'itemCheck2' and method 'onViewClicked'");
    target.itemCheck2 = Utils.castView(view, R.id.item_check2, "field 'itemCheck2'", CheckBox.class);
    itemCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChecks = Utils.findRequiredViewAsType(source, R.id.ll_checks, "field 'llChecks'", LinearLayout.class);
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
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDialogTitle = null;
    target.itemCheck1 = null;
    target.itemCheck2 = null;
    target.llChecks = null;
    target.btnSure = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Detaching the listeners releases their hold on the dialog, so the views no longer keep it
    // reachable.
    itemCheck1View.setOnClickListener(null);
    itemCheck1View = null;
    itemCheck2View.setOnClickListener(null);
    itemCheck2View = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;

    this.target = null;
  }
}
