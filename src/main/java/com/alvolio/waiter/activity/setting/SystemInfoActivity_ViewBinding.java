/*
 * Links SystemInfoActivity's six view fields to views found under the source view and clears them
 * again in unbind. No click listeners are set, so no views are kept for later cleanup.
 */
package com.alvolio.waiter.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class SystemInfoActivity_ViewBinding<T extends SystemInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so the activity never
   * receives a null field for these ids.
   */
  @UiThread
  public SystemInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemVersonName = Utils.findRequiredViewAsType(source, R.id.item_verson_name, "field 'itemVersonName'", TextView.class);
    target.itemDevelop = Utils.findRequiredViewAsType(source, R.id.item_develop, "field 'itemDevelop'", TextView.class);
    target.itemDevelopTime = Utils.findRequiredViewAsType(source, R.id.item_develop_time, "field 'itemDevelopTime'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.itemAppName = Utils.findRequiredViewAsType(source, R.id.item_app_name, "field 'itemAppName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemVersonName = null;
    target.itemDevelop = null;
    target.itemDevelopTime = null;
    target.itemLayout = null;
    target.itemAppName = null;

    this.target = null;
  }
}
