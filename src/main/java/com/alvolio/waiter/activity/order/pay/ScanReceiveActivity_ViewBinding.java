/*
 * Binds the top bar, the pay-type grid and its label from the given root into a
 * ScanReceiveActivity, and nulls them on unbind; no view here gets a listener, so unbind only
 * clears the three fields and the target.
 */
package com.alvolio.waiter.activity.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class ScanReceiveActivity_ViewBinding<T extends ScanReceiveActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanReceiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.itemSelectType = Utils.findRequiredViewAsType(source, R.id.item_select_type, "field 'itemSelectType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.itemSelectType = null;

    this.target = null;
  }
}
