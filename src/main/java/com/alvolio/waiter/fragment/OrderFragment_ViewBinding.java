/*
 * Wires the views of an OrderFragment layout into the fragment's fields, sends clicks on six of
 * them to the fragment's onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each id under the given source view and casts it to the expected widget type. The description
 * strings go into the error Butter Knife raises when an id is missing or has the wrong type. The
 * six clickable views are also kept in private fields, so unbind can detach their listeners after
 * it nulls the fragment's fields. A binding can be unbound once; a second unbind throws.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * T is the fragment whose package-visible fields receive the views, so a subclass of OrderFragment
 * can use this same binding.
 */
public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared as the last step of unbind; null here means the binding was
   * already released.
   */
  protected T target;

  /**
   * This field and the five like it exist only so unbind can remove the click listeners; the same
   * views are also stored on target, and unbind nulls those fields first.
   */
  private View itemOrderSelectView;

  private View itemResetView;

  private View itemSureView;

  private View itemTipsView;

  private View btnLeftView;

  private View btnRightView;

  /**
   * Must run on the main thread because it touches views. A missing id throws here instead of
   * leaving a target field null, so every id below must exist under source.
   */
  @UiThread
  public OrderFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.depLogo = Utils.findRequiredViewAsType(source, R.id.dep_logo, "field 'depLogo'", CircularImageView.class);
    target.topTab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'topTab'", SmartTabLayout.class);
    target.flTopIndicator = Utils.findRequiredViewAsType(source, R.id.fl_top_indicator, "field 'flTopIndicator'", FrameLayout.class);
    // Reused for each clickable view: it is found once untyped, cast into the target field, cached
    // in its private field and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.item_order_select, "field 'itemOrderSelect' and method 'onViewClicked'");
    target.itemOrderSelect = Utils.castView(view, R.id.item_order_select, "field 'itemOrderSelect'", ImageView.class);
    itemOrderSelectView = view;
    // Butter Knife's debouncing listener ignores further clicks on views using this listener type
    // until the main thread runs the re-enable posted after the first click, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so the fragment must tell them apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    target.topViewpager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewpager'", ViewPager.class);
    target.etOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'etOrderNum'", EditText.class);
    target.flowOrderStyle = Utils.findRequiredViewAsType(source, R.id.flow_order_style, "field 'flowOrderStyle'", TagFlowLayout.class);
    target.flowOrderSource = Utils.findRequiredViewAsType(source, R.id.flow_order_source, "field 'flowOrderSource'", TagFlowLayout.class);
    target.flowOrderStatus = Utils.findRequiredViewAsType(source, R.id.flow_order_status, "field 'flowOrderStatus'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.item_reset, "field 'itemReset' and method 'onViewClicked'");
    target.itemReset = Utils.castView(view, R.id.item_reset, "field 'itemReset'", TextView.class);
    itemResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sure, "field 'itemSure' and method 'onViewClicked'");
    target.itemSure = Utils.castView(view, R.id.item_sure, "field 'itemSure'", TextView.class);
    itemSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.item_tips, "field 'itemTips' and method 'onViewClicked'");
    target.itemTips = Utils.castView(view, R.id.item_tips, "field 'itemTips'", ImageView.class);
    itemTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemTimeEnd = Utils.findRequiredViewAsType(source, R.id.item_time_end, "field 'itemTimeEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageView.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this, or the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here with a clear message instead of a NullPointerException on the
    // cached views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.layoutHome = null;
    target.tvTitle = null;
    target.depLogo = null;
    target.topTab = null;
    target.flTopIndicator = null;
    target.itemOrderSelect = null;
    target.topViewpager = null;
    target.etOrderNum = null;
    target.flowOrderStyle = null;
    target.flowOrderSource = null;
    target.flowOrderStatus = null;
    target.itemReset = null;
    target.itemSure = null;
    target.drawerLayout = null;
    target.itemTips = null;
    target.itemTimeEnd = null;
    target.btnLeft = null;
    target.itemTime = null;
    target.btnRight = null;
    target.itemLayout = null;

    // Each anonymous listener holds the fragment, so removing it stops the views from keeping the
    // fragment reachable.
    itemOrderSelectView.setOnClickListener(null);
    itemOrderSelectView = null;
    itemResetView.setOnClickListener(null);
    itemResetView = null;
    itemSureView.setOnClickListener(null);
    itemSureView = null;
    itemTipsView.setOnClickListener(null);
    itemTipsView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    // Done last so that any later unbind call hits the check at the top.
    this.target = null;
  }
}
