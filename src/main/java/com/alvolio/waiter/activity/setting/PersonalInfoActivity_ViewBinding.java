/*
 * ButterKnife binding for PersonalInfoActivity. The constructor assigns all nine @BindView fields
 * from source and fails when a required view is missing or has the wrong type. The avatar, name
 * and phone views also get debouncing click listeners that call onViewClicked. Those three views
 * are held in their own fields so that unbind can detach them. unbind may run only once: it clears
 * the activity's fields and the listeners and then drops target.
 */
package com.alvolio.waiter.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  protected T target;

  private View view2131231055;

  private View view2131231678;

  private View view2131231697;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // The untyped view is kept so the click listener can be attached to it and it can be stored in
    // view2131231055; castView then narrows it to CircularImageView for the field.
    view = Utils.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar' and method 'onViewClicked'");
    target.itemAvatar = Utils.castView(view, R.id.item_avatar, "field 'itemAvatar'", CircularImageView.class);
    view2131231055 = view;
    // target is captured as final, so each listener keeps a reference to the activity until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, because no listener field
    // is needed for them.
    target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    view2131231678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view2131231697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", TextView.class);
    target.itemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'itemEmail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws when the bindings were already cleared, since each successful unbind sets target to
    // null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.itemAvatar = null;
    target.itemAccount = null;
    target.llName = null;
    target.itemPhone = null;
    target.llPhone = null;
    target.itemLayout = null;
    target.itemSex = null;
    target.itemEmail = null;

    // Removing the three listeners releases the target they captured.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231678.setOnClickListener(null);
    view2131231678 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;

    this.target = null;
  }
}
