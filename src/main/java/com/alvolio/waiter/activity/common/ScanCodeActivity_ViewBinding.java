/*
 * Fills the four ScanCodeActivity view fields from the given root view and sends clicks on
 * tv_shoudian and ll_shoudian to onViewClicked through DebouncingOnClickListener; unbind undoes
 * all of it. Each view that gets a listener is kept in its own field so unbind can detach that
 * listener later.
 */
package com.alvolio.waiter.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

/**
 * ButterKnife 视图绑定
 * @param <T>
 */

public class ScanCodeActivity_ViewBinding<T extends ScanCodeActivity> implements Unbinder {
  protected T target;

  private View view2131231736;

  private View view2131232072;

  @UiThread
  public ScanCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout lacking one of these views fails at bind time.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_shoudian, "field 'tvShoudian' and method 'onViewClicked'");
    target.tvShoudian = Utils.castView(view, R.id.tv_shoudian, "field 'tvShoudian'", TextView.class);
    view2131232072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoudian, "field 'llShoudian' and method 'onViewClicked'");
    target.llShoudian = Utils.castView(view, R.id.ll_shoudian, "field 'llShoudian'", LinearLayout.class);
    view2131231736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mZBarView = null;
    target.mTopBar = null;
    target.tvShoudian = null;
    target.llShoudian = null;

    // Listeners are detached before the view references are dropped, so these views no longer call
    // into the activity.
    view2131232072.setOnClickListener(null);
    view2131232072 = null;
    view2131231736.setOnClickListener(null);
    view2131231736 = null;

    this.target = null;
  }
}
