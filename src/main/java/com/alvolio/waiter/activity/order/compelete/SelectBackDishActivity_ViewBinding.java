/*
 * Connects SelectBackDishActivity's annotated fields to views in a layout, and routes clicks on
 * the confirm view and the bottom menu to its onViewClicked. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. unbind reverses
 * this by nulling those fields and detaching both click listeners.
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
import com.alvolio.waiter.widget.CircularImageView;

public class SelectBackDishActivity_ViewBinding<T extends SelectBackDishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on the confirm view.
   */
  private View itemConfirmView;

  private View llBottomTitleMenuView;

  @UiThread
  public SelectBackDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup needs the id present in source with a compatible type; the description string
    // names the field in the error raised otherwise.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemDishNum = Utils.findRequiredViewAsType(source, R.id.item_dish_num, "field 'itemDishNum'", TextView.class);
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", CircularImageView.class);
    target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_confirm, "field 'itemConfirm' and method 'onViewClicked'");
    target.itemConfirm = Utils.castView(view, R.id.item_confirm, "field 'itemConfirm'", TextView.class);
    itemConfirmView = view;
    // The DebouncingOnClickListener forwards to the shared onViewClicked, which also applies its
    // own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Uses the same handler as the confirm view, so both views post the same event.
    view = Utils.findRequiredView(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu' and method 'onViewClicked'");
    target.llBottomTitleMenu = Utils.castView(view, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    llBottomTitleMenuView = view;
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
    T target = this.target;
    // A second call throws, because the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemDishNum = null;
    target.itemAvatar = null;
    target.itemAccount = null;
    target.mRecyclerView = null;
    target.itemConfirm = null;
    target.llBottomTitleMenu = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    itemConfirmView.setOnClickListener(null);
    itemConfirmView = null;
    llBottomTitleMenuView.setOnClickListener(null);
    llBottomTitleMenuView = null;

    this.target = null;
  }
}
