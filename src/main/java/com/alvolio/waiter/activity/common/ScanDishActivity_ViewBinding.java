/*
 * Binds the scan screen's views from a root view onto fields of the target activity, and routes
 * clicks on the three clickable views to target.onViewClicked. Those three views are also kept
 * here so that unbind can detach their listeners. Build this binding only after the layout is in
 * place under source, because each lookup here is required. unbind clears the target fields,
 * removes the listeners and nulls target, so a second unbind throws IllegalStateException.
 */
package com.alvolio.waiter.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.StateButton;

/**
 * The type parameter T lets a subclass of ScanDishActivity reuse this binding; target stays
 * protected so that subclasses can reach it.
 */
public class ScanDishActivity_ViewBinding<T extends ScanDishActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; the typed field on the target is cleared
   * separately.
   */
  private View tvShoudianView;

  private View llShoudianView;

  private View shopCarLayoutView;

  @UiThread
  public ScanDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    // The view is fetched once and then used both for the typed field, through castView, and for
    // the click listener; if the id is missing, the description string names the field and method
    // in the error.
    view = Utils.findRequiredView(source, R.id.tv_shoudian, "field 'tvShoudian' and method 'onViewClicked'");
    target.tvShoudian = Utils.castView(view, R.id.tv_shoudian, "field 'tvShoudian'", TextView.class);
    tvShoudianView = view;
    // All three listeners call the same onViewClicked, so the activity must tell the views apart
    // by the view it receives; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoudian, "field 'llShoudian' and method 'onViewClicked'");
    target.llShoudian = Utils.castView(view, R.id.ll_shoudian, "field 'llShoudian'", LinearLayout.class);
    llShoudianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.item_edit, "field 'itemEdit'", EditText.class);
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    target.floatBubble = Utils.findRequiredViewAsType(source, R.id.float_bubble, "field 'floatBubble'", StateButton.class);
    view = Utils.findRequiredView(source, R.id.shop_car_layout, "field 'shopCarLayout' and method 'onViewClicked'");
    target.shopCarLayout = Utils.castView(view, R.id.shop_car_layout, "field 'shopCarLayout'", FrameLayout.class);
    shopCarLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZBarView = null;
    target.mTopBar = null;
    target.tvShoudian = null;
    target.llShoudian = null;
    target.itemEdit = null;
    target.ivShopCar = null;
    target.floatBubble = null;
    target.shopCarLayout = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the activity.
    tvShoudianView.setOnClickListener(null);
    tvShoudianView = null;
    llShoudianView.setOnClickListener(null);
    llShoudianView = null;
    shopCarLayoutView.setOnClickListener(null);
    shopCarLayoutView = null;

    // Cleared last; this is also the marker that the check at the top of unbind tests.
    this.target = null;
  }
}
