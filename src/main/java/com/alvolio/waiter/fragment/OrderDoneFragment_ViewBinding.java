/*
 * Fills OrderDoneFragment's tab strip and pager fields from its inflated view, and unbind nulls
 * them.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds the tab strip and the pager of OrderDoneFragment.
 */
public class OrderDoneFragment_ViewBinding<T extends OrderDoneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDoneFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.middleTab = Utils.findRequiredViewAsType(source, R.id.middle_tab, "field 'middleTab'", SmartTabLayout.class);
    // The view must be a CustomViewPager or a subclass; otherwise, or if the id is absent,
    // IllegalStateException is thrown.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.middleTab = null;
    target.viewPager = null;

    this.target = null;
  }
}
