/*
 * Assigns OutMoneyDetailActivity's eight view fields and clears them again. The constructor looks
 * up each view by id under source and stores it on the target; unbind sets all of those fields to
 * null and drops the target. Every lookup is required, so a layout without one of these ids, or
 * with a view of another type, fails at binding time.
 */
package com.alvolio.waiter.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class OutMoneyDetailActivity_ViewBinding<T extends OutMoneyDetailActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  protected T target;

  @UiThread
  public OutMoneyDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // cannot be cast; the quoted field name goes into that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", TextView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
    target.itemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'itemOrderNum'", TextView.class);
    target.itemBeizhu = Utils.findRequiredViewAsType(source, R.id.item_beizhu, "field 'itemBeizhu'", TextView.class);
    target.itemOtherAccount = Utils.findRequiredViewAsType(source, R.id.item_other_account, "field 'itemOtherAccount'", TextView.class);
    target.llOtherAccount = Utils.findRequiredViewAsType(source, R.id.ll_other_account, "field 'llOtherAccount'", LinearLayout.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields means the activity no longer holds its views once unbinding is done.
    target.mTopBar = null;
    target.itemAmount = null;
    target.itemTime = null;
    target.itemOrderNum = null;
    target.itemBeizhu = null;
    target.itemOtherAccount = null;
    target.llOtherAccount = null;
    target.itemLayout = null;

    // With target null, a second call to unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;
  }
}
