/*
 * Binds the views of an AddMemberActivity from a source view hierarchy into the target's fields,
 * and sends clicks on six of those views to the target's onViewClicked method. The constructor
 * looks up each id through Utils, which throws if the view is missing or has the wrong type. It
 * also keeps a private reference to every clickable view. unbind must run once afterwards: it
 * nulls the target's fields, detaches the six listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.alvolio.waiter.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.ItemSelectedAndEditView;

/**
 * The type is generic over T, so any subclass of AddMemberActivity can use this binding. The
 * target is held only from construction until unbind.
 */
public class AddMemberActivity_ViewBinding<T extends AddMemberActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value is how unbind detects
   * that the bindings were already released.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view object. The other five
   * view fields serve the same purpose for the other clickable views.
   */
  private View view2131231163;

  private View view2131231294;

  private View view2131231103;

  private View view2131231104;

  private View view2131231434;

  private View view2131231435;

  @UiThread
  public AddMemberActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemTelPhone = Utils.findRequiredViewAsType(source, R.id.item_tel_phone, "field 'itemTelPhone'", ItemSelectedAndEditView.class);
    target.itemStaffName = Utils.findRequiredViewAsType(source, R.id.item_staff_name, "field 'itemStaffName'", ItemSelectedAndEditView.class);
    // Clickable views go through findRequiredView and then castView. The untyped View can then be
    // stored for unbind, while the typed view goes into the target field.
    view = Utils.findRequiredView(source, R.id.item_detail_arrow, "field 'itemDetailArrow' and method 'onViewClicked'");
    target.itemDetailArrow = Utils.castView(view, R.id.item_detail_arrow, "field 'itemDetailArrow'", ImageView.class);
    view2131231163 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, so the clicked view v is the only thing
        // that tells the clicks apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_more_setting, "field 'itemMoreSetting' and method 'onViewClicked'");
    target.itemMoreSetting = Utils.castView(view, R.id.item_more_setting, "field 'itemMoreSetting'", LinearLayout.class);
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_sex1, "field 'itemCheckSex1' and method 'onViewClicked'");
    target.itemCheckSex1 = Utils.castView(view, R.id.item_check_sex1, "field 'itemCheckSex1'", CheckBox.class);
    view2131231103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_check_sex2, "field 'itemCheckSex2' and method 'onViewClicked'");
    target.itemCheckSex2 = Utils.castView(view, R.id.item_check_sex2, "field 'itemCheckSex2'", CheckBox.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemBirthday = Utils.findRequiredViewAsType(source, R.id.item_birthday, "field 'itemBirthday'", ItemSelectedAndEditView.class);
    target.itemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'itemEmail'", ItemSelectedAndEditView.class);
    target.etRemrk = Utils.findRequiredViewAsType(source, R.id.et_remrk, "field 'etRemrk'", EditText.class);
    target.feedbackHead = Utils.findRequiredViewAsType(source, R.id.feedback_head, "field 'feedbackHead'", RelativeLayout.class);
    target.llAddMemberDetail = Utils.findRequiredViewAsType(source, R.id.ll_add_member_detail, "field 'llAddMemberDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_save, "field 'itemSave' and method 'onViewClicked'");
    target.itemSave = Utils.castView(view, R.id.item_save, "field 'itemSave'", TextView.class);
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_save_and_add, "field 'itemSaveAndAdd' and method 'onViewClicked'");
    target.itemSaveAndAdd = Utils.castView(view, R.id.item_save_and_add, "field 'itemSaveAndAdd'", TextView.class);
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    target.itemLevel = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'itemLevel'", ItemSelectedAndEditView.class);
    target.itemDep = Utils.findRequiredViewAsType(source, R.id.item_dep, "field 'itemDep'", ItemSelectedAndEditView.class);
    // itemDepLine is bound as a plain View with no cast, so a view of any type at this id is
    // accepted.
    target.itemDepLine = Utils.findRequiredView(source, R.id.item_dep_line, "field 'itemDepLine'");
    target.itemDepStr = Utils.findRequiredViewAsType(source, R.id.item_dep_str, "field 'itemDepStr'", TextView.class);
    target.itemMemberCode = Utils.findRequiredViewAsType(source, R.id.item_member_code, "field 'itemMemberCode'", ItemSelectedAndEditView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTopBar = null;
    target.itemTelPhone = null;
    target.itemStaffName = null;
    target.itemDetailArrow = null;
    target.itemMoreSetting = null;
    target.itemCheckSex1 = null;
    target.itemCheckSex2 = null;
    target.itemBirthday = null;
    target.itemEmail = null;
    target.etRemrk = null;
    target.feedbackHead = null;
    target.llAddMemberDetail = null;
    target.itemSave = null;
    target.itemSaveAndAdd = null;
    target.llBottomTitleMenu = null;
    target.itemLevel = null;
    target.itemDep = null;
    target.itemDepLine = null;
    target.itemDepStr = null;
    target.itemMemberCode = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which has
    // captured target. A view that outlives the activity then no longer keeps the activity
    // reachable.
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231103.setOnClickListener(null);
    view2131231103 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;

    // Cleared last, so that the null check at the top of unbind can catch a repeated call.
    this.target = null;
  }
}
