/*
 * Connects MemberPayRecordActivity's four view fields to views in the inflated layout and
 * disconnects them again. The constructor looks up each id in source and assigns the typed view to
 * the target; unbind clears those fields and the stored target.
 */
package com.alvolio.waiter.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberPayRecordActivity_ViewBinding<T extends MemberPayRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberPayRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // requested type, so a layout without any of these views fails here, at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.itemPayDetailInfo = Utils.findRequiredViewAsType(source, com.alvolio.waiter.R.id.item_pay_detail_info, "field 'itemPayDetailInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.itemPayDetailInfo = null;

    // Dropping the reference also lets the activity be released even while the binding object is
    // still held.
    this.target = null;
  }
}
