/*
 * Links SettingActivity's fields to views found under the source view and gives five rows
 * debouncing click listeners that forward to the activity's onViewClicked handlers. The
 * constructor does the lookups and listener setup. unbind reverses them, nulling the activity's
 * fields and removing each listener.
 */
package com.alvolio.waiter.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can remove that view's click listener
   * later.
   */
  private View view2131231360;

  private View view2131231225;

  private View view2131231568;

  private View view2131231263;

  private View view2131231557;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw if the id is missing from the layout or
    // the view has the wrong type. The quoted text names the field in that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.item_personal_info, "field 'itemPersonalInfo' and method 'onViewClicked'");
    target.itemPersonalInfo = Utils.castView(view, R.id.item_personal_info, "field 'itemPersonalInfo'", LinearLayout.class);
    view2131231360 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_language, "field 'itemLanguage' and method 'onViewClicked'");
    target.itemLanguage = Utils.castView(view, R.id.item_language, "field 'itemLanguage'", LinearLayout.class);
    view2131231225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_xtxx, "field 'itemXtxx' and method 'onViewClicked'");
    target.itemXtxx = Utils.castView(view, R.id.item_xtxx, "field 'itemXtxx'", LinearLayout.class);
    view2131231568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_login_out, "field 'itemLoginOut' and method 'onViewClicked'");
    target.itemLoginOut = Utils.castView(view, R.id.item_login_out, "field 'itemLoginOut'", QMUIRoundButton.class);
    view2131231263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // itemLayout only gets a view reference; it has no click listener, so unbind stores no view
    // for it.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_voice_broadcast, "field 'itemVoiceBroadcast', method 'onViewClicked', and method 'onViewClicked'");
    target.itemVoiceBroadcast = Utils.castView(view, R.id.item_voice_broadcast, "field 'itemVoiceBroadcast'", LinearLayout.class);
    view2131231557 = view;
    // The voice broadcast row calls both of the activity's handlers in order: first the one that
    // routes by view id, then the one with no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBar = null;
    target.itemPersonalInfo = null;
    target.itemLanguage = null;
    target.itemXtxx = null;
    target.itemLoginOut = null;
    target.itemLayout = null;
    target.itemVoiceBroadcast = null;

    view2131231360.setOnClickListener(null);
    view2131231360 = null;
    view2131231225.setOnClickListener(null);
    view2131231225 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
    view2131231557.setOnClickListener(null);
    view2131231557 = null;

    this.target = null;
  }
}
