/*
 * Connects the dialog's fields to views in its inflated layout and sends taps on the three
 * clickable views to onViewClicked. The constructor looks up each required view by id and casts
 * it, so a missing or wrongly typed view fails when binding. unbind later clears those fields and
 * detaches the listeners, and it can succeed only once.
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

public class CustomSelecTakeOutDishDialog_ViewBinding<T extends CustomSelecTakeOutDishDialog> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131231574;

  private View view2131231641;

  private View view2131231740;

  @UiThread
  public CustomSelecTakeOutDishDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.itemDialogTitle = Utils.findRequiredViewAsType(source, R.id.item_dialog_title, "field 'itemDialogTitle'", TextView.class);
    target.itemSelected = Utils.findRequiredViewAsType(source, R.id.item_selected, "field 'itemSelected'", TextView.class);
    target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'itemRecycle'", MaxHeightRecyclerView.class);
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    // iv_cancel is both a bound field and a click source, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    view2131231574 = view;
    // DebouncingOnClickListener swallows rapid repeat taps before forwarding a tap to
    // onViewClicked, and the dialog adds its own ClickUtil check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onViewClicked'");
    view2131231740 = view;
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
    // A second call throws, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemDialogTitle = null;
    target.itemSelected = null;
    target.itemRecycle = null;
    target.itemCancel = null;
    target.itemSure = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Removing the listeners stops the views from holding the dialog through the anonymous
    // listener classes.
    view2131231574.setOnClickListener(null);
    view2131231574 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;

    this.target = null;
  }
}
