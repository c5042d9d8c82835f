/*
 * Sets BaseOrderListFragment's order list and refresh layout fields from its inflated view, and
 * unbind nulls them when the view is destroyed.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the order list and the refresh layout of BaseOrderListFragment.
 */
public class BaseOrderListFragment_ViewBinding<T extends BaseOrderListFragment> implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared; protected for subclass bindings.
   */
  protected T target;

  @UiThread
  public BaseOrderListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException with the quoted field
    // name in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the fragment from holding the old view tree after its view is
    // destroyed.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
