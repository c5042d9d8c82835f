/*
 * Wires AddShiftActivity's view fields to views looked up by id inside source, and routes clicks
 * on the sign picker and the save button to onViewClicked. Each lookup fails with an exception
 * naming the field if the view is missing or has another type. The two clickable views are kept in
 * fields so that unbind() can detach their listeners. unbind() then nulls every field on the
 * activity.
 */
package com.alvolio.waiter.activity.shift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.InputFromEndDecimalEditText;
import com.alvolio.waiter.widget.ItemPassView;
import com.alvolio.waiter.widget.ItemSelectedView;

public class AddShiftActivity_ViewBinding<T extends AddShiftActivity> implements Unbinder {
  protected T target;

  /**
   * The item_chae_type view, held so that unbind can remove its click listener.
   */
  private View view2131231091;

  /**
   * The item_btn_left view, held for the same reason.
   */
  private View view2131231073;

  @UiThread
  public AddShiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemShiftPerson1 = Utils.findRequiredViewAsType(source, R.id.item_shift_person1, "field 'itemShiftPerson1'", TextView.class);
    target.itemShiftPerson = Utils.findRequiredViewAsType(source, R.id.item_shift_person, "field 'itemShiftPerson'", ItemSelectedView.class);
    // This view serves both as a field and as a click source, so it is looked up first and then
    // cast. The description names both for the error message.
    view = Utils.findRequiredView(source, R.id.item_chae_type, "field 'itemChaeType' and method 'onViewClicked'");
    target.itemChaeType = Utils.castView(view, R.id.item_chae_type, "field 'itemChaeType'", TextView.class);
    view2131231091 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open the
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.itemChae = Utils.findRequiredViewAsType(source, R.id.item_chae, "field 'itemChae'", InputFromEndDecimalEditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.feedbackHead = Utils.findRequiredViewAsType(source, R.id.feedback_head, "field 'feedbackHead'", RelativeLayout.class);
    target.itemLoginPass = Utils.findRequiredViewAsType(source, R.id.item_login_pass, "field 'itemLoginPass'", ItemPassView.class);
    view = Utils.findRequiredView(source, R.id.item_btn_left, "field 'itemBtnLeft' and method 'onViewClicked'");
    target.itemBtnLeft = Utils.castView(view, R.id.item_btn_left, "field 'itemBtnLeft'", TextView.class);
    view2131231073 = view;
    // Guards the save button the same way, so one quick double tap cannot post the handover twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.itemShiftPerson1 = null;
    target.itemShiftPerson = null;
    target.itemChaeType = null;
    target.itemChae = null;
    target.etContent = null;
    target.feedbackHead = null;
    target.itemLoginPass = null;
    target.itemBtnLeft = null;
    target.llBottomTitleMenu = null;

    // Removing the listeners stops the views from keeping a reference to the activity once it is
    // unbound.
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;

    this.target = null;
  }
}
