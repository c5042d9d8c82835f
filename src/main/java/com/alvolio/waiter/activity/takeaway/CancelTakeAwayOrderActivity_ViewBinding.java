/*
 * Connects CancelTakeAwayOrderActivity's fields to the views found in a source view and routes
 * clicks on the confirm and print buttons to its onViewClicked. The constructor does all the
 * lookups and listener wiring. unbind later clears each field and listener so the views no longer
 * point back at the activity.
 */
package com.alvolio.waiter.activity.takeaway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class CancelTakeAwayOrderActivity_ViewBinding<T extends CancelTakeAwayOrderActivity> implements Unbinder {
  protected T target;

  private View itemConfirmView;

  private View printCancelView;

  /**
   * Each required lookup throws when the id is missing from the layout or has another view type,
   * so layout changes fail at binding time rather than later.
   */
  @UiThread
  public CancelTakeAwayOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_confirm, "field 'itemConfirm' and method 'onViewClicked'");
    target.itemConfirm = Utils.castView(view, R.id.item_confirm, "field 'itemConfirm'", TextView.class);
    itemConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, on top
    // of the ClickUtil check there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.feedbackHead = Utils.findRequiredViewAsType(source, R.id.feedback_head, "field 'feedbackHead'", RelativeLayout.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    // The print button has no field on the activity; the view is kept here only so its listener
    // can be cleared in unbind.
    view = Utils.findRequiredView(source, R.id.print_cancel, "method 'onViewClicked'");
    printCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.itemLayout = null;
    target.itemConfirm = null;
    target.llBottomTitleMenu = null;
    target.etContent = null;
    target.feedbackHead = null;
    target.llReason = null;

    // Clearing the listeners drops the inner classes' references to target.
    itemConfirmView.setOnClickListener(null);
    itemConfirmView = null;
    printCancelView.setOnClickListener(null);
    printCancelView = null;

    this.target = null;
  }
}
