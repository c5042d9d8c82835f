/*
 * Attaches a CustomSendEmailDialog to its inflated layout. The constructor fills the dialog's six
 * view fields. It sends clicks from the checkbox, both buttons and the close icon to
 * onViewClicked. unbind clears the fields, detaches the four click listeners and drops the target,
 * and calling it twice throws.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

public class CustomSendEmailDialog_ViewBinding<T extends CustomSendEmailDialog> implements Unbinder {
  protected T target;

  /**
   * The four click sources are kept so unbind can remove their listeners.
   */
  private View viewItemChecked;

  private View viewBtnCancel;

  private View viewBtnSure;

  private View viewIvCancel;

  @UiThread
  public CustomSendEmailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The checkbox gets a click listener here as well as the checked-change listener the dialog
    // adds itself. Clicks go to onViewClicked, and state changes go to the other listener.
    view = Utils.findRequiredView(source, R.id.item_checked, "field 'itemChecked' and method 'onViewClicked'");
    target.itemChecked = Utils.castView(view, R.id.item_checked, "field 'itemChecked'", CheckBox.class);
    viewItemChecked = view;
    // Debounced, so rapid repeat taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", QMUIRoundButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The layout container is bound only as a field and takes no clicks.
    target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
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
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etContent = null;
    target.itemChecked = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.itemDialogLayout = null;
    target.ivCancel = null;

    // Removing each listener breaks the reference from the view back to the dialog.
    viewItemChecked.setOnClickListener(null);
    viewItemChecked = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;

    this.target = null;
  }
}
