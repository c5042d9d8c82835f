/*
 * Connects the views of a BackMoneyActivity layout to the activity's fields and wires two of them
 * to its click handler. The constructor looks up each required view by id in the source view,
 * casts it to the field's type and assigns it. The confirm item and the bottom menu row also get a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses all of this: it nulls
 * every field it set, detaches both listeners and drops the target, so it can succeed only once
 * per binding.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;
import com.alvolio.waiter.widget.ItemSelectedView;

public class BackMoneyActivity_ViewBinding<T extends BackMoneyActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can still remove the confirm view's click listener after the activity's field
   * has been nulled.
   */
  private View itemConfirmView;

  private View llBottomTitleMenuView;

  /**
   * Every lookup throws when the id is absent from source or the view is of another type, and the
   * quoted description names the field in that error.
   */
  @UiThread
  public BackMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTotalAmount = Utils.findRequiredViewAsType(source, R.id.item_total_amount, "field 'itemTotalAmount'", TextView.class);
    target.itemBackMoneyAmount = Utils.findRequiredViewAsType(source, R.id.item_back_money_amount, "field 'itemBackMoneyAmount'", ItemSelectedAndInputDecimalView.class);
    target.selectBackMoneyReason = Utils.findRequiredViewAsType(source, R.id.select_back_money_reason, "field 'selectBackMoneyReason'", ItemSelectedView.class);
    View view;
    // The view is fetched uncast first because it serves both as the field value and as the click
    // source; castView then checks its type separately.
    view = Utils.findRequiredView(source, R.id.item_confirm, "field 'itemConfirm' and method 'onViewClicked'");
    target.itemConfirm = Utils.castView(view, R.id.item_confirm, "field 'itemConfirm'", TextView.class);
    itemConfirmView = view;
    // Both clickable views forward to the same target method with the clicked view, so one handler
    // serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu' and method 'onViewClicked'");
    target.llBottomTitleMenu = Utils.castView(view, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    llBottomTitleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.selectBackDish = Utils.findRequiredViewAsType(source, R.id.select_back_dish, "field 'selectBackDish'", ItemSelectedAndEditView.class);
    target.itemTotalBackDish = Utils.findRequiredViewAsType(source, R.id.item_total_back_dish, "field 'itemTotalBackDish'", TextView.class);
    target.itemRecyclerViewBackDish = Utils.findRequiredViewAsType(source, R.id.item_recyclerView_back_dish, "field 'itemRecyclerViewBackDish'", RecyclerView.class);
    target.llSelectBackDish = Utils.findRequiredViewAsType(source, R.id.ll_select_back_dish, "field 'llSelectBackDish'", LinearLayout.class);
    target.itemTotalBackDishAmount = Utils.findRequiredViewAsType(source, R.id.item_total_back_dish_amount, "field 'itemTotalBackDishAmount'", TextView.class);
    target.llTotalBackDish = Utils.findRequiredViewAsType(source, R.id.ll_total_back_dish, "field 'llTotalBackDish'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTotalAmount = null;
    target.itemBackMoneyAmount = null;
    target.selectBackMoneyReason = null;
    target.itemConfirm = null;
    target.llBottomTitleMenu = null;
    target.mRecyclerView = null;
    target.selectBackDish = null;
    target.itemTotalBackDish = null;
    target.itemRecyclerViewBackDish = null;
    target.llSelectBackDish = null;
    target.itemTotalBackDishAmount = null;
    target.llTotalBackDish = null;
    target.llContent = null;

    // Listeners are removed through the saved view references, since the target's fields were
    // nulled just above.
    itemConfirmView.setOnClickListener(null);
    itemConfirmView = null;
    llBottomTitleMenuView.setOnClickListener(null);
    llBottomTitleMenuView = null;

    this.target = null;
  }
}
