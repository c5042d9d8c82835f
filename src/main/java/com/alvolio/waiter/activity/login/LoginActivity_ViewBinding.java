/*
 * Binds the login screen's views to the fields of a LoginActivity and sends clicks on six views to
 * its one onViewClicked method. The constructor looks up each view by id inside the given source
 * view and assigns it to the target. For each clickable view it also keeps its own reference and
 * attaches a listener. unbind undoes all of this once: it nulls the target's fields, detaches the
 * listeners and clears target, so a second call throws.
 */
package com.alvolio.waiter.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared only at the end of unbind, so a null value means the
   * bindings are already released.
   */
  protected T target;

  /**
   * These six references exist only so unbind can detach the listeners later, without going
   * through the target's fields.
   */
  private View boundBtnLogin;

  private View boundSelectAccount;

  private View boundSelectLanguage;

  private View boundClearAccount;

  private View boundClearPass;

  /**
   * The back view is never stored on the target, so this field is the only handle unbind has to
   * it.
   */
  private View boundBack;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.tvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tvPass'", TextView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    View view;
    // The view is fetched once and then cast because it serves both as the btnLogin field and as a
    // click source. The description string names both uses, so a lookup failure points at this
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", QMUIRoundButton.class);
    boundBtnLogin = view;
    // Each click is handed on through doClick; the Butter Knife debouncing base class filters
    // repeated clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six click sources call the same onViewClicked, so the activity has to tell them
        // apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select_account, "field 'ivSelectAccount' and method 'onViewClicked'");
    target.ivSelectAccount = Utils.castView(view, R.id.iv_select_account, "field 'ivSelectAccount'", ImageView.class);
    boundSelectAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.selectLanguage = Utils.findRequiredViewAsType(source, R.id.select_language, "field 'selectLanguage'", TextView.class);
    target.ivSelectLanguage = Utils.findRequiredViewAsType(source, R.id.iv_select_language, "field 'ivSelectLanguage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_language, "field 'llSelectLanguage' and method 'onViewClicked'");
    target.llSelectLanguage = Utils.castView(view, R.id.ll_select_language, "field 'llSelectLanguage'", LinearLayout.class);
    boundSelectLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemCheckedSavePass = Utils.findRequiredViewAsType(source, R.id.item_checked_save_pass, "field 'itemCheckedSavePass'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.item_clear_account, "field 'itemClearAccount' and method 'onViewClicked'");
    target.itemClearAccount = Utils.castView(view, R.id.item_clear_account, "field 'itemClearAccount'", ImageView.class);
    boundClearAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_clear_pass, "field 'itemClearPass' and method 'onViewClicked'");
    target.itemClearPass = Utils.castView(view, R.id.item_clear_pass, "field 'itemClearPass'", ImageView.class);
    boundClearPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is bound here; no target field receives this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    boundBack = view;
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
    // Guards against a second unbind, since the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAccount = null;
    target.etAccount = null;
    target.tvPass = null;
    target.etPass = null;
    target.btnLogin = null;
    target.llMain = null;
    target.ivSelectAccount = null;
    target.selectLanguage = null;
    target.ivSelectLanguage = null;
    target.llSelectLanguage = null;
    target.itemCheckedSavePass = null;
    target.itemClearAccount = null;
    target.itemClearPass = null;

    // Each listener is an anonymous class that captures target, so detaching it stops the views
    // from keeping the activity reachable.
    boundBtnLogin.setOnClickListener(null);
    boundBtnLogin = null;
    boundSelectAccount.setOnClickListener(null);
    boundSelectAccount = null;
    boundSelectLanguage.setOnClickListener(null);
    boundSelectLanguage = null;
    boundClearAccount.setOnClickListener(null);
    boundClearAccount = null;
    boundClearPass.setOnClickListener(null);
    boundClearPass = null;
    boundBack.setOnClickListener(null);
    boundBack = null;

    // Cleared last so that any later call fails at the null check above instead of touching
    // released views.
    this.target = null;
  }
}
