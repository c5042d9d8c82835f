/*
 * Binds the home fragment's header, tab strip, pager, logo, department list and unpaid-order item
 * from an inflated layout into its fields. Three views, the QR code button, the more button and
 * the unpaid-order item, also get debounced click listeners. All three listeners call
 * onViewClicked with the tapped view, so the fragment tells them apart by that view. unbind sets
 * every field to null, detaches those listeners and drops the target, so a second unbind throws.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * The raw clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are cleared.
   */
  private View qrcodeView;

  private View moreView;

  private View unpayOrderView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView followed by castView keeps a plain View for the listener while the field
    // gets the typed FrameLayout; a missing view or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", FrameLayout.class);
    qrcodeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any such
    // listener is still pending, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", FrameLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topTab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'topTab'", SmartTabLayout.class);
    target.topViewpager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewpager'", ViewPager.class);
    target.depLogo = Utils.findRequiredViewAsType(source, R.id.dep_logo, "field 'depLogo'", CircularImageView.class);
    target.flTopIndicator = Utils.findRequiredViewAsType(source, R.id.fl_top_indicator, "field 'flTopIndicator'", FrameLayout.class);
    target.llDepList = Utils.findRequiredViewAsType(source, R.id.ll_dep_list, "field 'llDepList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_unpay_order, "field 'itemUnpayOrder' and method 'onViewClicked'");
    target.itemUnpayOrder = Utils.castView(view, R.id.item_unpay_order, "field 'itemUnpayOrder'", RelativeLayout.class);
    unpayOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemUnpayOrderNum = Utils.findRequiredViewAsType(source, R.id.item_unpay_order_num, "field 'itemUnpayOrderNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutHome = null;
    target.tvTitle = null;
    target.ivQrcode = null;
    target.ivMore = null;
    target.topTab = null;
    target.topViewpager = null;
    target.depLogo = null;
    target.flTopIndicator = null;
    target.llDepList = null;
    target.itemUnpayOrder = null;
    target.itemUnpayOrderNum = null;

    // Clearing the listeners removes their references to the fragment, since each anonymous
    // listener holds target.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    unpayOrderView.setOnClickListener(null);
    unpayOrderView = null;

    this.target = null;
  }
}
