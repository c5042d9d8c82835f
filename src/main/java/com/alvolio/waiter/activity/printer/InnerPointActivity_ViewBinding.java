/*
 * Binds InnerPointActivity's view fields to views found by id in a source view and routes clicks
 * on three of them to onViewClicked. Each required view that is missing or of the wrong type makes
 * the lookup fail, and the description string names the field in that error. References to the
 * clickable views are kept so unbind can detach their listeners. unbind nulls every bound field
 * and then the target, so a second call throws.
 */
package com.alvolio.waiter.activity.printer;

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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.IosSwitch;

public class InnerPointActivity_ViewBinding<T extends InnerPointActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind and used as the already-cleared marker.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this click listener; the two fields below serve the same
   * purpose.
   */
  private View itemTipsView;

  private View itemSaveView;

  private View llBottomTitleMenuView;

  @UiThread
  public InnerPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.item_tips, "field 'itemTips' and method 'onViewClicked'");
    target.itemTips = Utils.castView(view, R.id.item_tips, "field 'itemTips'", ImageView.class);
    itemTipsView = view;
    // The debouncing listener drops a click that comes right after another one; the activity also
    // runs its own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.addSwitch = Utils.findRequiredViewAsType(source, R.id.add_switch, "field 'addSwitch'", IosSwitch.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemPrintTipsTitle = Utils.findRequiredViewAsType(source, R.id.item_print_tips_title, "field 'itemPrintTipsTitle'", TextView.class);
    target.recyclerviewReceipt = Utils.findRequiredViewAsType(source, R.id.recyclerview_receipt, "field 'recyclerviewReceipt'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_save, "field 'itemSave' and method 'onViewClicked'");
    target.itemSave = Utils.castView(view, R.id.item_save, "field 'itemSave'", TextView.class);
    itemSaveView = view;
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
    // Plain field bindings with no click handler.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.llPrintTipsContent = Utils.findRequiredViewAsType(source, R.id.ll_print_tips_content, "field 'llPrintTipsContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemTips = null;
    target.addSwitch = null;
    target.itemLayout = null;
    target.itemPrintTipsTitle = null;
    target.recyclerviewReceipt = null;
    target.itemSave = null;
    target.llBottomTitleMenu = null;
    target.itemTitle = null;
    target.llPrintTipsContent = null;

    // Removes the listeners so the views stop holding the activity through the anonymous click
    // callbacks.
    itemTipsView.setOnClickListener(null);
    itemTipsView = null;
    itemSaveView.setOnClickListener(null);
    itemSaveView = null;
    llBottomTitleMenuView.setOnClickListener(null);
    llBottomTitleMenuView = null;

    this.target = null;
  }
}
