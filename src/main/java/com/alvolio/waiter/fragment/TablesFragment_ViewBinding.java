/*
 * Wires a TablesFragment to its layout: the constructor finds the tab strip, the pager and the
 * center indicator frame in the given root view and stores them in the fragment's fields, and
 * unbind later clears those fields and the held target, so each binding can be released only once.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomViewPager;

public class TablesFragment_ViewBinding<T extends TablesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TablesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.middleTab = Utils.findRequiredViewAsType(source, R.id.middle_tab, "field 'middleTab'", SmartTabLayout.class);
    target.middleViewpager = Utils.findRequiredViewAsType(source, R.id.middle_viewpager, "field 'middleViewpager'", CustomViewPager.class);
    target.flCenterIndicator = Utils.findRequiredViewAsType(source, R.id.fl_center_indicator, "field 'flCenterIndicator'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than clearing fields that may
    // belong to a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.middleTab = null;
    target.middleViewpager = null;
    target.flCenterIndicator = null;

    this.target = null;
  }
}
