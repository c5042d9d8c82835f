/*
 * Connects WalletSearchActivity's thirteen view fields to widgets in a source view and routes
 * clicks on four of them back to its onViewClicked. ButterKnife.bind(this) in the activity's
 * onCreate creates it. The constructor looks up each id and throws with an exception naming the
 * field when the id is missing or the view has the wrong type. The two date text views, the select
 * button and the close icon are also kept in private fields so unbind() can detach their
 * listeners. unbind() clears the target fields, then the listeners, then the target, and throws if
 * called again.
 */
package com.alvolio.waiter.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WalletSearchActivity_ViewBinding<T extends WalletSearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; the null check at the top of unbind()
   * relies on this.
   */
  protected T target;

  /**
   * Kept so unbind() can still remove the listeners after it has nulled the target fields that
   * hold the same views.
   */
  private View itemSatartDateView;

  private View itemEndDateView;

  private View btnSelectView;

  private View ivCloseView;

  @UiThread
  public WalletSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTagFlowLayoutSelectTime = Utils.findRequiredViewAsType(source, R.id.flow_select_time, "field 'mTagFlowLayoutSelectTime'", TagFlowLayout.class);
    // Found as a plain View first, so one object is cast into target.itemSatartDate and also kept
    // for the listener.
    view = Utils.findRequiredView(source, R.id.item_satart_date, "field 'itemSatartDate' and method 'onViewClicked'");
    target.itemSatartDate = Utils.castView(view, R.id.item_satart_date, "field 'itemSatartDate'", TextView.class);
    itemSatartDateView = view;
    // The listener passes the view itself, and onViewClicked tells the four clickable views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_date, "field 'itemEndDate' and method 'onViewClicked'");
    target.itemEndDate = Utils.castView(view, R.id.item_end_date, "field 'itemEndDate'", TextView.class);
    itemEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only show or lay out content are found and cast in one step, with no listener and
    // no private copy.
    target.mTagFlowLayoutSelectType = Utils.findRequiredViewAsType(source, R.id.flow_select_type, "field 'mTagFlowLayoutSelectType'", TagFlowLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", QMUIRoundButton.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTipsMsg = Utils.findRequiredViewAsType(source, R.id.ll_tips_msg, "field 'llTipsMsg'", LinearLayout.class);
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    target.itemSearchResult = Utils.findRequiredViewAsType(source, R.id.item_search_result, "field 'itemSearchResult'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches this line with target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mTagFlowLayoutSelectTime = null;
    target.itemSatartDate = null;
    target.itemEndDate = null;
    target.mTagFlowLayoutSelectType = null;
    target.itemLayout = null;
    target.btnSelect = null;
    target.mRecyclerView = null;
    target.itemMsg = null;
    target.ivClose = null;
    target.llTipsMsg = null;
    target.layoutHome = null;
    target.itemSearchResult = null;

    // Each listener captures the target, so detaching them drops that hold through the views.
    itemSatartDateView.setOnClickListener(null);
    itemSatartDateView = null;
    itemEndDateView.setOnClickListener(null);
    itemEndDateView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
