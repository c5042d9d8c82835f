/*
 * Wires a MemberDetailActivity to its layout. The constructor looks up each required view by id in
 * the given root, casts it to the field's type and assigns it to the activity. For six of those
 * views it also installs a click listener that forwards to the activity's onViewClicked. The
 * binding keeps its own references to those six clickable views so that unbind can later detach
 * their listeners. unbind clears every assigned field on the activity and then the listeners, and
 * it succeeds only once per binding.
 */
package com.alvolio.waiter.activity.member;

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
import com.alvolio.waiter.widget.ItemOrderDetailView;
import com.alvolio.waiter.widget.ItemOrderDetailWithRightView;

public class MemberDetailActivity_ViewBinding<T extends MemberDetailActivity> implements Unbinder {
  /**
   * Held until unbind. A null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * Kept apart from the activity's field because unbind nulls that field before it removes the
   * listener from this view.
   */
  private View itemBalanceView;

  private View itemScoreView;

  private View itemTotalAmountView;

  private View itemDeleteView;

  private View itemBottomTitleView;

  private View itemEditView;

  @UiThread
  public MemberDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    View view;
    // The description string ends up in the exception message if the id is absent from source.
    view = Utils.findRequiredView(source, R.id.item_balance, "field 'itemBalance' and method 'onViewClicked'");
    // castView checks the found view against the field's class, here the row view with a
    // right-hand part, and throws with the description on a mismatch.
    target.itemBalance = Utils.castView(view, R.id.item_balance, "field 'itemBalance'", ItemOrderDetailWithRightView.class);
    itemBalanceView = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a quick
    // double tap does not invoke the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable views call this same method, and the clicked view passed in is what
        // tells them apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_score, "field 'itemScore' and method 'onViewClicked'");
    target.itemScore = Utils.castView(view, R.id.item_score, "field 'itemScore'", ItemOrderDetailWithRightView.class);
    itemScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_total_amount, "field 'itemTotalAmount' and method 'onViewClicked'");
    target.itemTotalAmount = Utils.castView(view, R.id.item_total_amount, "field 'itemTotalAmount'", ItemOrderDetailWithRightView.class);
    itemTotalAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining lookups up to the delete item only assign fields and attach no listener.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.itemTelPhone = Utils.findRequiredViewAsType(source, R.id.item_tel_phone, "field 'itemTelPhone'", ItemOrderDetailView.class);
    target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name, "field 'itemMemberName'", ItemOrderDetailView.class);
    target.itemSex = Utils.findRequiredViewAsType(source, R.id.item_sex, "field 'itemSex'", ItemOrderDetailView.class);
    target.itemBirthday = Utils.findRequiredViewAsType(source, R.id.item_birthday, "field 'itemBirthday'", ItemOrderDetailView.class);
    target.itemEmail = Utils.findRequiredViewAsType(source, R.id.item_email, "field 'itemEmail'", ItemOrderDetailView.class);
    target.itemNote = Utils.findRequiredViewAsType(source, R.id.item_note, "field 'itemNote'", ItemOrderDetailView.class);
    target.itemLevel = Utils.findRequiredViewAsType(source, R.id.item_level, "field 'itemLevel'", ItemOrderDetailView.class);
    target.itemRecruitDep = Utils.findRequiredViewAsType(source, R.id.item_recruit_dep, "field 'itemRecruitDep'", ItemOrderDetailView.class);
    target.itemOtherDep = Utils.findRequiredViewAsType(source, R.id.item_other_dep, "field 'itemOtherDep'", TextView.class);
    target.itemOtherLayout = Utils.findRequiredViewAsType(source, R.id.item_other_layout, "field 'itemOtherLayout'", LinearLayout.class);
    target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_create_time, "field 'itemCreateTime'", ItemOrderDetailView.class);
    target.itemLastXiaofeiTime = Utils.findRequiredViewAsType(source, R.id.item_last_xiaofei_time, "field 'itemLastXiaofeiTime'", ItemOrderDetailView.class);
    target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout1, "field 'itemLayout1'", QMUILinearLayout.class);
    // Delete, bottom title and edit are bound as TextView, unlike the three row views above, and
    // share the same click handler.
    view = Utils.findRequiredView(source, R.id.item_delete, "field 'itemDelete' and method 'onViewClicked'");
    target.itemDelete = Utils.castView(view, R.id.item_delete, "field 'itemDelete'", TextView.class);
    itemDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_bottom_title, "field 'itemBottomTitle' and method 'onViewClicked'");
    target.itemBottomTitle = Utils.castView(view, R.id.item_bottom_title, "field 'itemBottomTitle'", TextView.class);
    itemBottomTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_edit, "field 'itemEdit' and method 'onViewClicked'");
    target.itemEdit = Utils.castView(view, R.id.item_edit, "field 'itemEdit'", TextView.class);
    itemEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.itemMemberCode = Utils.findRequiredViewAsType(source, R.id.item_member_code, "field 'itemMemberCode'", ItemOrderDetailView.class);
  }

  /**
   * Must be called only once, and only after the constructor finished. Clicks on the six views
   * stop reaching the activity afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity drop its references to the view tree once it is
    // unbound.
    target.mTopBar = null;
    target.itemBalance = null;
    target.itemScore = null;
    target.itemTotalAmount = null;
    target.itemLayout = null;
    target.itemTelPhone = null;
    target.itemMemberName = null;
    target.itemSex = null;
    target.itemBirthday = null;
    target.itemEmail = null;
    target.itemNote = null;
    target.itemLevel = null;
    target.itemRecruitDep = null;
    target.itemOtherDep = null;
    target.itemOtherLayout = null;
    target.itemCreateTime = null;
    target.itemLastXiaofeiTime = null;
    target.itemLayout1 = null;
    target.itemDelete = null;
    target.itemBottomTitle = null;
    target.itemEdit = null;
    target.llMain = null;
    target.itemMemberCode = null;

    // Removing each listener breaks the link from the view back to the activity, since every
    // anonymous listener captured target.
    itemBalanceView.setOnClickListener(null);
    itemBalanceView = null;
    itemScoreView.setOnClickListener(null);
    itemScoreView = null;
    itemTotalAmountView.setOnClickListener(null);
    itemTotalAmountView = null;
    itemDeleteView.setOnClickListener(null);
    itemDeleteView = null;
    itemBottomTitleView.setOnClickListener(null);
    itemBottomTitleView = null;
    itemEditView.setOnClickListener(null);
    itemEditView = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
