/*
 * Finds the top bar and the pay-type recycler view inside the source view and stores them in the
 * activity's fields. unbind clears both fields and drops the target.
 */
package com.alvolio.waiter.activity.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolio.waiter.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds ReceiveTypeActivity's top bar and its list of pay types.
 */
public class ReceiveTypeActivity_ViewBinding<T extends ReceiveTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ReceiveTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, so a layout without these views fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
