/*
 * Attaches a debounced click listener on item_test that calls TestActivity.onViewClicked; there
 * are no typed fields, so unbind only removes that listener and clears target.
 */
package com.alvolio.waiter.activity.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvolio.waiter.R;

public final class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View itemTestView;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: if item_test is absent from the layout, binding fails and the message names
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.item_test, "method 'onViewClicked'");
    itemTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    itemTestView.setOnClickListener(null);
    itemTestView = null;

    target = null;
  }
}
