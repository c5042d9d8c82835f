/*
 * Binds EWalletActivity's top bar, recycler view, save button and two text views from a source
 * view, and sends save-button clicks to the activity's onViewClicked. The constructor fills the
 * target's fields and unbind clears them, so each binding pairs one bind with one unbind.
 */
package com.alvolio.waiter.activity.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class EWalletActivity_ViewBinding<T extends EWalletActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.btnSave so unbind can still detach the listener after the target field
   * has been nulled.
   */
  private View btnSaveView;

  @UiThread
  public EWalletActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    btnSaveView = view;
    // The debouncing listener drops a click that follows another too closely, so one tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemSelectOtherType = Utils.findRequiredViewAsType(source, R.id.item_select_other_type, "field 'itemSelectOtherType'", TextView.class);
    target.itemSelectOtherTips = Utils.findRequiredViewAsType(source, R.id.item_select_other_tips, "field 'itemSelectOtherTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before it could reach the already-nulled btnSaveView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.btnSave = null;
    target.itemSelectOtherType = null;
    target.itemSelectOtherTips = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
