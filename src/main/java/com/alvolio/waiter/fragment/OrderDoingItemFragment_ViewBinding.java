/*
 * Fills OrderDoingItemFragment's list and refresh layout fields from its inflated view and clears
 * them in unbind.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolio.waiter.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and the refresh layout of OrderDoingItemFragment.
 */
public class OrderDoingItemFragment_ViewBinding<T extends OrderDoingItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDoingItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException at bind time, naming the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Unlike the other list fragments here, the refresh layout is found by the srlRefresh id, so
    // this fragment's layout must give its SmartRefreshLayout that id.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
