/*
 * ButterKnife view binding for TakeAwayMessageFragment. The constructor finds the recycler view,
 * refresh layout and item layout in the inflated source and assigns them to the fragment's fields,
 * and unbind sets them back to null.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TakeAwayMessageFragment_ViewBinding<T extends TakeAwayMessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TakeAwayMessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.itemLayout, "field 'itemLayout'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.itemLayout = null;

    this.target = null;
  }
}
