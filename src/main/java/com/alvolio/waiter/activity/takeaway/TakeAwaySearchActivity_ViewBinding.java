/*
 * Wires TakeAwaySearchActivity to its layout: the constructor looks up each required view in the
 * given source view, casts it into the activity's matching field, and routes clicks on the back
 * icon, clear icon and search button to onViewClicked. unbind undoes this by nulling the fields,
 * detaching the three click listeners and clearing target, after which a second call throws.
 */
package com.alvolio.waiter.activity.takeaway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TakeAwaySearchActivity_ViewBinding<T extends TakeAwaySearchActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  protected T target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View itemBackClick;
  private View ivCloseClick;
  private View searchBtnClick;

  @UiThread
  public TakeAwaySearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source view; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.item_back, "field 'itemBack' and method 'onViewClicked'");
    target.itemBack = Utils.castView(view, R.id.item_back, "field 'itemBack'", ImageView.class);
    itemBackClick = view;
    // DebouncingOnClickListener collapses rapid repeat clicks before calling doClick, and all
    // three views pass the clicked view to the same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click binding are looked up and cast in one step; a missing view or a wrong
    // type fails here.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.itemLayoutSearch = Utils.findRequiredViewAsType(source, R.id.item_layout_search, "field 'itemLayoutSearch'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    searchBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTagFlowSelectTime = Utils.findRequiredViewAsType(source, R.id.flow_select_time, "field 'mTagFlowSelectTime'", TagFlowLayout.class);
    target.llSelectOrderDate = Utils.findRequiredViewAsType(source, R.id.ll_select_order_date, "field 'llSelectOrderDate'", LinearLayout.class);
    target.mTagFlowSelectReason = Utils.findRequiredViewAsType(source, R.id.flow_select_reason, "field 'mTagFlowSelectReason'", TagFlowLayout.class);
    target.llSelectReason = Utils.findRequiredViewAsType(source, R.id.ll_select_reason, "field 'llSelectReason'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field, so the activity no longer holds references to the views.
    target.itemBack = null;
    target.etSearch = null;
    target.ivClose = null;
    target.itemLayoutSearch = null;
    target.searchBtn = null;
    target.mTagFlowSelectTime = null;
    target.llSelectOrderDate = null;
    target.mTagFlowSelectReason = null;
    target.llSelectReason = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Listeners are removed through the stored view references, so those views stop calling the
    // activity.
    itemBackClick.setOnClickListener(null);
    itemBackClick = null;
    ivCloseClick.setOnClickListener(null);
    ivCloseClick = null;
    searchBtnClick.setOnClickListener(null);
    searchBtnClick = null;

    this.target = null;
  }
}
