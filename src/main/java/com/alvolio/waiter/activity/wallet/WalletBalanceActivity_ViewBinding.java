/*
 * Assigns WalletBalanceActivity's four view fields and clears them again. Each lookup in the
 * constructor is required and typed, so a missing id or wrong view type fails when binding. unbind
 * nulls the fields and the target, and a second call throws.
 */
package com.alvolio.waiter.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class WalletBalanceActivity_ViewBinding<T extends WalletBalanceActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public WalletBalanceActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the exception thrown when the view is missing or has the
    // wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.middleTab = Utils.findRequiredViewAsType(source, R.id.middle_tab, "field 'middleTab'", SmartTabLayout.class);
    target.topViewpager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewpager'", ViewPager.class);
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.middleTab = null;
    target.topViewpager = null;
    target.layoutHome = null;

    // Nulling target makes any repeat unbind fail fast with IllegalStateException.
    this.target = null;
  }
}
