/*
 * Assigns RecordShiftActivity's top bar, recycler view and refresh layout from views found by id
 * in source, throwing a descriptive exception if one is missing or has the wrong type. unbind()
 * nulls those fields and throws if the bindings were already cleared.
 */
package com.alvolio.waiter.activity.shift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordShiftActivity_ViewBinding<T extends RecordShiftActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordShiftActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The ids come from the imported com.luck.picture.lib.R class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
