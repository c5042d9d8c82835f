/*
 * ButterKnife binding for SelectPointDishActivity. The constructor looks up each required view in
 * source, stores it in the activity's fields, and routes clicks on btn_save and check_type to
 * onViewClicked through debouncing listeners. The two clickable views are also kept in their own
 * fields, so unbind can detach their listeners after clearing the activity's references.
 */
package com.alvolio.waiter.activity.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class SelectPointDishActivity_ViewBinding<T extends SelectPointDishActivity> implements Unbinder {
  protected T target;

  private View view2131230874;

  private View view2131230851;

  @UiThread
  public SelectPointDishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.recyclerviewAddTaste = Utils.findRequiredViewAsType(source, R.id.recyclerview_add_taste, "field 'recyclerviewAddTaste'", RecyclerView.class);
    // The description string names the field and method in the error that is thrown when the view
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_type, "field 'checkType' and method 'onViewClicked'");
    target.checkType = Utils.castView(view, R.id.check_type, "field 'checkType'", CheckBox.class);
    view2131230874 = view;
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
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.recyclerviewAddTaste = null;
    target.btnSave = null;
    target.checkType = null;

    // Detaching the listeners drops their captured reference to target, so these views no longer
    // reach the activity.
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230874.setOnClickListener(null);
    view2131230874 = null;

    this.target = null;
  }
}
