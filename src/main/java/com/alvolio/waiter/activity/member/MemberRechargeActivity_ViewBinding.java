/*
 * Connects the eight view fields of MemberRechargeActivity to views in the inflated layout and
 * disconnects them again. The constructor finds each id in source, checks its type and assigns it
 * to the matching field on target. unbind nulls those fields and forgets the target, so a later
 * unbind is rejected. The recharge grid is looked up by the picture library's recyclerView id and
 * the second grid by the app's recyclerView2 id, matching the activity's BindView annotations.
 */
package com.alvolio.waiter.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class MemberRechargeActivity_ViewBinding<T extends MemberRechargeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberRechargeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout without any of these eight views fails at bind time instead of later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name, "field 'itemMemberName'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.itemMemberLevel = Utils.findRequiredViewAsType(source, R.id.item_member_level, "field 'itemMemberLevel'", TextView.class);
    target.itemBalance = Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.recharge_input, "field 'etAmount'", EditText.class);
    // Uses the picture library's id, the same one MemberPayRecordActivity uses for its list.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTopBar = null;
    target.itemMemberName = null;
    target.phone = null;
    target.itemMemberLevel = null;
    target.itemBalance = null;
    target.etAmount = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;

    // Clearing the stored target is what the null check above uses to detect a repeated unbind.
    this.target = null;
  }
}
