/*
 * Connects a TakeAwayFragment to its layout: the constructor finds the search field, the search
 * button, the tab strip and the pager in the root view and assigns them to the fragment. Clicks on
 * the two search views reach onViewClicked through debouncing listeners, and both views are also
 * kept here so unbind can detach those listeners after clearing the fragment's fields.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomViewPager;

public class TakeAwayFragment_ViewBinding<T extends TakeAwayFragment> implements Unbinder {
  protected T target;

  private View searchInputView;

  private View searchBtnView;

  @UiThread
  public TakeAwayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without this id fails here instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onViewClicked'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", TextView.class);
    searchInputView = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled, so a double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.middleTab = Utils.findRequiredViewAsType(source, R.id.middle_tab, "field 'middleTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchInput = null;
    target.searchBtn = null;
    target.middleTab = null;
    target.viewPager = null;

    // Removing the listeners stops the views from calling back into the fragment after it is
    // unbound.
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;

    this.target = null;
  }
}
