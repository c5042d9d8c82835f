/*
 * Binds RecordAttendanceActivity's top bar, refresh layout and list into its fields; unbind nulls
 * them. There are no click handlers, so it keeps no view references of its own.
 */
package com.alvolio.waiter.activity.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordAttendanceActivity_ViewBinding<T extends RecordAttendanceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecordAttendanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    // This id is resolved through the imported com.luck.picture.lib.R, while the other two ids use
    // com.alvolio.waiter.R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    this.target = null;
  }
}
