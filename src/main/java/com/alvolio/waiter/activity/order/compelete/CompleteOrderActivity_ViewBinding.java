/*
 * Looks up each widget of CompleteOrderActivity's layout inside the given root view, stores it in
 * the activity's fields, and routes clicks on the reset, confirm, left and right controls to the
 * activity's single onViewClicked handler. The constructor needs the layout already inflated, and
 * unbind undoes every assignment. The four private view fields hold the click targets so unbind
 * can still detach their listeners after it has dropped the target reference.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompleteOrderActivity_ViewBinding<T extends CompleteOrderActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewItemReset;

  private View viewItemSure;

  private View viewBtnLeft;

  private View viewBtnRight;

  @UiThread
  public CompleteOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etOrderNum = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.et_order_num, "field 'etOrderNum'", EditText.class);
    target.flowOrderSource = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.flow_order_source, "field 'flowOrderSource'", TagFlowLayout.class);
    target.flowOrderStatus = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.flow_order_status, "field 'flowOrderStatus'", TagFlowLayout.class);
    // Fetched as a plain View first so the same instance receives both the typed field assignment
    // and the click listener.
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.item_reset, "field 'itemReset' and method 'onViewClicked'");
    target.itemReset = Utils.castView(view, com.alvolio.waiter.R.id.item_reset, "field 'itemReset'", TextView.class);
    viewItemReset = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which tells the four buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.item_sure, "field 'itemSure' and method 'onViewClicked'");
    target.itemSure = Utils.castView(view, com.alvolio.waiter.R.id.item_sure, "field 'itemSure'", TextView.class);
    viewItemSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.drawerlayout, "field 'drawerLayout'", DrawerLayout.class);
    target.itemTimeEnd = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.item_time_end, "field 'itemTimeEnd'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.item_time, "field 'itemTime'", TextView.class);
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, com.alvolio.waiter.R.id.btn_left, "field 'btnLeft'", ImageView.class);
    viewBtnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, com.alvolio.waiter.R.id.btn_right, "field 'btnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the fields can be cleared after this.target is nulled; calling
    // unbind twice throws IllegalStateException.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field leaves the activity holding no widget references after teardown.
    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.etOrderNum = null;
    target.flowOrderSource = null;
    target.flowOrderStatus = null;
    target.itemReset = null;
    target.itemSure = null;
    target.drawerLayout = null;
    target.itemTimeEnd = null;
    target.itemTime = null;
    target.btnLeft = null;
    target.btnRight = null;

    // The listeners capture the target activity, so they are removed before the view references
    // are dropped.
    viewItemReset.setOnClickListener(null);
    viewItemReset = null;
    viewItemSure.setOnClickListener(null);
    viewItemSure = null;
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
