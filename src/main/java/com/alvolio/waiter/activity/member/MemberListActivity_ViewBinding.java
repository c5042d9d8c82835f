/*
 * Binds MemberListActivity's annotated fields to views looked up by id in the given source, and
 * routes clicks on the close icon and the search button to onViewClicked through
 * DebouncingOnClickListener. unbind clears those fields and listeners, and it works only once: a
 * second call throws IllegalStateException.
 */
package com.alvolio.waiter.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the close icon view so that unbind can remove its listener.
   */
  private View view2131231576;

  /**
   * Holds the search button view so that unbind can remove its listener.
   */
  private View view2131230852;

  /**
   * Each lookup is required, so a missing id or a wrong view type fails here with the quoted field
   * name in the message.
   */
  @UiThread
  public MemberListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.tb_top_bar_members, "field 'mTopBar'", QMUITopBarLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131231576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target last makes any repeat call hit the null check and throw.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.etSearch = null;
    target.ivClose = null;
    target.itemLayout = null;
    target.btnSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    view2131231576.setOnClickListener(null);
    view2131231576 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;

    this.target = null;
  }
}
