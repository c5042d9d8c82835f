/*
 * Connects a ChangeDiscountActivity to its layout: the constructor looks up the top bar and three
 * discount views by id, stores them in the activity's fields, and sends clicks on each discount
 * view to the activity's onViewClicked. unbind reverses this by clearing those fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.VipStyleView;

/**
 * Keeps the target and the three clicked views so that unbind can still reach the views after the
 * target's fields are nulled.
 */
public class ChangeDiscountActivity_ViewBinding<T extends ChangeDiscountActivity> implements Unbinder {
  protected T target;

  private View viewDiscount1;

  private View viewDiscount2;

  private View viewDiscount3;

  @UiThread
  public ChangeDiscountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // One lookup supplies both the typed field and the view that gets the click listener, so a
    // missing id fails here with a message naming both.
    view = Utils.findRequiredView(source, R.id.discount_1, "field 'discount1' and method 'onViewClicked'");
    target.discount1 = Utils.castView(view, R.id.discount_1, "field 'discount1'", VipStyleView.class);
    viewDiscount1 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // and every discount view reports to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_2, "field 'discount2' and method 'onViewClicked'");
    target.discount2 = Utils.castView(view, R.id.discount_2, "field 'discount2'", VipStyleView.class);
    viewDiscount2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_3, "field 'discount3' and method 'onViewClicked'");
    target.discount3 = Utils.castView(view, R.id.discount_3, "field 'discount3'", VipStyleView.class);
    viewDiscount3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.discount1 = null;
    target.discount2 = null;
    target.discount3 = null;

    // Listeners are detached so the views no longer hold the anonymous classes that reference the
    // activity.
    viewDiscount1.setOnClickListener(null);
    viewDiscount1 = null;
    viewDiscount2.setOnClickListener(null);
    viewDiscount2 = null;
    viewDiscount3.setOnClickListener(null);
    viewDiscount3 = null;

    // Clearing target last is what marks this binding as released.
    this.target = null;
  }
}
