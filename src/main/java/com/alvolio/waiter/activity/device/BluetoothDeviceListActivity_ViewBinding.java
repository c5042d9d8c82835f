package com.alvolio.waiter.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Binds the device list and the top bar of BluetoothDeviceListActivity. The list id comes
 * from the picture library's R, as in the activity.
 */
public class BluetoothDeviceListActivity_ViewBinding<T extends BluetoothDeviceListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BluetoothDeviceListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTopBar = null;

    this.target = null;
  }
}
