/*
 * Links VoiceBroadcastActivity's top bar, switch and item layout to views found under the source
 * view, and clears them in unbind. No click listeners are set here.
 */
package com.alvolio.waiter.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.IosSwitch;

public class VoiceBroadcastActivity_ViewBinding<T extends VoiceBroadcastActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceBroadcastActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.addSwitch = Utils.findRequiredViewAsType(source, R.id.add_switch, "field 'addSwitch'", IosSwitch.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.addSwitch = null;
    target.itemLayout = null;

    this.target = null;
  }
}
