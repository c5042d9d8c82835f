/*
 * Binds the seven annotated view fields of a MemberBalanceActivity from a source view, and sends
 * clicks on the recharge button to the activity's onViewClicked. The constructor resolves each id
 * through Utils, which throws if a view is missing or has the wrong type. unbind must be called
 * once: it nulls the fields, detaches the listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.alvolio.waiter.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;

public class MemberBalanceActivity_ViewBinding<T extends MemberBalanceActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the listener from the recharge view.
   */
  private View view2131231865;

  @UiThread
  public MemberBalanceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", TextView.class);
    // itemMemberRecharge is bound from R.id.recharge, the same id that onViewClicked switches on,
    // so a click reaches its recharge case.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'itemMemberRecharge' and method 'onViewClicked'");
    target.itemMemberRecharge = Utils.castView(view, R.id.recharge, "field 'itemMemberRecharge'", QMUIRoundButton.class);
    view2131231865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.validTime = Utils.findRequiredViewAsType(source, R.id.valid_time, "field 'validTime'", TextView.class);
    target.balanceDescription = Utils.findRequiredViewAsType(source, R.id.balance_description, "field 'balanceDescription'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.itemBalance = null;
    target.itemMemberRecharge = null;
    target.validTime = null;
    target.balanceDescription = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener also drops the anonymous listener's reference to target from the view.
    view2131231865.setOnClickListener(null);
    view2131231865 = null;

    // Cleared last, so that the null check at the top of unbind can detect a repeated call.
    this.target = null;
  }
}
