/*
 * Connects BindTableCodeActivity's top bar, list and refresh layout fields to views found in the
 * given source view. findRequiredViewAsType fails when an id is missing or has the wrong type.
 * unbind nulls the same three fields and throws if it is called a second time.
 */
package com.alvolio.waiter.activity.table;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BindTableCodeActivity_ViewBinding<T extends BindTableCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BindTableCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.topBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call is an error instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
