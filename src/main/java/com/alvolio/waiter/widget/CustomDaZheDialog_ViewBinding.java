/*
 * Connects a CustomDaZheDialog's annotated fields to views in its inflated layout and sends clicks
 * on the close icon, the cancel row and the confirm row to its onViewClicked. The constructor
 * looks up each required view by id and type, so a missing or wrongly typed view fails at bind
 * time. Unbind clears all fields and listeners and may succeed only once.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Keeps the target and the three clickable views so that unbind can remove their listeners.
 */
public class CustomDaZheDialog_ViewBinding<T extends CustomDaZheDialog> implements Unbinder {
  protected T target;

  private View ivCancelView;

  private View llCancelView;

  private View llSureView;

  @UiThread
  public CustomDaZheDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    // Each clickable view is found without a type first, kept for unbind, then cast into the field
    // and given a debouncing listener that forwards the click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step.
    target.itemDescrip = Utils.findRequiredViewAsType(source, R.id.item_descrip, "field 'itemDescrip'", TextView.class);
    target.itemDialogTitle = Utils.findRequiredViewAsType(source, R.id.item_dialog_title, "field 'itemDialogTitle'", TextView.class);
    target.llChecks = Utils.findRequiredViewAsType(source, R.id.ll_checks, "field 'llChecks'", LinearLayout.class);
    target.itemBlock = Utils.findRequiredView(source, R.id.item_block, "field 'itemBlock'");
    target.llZhekou = Utils.findRequiredViewAsType(source, R.id.ll_zhekou, "field 'llZhekou'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.itemCancel = Utils.findRequiredViewAsType(source, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemSure = Utils.findRequiredViewAsType(source, R.id.item_sure, "field 'itemSure'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    llSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTips = Utils.findRequiredViewAsType(source, R.id.item_question_tips, "field 'itemTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.mTagFlowLayout = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;
    target.itemDescrip = null;
    target.itemDialogTitle = null;
    target.llChecks = null;
    target.itemBlock = null;
    target.llZhekou = null;
    target.mRecyclerView = null;
    target.itemCancel = null;
    target.llCancel = null;
    target.itemSure = null;
    target.llSure = null;
    target.itemTips = null;

    // Removing the listeners drops their references to the dialog.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    llCancelView.setOnClickListener(null);
    llCancelView = null;
    llSureView.setOnClickListener(null);
    llSureView = null;

    // Clearing target marks the bindings as released.
    this.target = null;
  }
}
