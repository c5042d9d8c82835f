/*
 * Assigns each view that BackMoneyDetailActivity annotates from source, looking it up by id and
 * checking its type. The cancel and confirm views also get click listeners that forward to
 * target.onViewClicked. Those two views are stored in fields so that unbind can remove their
 * listeners. unbind sets every bound field to null, detaches both listeners and clears target.
 * Calling it again throws IllegalStateException.
 */
package com.alvolio.waiter.activity.takeaway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CustomNineGridLayout;

public class BackMoneyDetailActivity_ViewBinding<T extends BackMoneyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two clickable views so that unbind can remove their listeners. Both stay null
   * until the constructor finishes.
   */
  private View view2131231077;
  private View view2131231133;

  @UiThread
  public BackMoneyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemOrderStatus = Utils.findRequiredViewAsType(source, R.id.item_order_status, "field 'itemOrderStatus'", TextView.class);
    target.itemRequestTime = Utils.findRequiredViewAsType(source, R.id.item_request_time, "field 'itemRequestTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.llBackDish = Utils.findRequiredViewAsType(source, R.id.ll_back_dish, "field 'llBackDish'", LinearLayout.class);
    target.itemBackMoneyAmount = Utils.findRequiredViewAsType(source, R.id.item_back_money_amount, "field 'itemBackMoneyAmount'", TextView.class);
    target.itemBackMoneyReason = Utils.findRequiredViewAsType(source, R.id.item_back_money_reason, "field 'itemBackMoneyReason'", TextView.class);
    target.itemBackMoneyReasonExtral = Utils.findRequiredViewAsType(source, R.id.item_back_money_reason_extral, "field 'itemBackMoneyReasonExtral'", TextView.class);
    target.backDishFileImg = Utils.findRequiredViewAsType(source, R.id.back_dish_file_img, "field 'backDishFileImg'", CustomNineGridLayout.class);
    target.llBackDishFile = Utils.findRequiredViewAsType(source, R.id.ll_back_dish_file, "field 'llBackDishFile'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    // findRequiredView followed by castView both fetches the view for the listener and type-checks
    // it for the itemCancel field; the label names the field and method in failure messages.
    view = Utils.findRequiredView(source, R.id.item_cancel, "field 'itemCancel' and method 'onViewClicked'");
    target.itemCancel = Utils.castView(view, R.id.item_cancel, "field 'itemCancel'", TextView.class);
    view2131231077 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs, which also
    // applies its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_confirm, "field 'itemConfirm' and method 'onViewClicked'");
    target.itemConfirm = Utils.castView(view, R.id.item_confirm, "field 'itemConfirm'", TextView.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so the bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemOrderStatus = null;
    target.itemRequestTime = null;
    target.mRecyclerView = null;
    target.llBackDish = null;
    target.itemBackMoneyAmount = null;
    target.itemBackMoneyReason = null;
    target.itemBackMoneyReasonExtral = null;
    target.backDishFileImg = null;
    target.llBackDishFile = null;
    target.itemLayout = null;
    target.itemCancel = null;
    target.itemConfirm = null;
    target.llBottomTitleMenu = null;

    // The anonymous listeners capture target, so detaching them stops the two views from keeping a
    // reference to the activity after unbind.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;

    this.target = null;
  }
}
