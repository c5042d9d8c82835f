/*
 * Connects MessageFragment's layout to its fields: seven views are looked up in the inflated
 * layout, and two of them, the setting and type items, also get click listeners that forward to
 * the fragment's onViewClicked. The constructor needs the layout already inflated, and unbind
 * reverses both the field assignments and the listeners.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Binds MessageFragment's views and sends clicks on the message setting and message type
 * views to onViewClicked. Those two views are kept so unbind can detach their listeners.
 */
public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.itemMessageSetting because unbind nulls that field before it removes
   * the listener, and still needs the view at that point.
   */
  private View itemMessageSettingView;

  private View itemMessageTypeView;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same object can be cast into the field and also take
    // the listener; the message names both field and method, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.item_message_setting, "field 'itemMessageSetting' and method 'onViewClicked'");
    target.itemMessageSetting = Utils.castView(view, R.id.item_message_setting, "field 'itemMessageSetting'", TextView.class);
    itemMessageSettingView = view;
    // The debouncing base drops any click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTab = Utils.findRequiredViewAsType(source, R.id.middle_tab, "field 'middleTab'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    // Same steps as the setting item; the view variable is reused, which is safe because the
    // earlier view is already saved in itemMessageSettingView.
    view = Utils.findRequiredView(source, R.id.item_message_type, "field 'itemMessageType' and method 'onViewClicked'");
    target.itemMessageType = Utils.castView(view, R.id.item_message_type, "field 'itemMessageType'", TextView.class);
    itemMessageTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llTakeAwayContent = Utils.findRequiredViewAsType(source, R.id.ll_take_away_content, "field 'llTakeAwayContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemMessageSetting = null;
    target.middleTab = null;
    target.viewPager = null;
    target.llHome = null;
    target.itemMessageType = null;
    target.llIndicator = null;
    target.llTakeAwayContent = null;

    // Removing the listeners drops the views' references to the target.
    itemMessageSettingView.setOnClickListener(null);
    itemMessageSettingView = null;
    itemMessageTypeView.setOnClickListener(null);
    itemMessageTypeView = null;

    this.target = null;
  }
}
