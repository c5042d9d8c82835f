/*
 * Connects StartRunningActivity's annotated fields to views found under the given source view, and
 * routes clicks on its three buttons to onViewClicked. The constructor looks up every required
 * view and throws if one is missing or of the wrong type. unbind reverses this, clearing the
 * fields and click listeners, and may be called only once.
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

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class StartRunningActivity_ViewBinding<T extends StartRunningActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null once unbound.
   */
  protected T target;

  /**
   * Clickable views are held so unbind can detach their listeners.
   */
  private View view2131231133;

  private View view2131231300;

  private View view2131231639;

  @UiThread
  public StartRunningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    // findRequiredView throws, naming the field and method, if the view is absent; castView then
    // checks its type.
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.item_confirm, "field 'itemConfirm' and method 'onViewClicked'");
    target.itemConfirm = Utils.castView(view, com.alvolio.waiter.R.id.item_confirm, "field 'itemConfirm'", TextView.class);
    view2131231133 = view;
    // The debouncing listener filters rapid repeat clicks before they reach onViewClicked, which
    // also runs its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.item_next, "field 'itemNext' and method 'onViewClicked'");
    target.itemNext = Utils.castView(view, com.alvolio.waiter.R.id.item_next, "field 'itemNext'", TextView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.alvolio.waiter.R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu' and method 'onViewClicked'");
    target.llBottomTitleMenu = Utils.castView(view, com.alvolio.waiter.R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    view2131231639 = view;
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
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.itemLayout = null;
    target.itemConfirm = null;
    target.itemNext = null;
    target.llBottomTitleMenu = null;

    // Removing the listeners drops their references to the activity.
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231639.setOnClickListener(null);
    view2131231639 = null;

    this.target = null;
  }
}
