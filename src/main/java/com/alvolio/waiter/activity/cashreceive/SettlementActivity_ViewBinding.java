/*
 * Binds the views of the settlement screen's layout into fields of a SettlementActivity and routes
 * clicks on eight of them to that activity's single onViewClicked(View) handler. The constructor
 * looks up each view in the given source view and stores it on the target, and for clickable views
 * also keeps the view in a private field and attaches a debouncing listener. unbind() reverses
 * this: it nulls every target field, detaches those listeners and clears the target, and it may
 * only be called once.
 */
package com.alvolio.waiter.activity.cashreceive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.ItemPassView;
import com.alvolio.waiter.widget.ItemSelectedAndInputDecimalView;

public class SettlementActivity_ViewBinding<T extends SettlementActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; unbind() relies on it being null to detect
   * a second call.
   */
  protected T target;

  /**
   * This and the following view fields hold only the views that got click listeners, so unbind()
   * can detach exactly those listeners later.
   */
  private View view2131231073;

  private View view2131231544;

  private View view2131231545;

  private View view2131231546;

  private View view2131231645;

  private View view2131231134;

  private View view2131231135;

  private View view2131231136;

  /**
   * Must run on the UI thread, before the activity reads any of these fields; any missing view id
   * or wrong view type in the layout throws here and stops binding partway.
   */
  @UiThread
  public SettlementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because such a view is needed both as a field value and as a
    // listener host.
    View view;
    // The quoted description only appears in the exception message if the view is absent or not of
    // the requested class.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemRealMoneyAmount =
        Utils.findRequiredViewAsType(source, R.id.item_real_money_amount,
            "field 'itemRealMoneyAmount'", ItemSelectedAndInputDecimalView.class);
    target.itemExtralMoneyAmount =
        Utils.findRequiredViewAsType(source, R.id.item_extral_money_amount,
            "field 'itemExtralMoneyAmount'", TextView.class);
    target.itemSettleMoneyAmount =
        Utils.findRequiredViewAsType(source, R.id.item_settle_money_amount,
            "field 'itemSettleMoneyAmount'", ItemSelectedAndInputDecimalView.class);
    target.itemSettlePass =
        Utils.findRequiredViewAsType(source, R.id.item_settle_pass, "field 'itemSettlePass'", ItemPassView.class);
    // Looking the view up untyped and then casting lets the same View reference be kept for the
    // listener while the field gets the typed one.
    view = Utils.findRequiredView(source, R.id.item_btn_left, "field 'itemBtnLeft' and method 'onViewClicked'");
    target.itemBtnLeft = Utils.castView(view, R.id.item_btn_left, "field 'itemBtnLeft'", TextView.class);
    view2131231073 = view;
    // DebouncingOnClickListener filters rapid repeat clicks; every listener here calls the same
    // onViewClicked, so that method must tell views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; clicks on this button are not routed to the activity by this class.
    target.itemBtnRight =
        Utils.findRequiredViewAsType(source, R.id.item_btn_right, "field 'itemBtnRight'", TextView.class);
    target.llBottomTitleMenu =
        Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    target.itemBalance =
        Utils.findRequiredViewAsType(source, R.id.item_balance, "field 'itemBalance'", TextView.class);
    // For a CheckBox, the click toggles the checked state before the listener runs, so
    // onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.item_type_1, "field 'itemType1' and method 'onViewClicked'");
    target.itemType1 =
        Utils.castView(view,R.id.item_type_1, "field 'itemType1'", CheckBox.class);
    view2131231544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type_1_item, "field 'itemType1Item' and method 'onViewClicked'");
    target.itemType1Item =
        Utils.castView(view,R.id.item_type_1_item, "field 'itemType1Item'", CheckBox.class);
    view2131231545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type_2, "field 'itemType2' and method 'onViewClicked'");
    target.itemType2 =
        Utils.castView(view,R.id.item_type_2, "field 'itemType2'", CheckBox.class);
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemPrintDown =
        Utils.findRequiredViewAsType(source, R.id.item_print_down, "field 'itemPrintDown'", ImageView.class);
    // A LinearLayout row made clickable as a whole, handled by the same onViewClicked as the
    // buttons.
    view = Utils.findRequiredView(source,R.id.ll_cash_setting, "field 'llCashSetting' and method 'onViewClicked'");
    target.llCashSetting =
        Utils.castView(view,R.id.ll_cash_setting, "field 'llCashSetting'", LinearLayout.class);
    view2131231645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The first of three CheckBoxes inside the print-content area, each wired to onViewClicked
    // like the others.
    view = Utils.findRequiredView(source,R.id.item_content_dain, "field 'itemContentDain' and method 'onViewClicked'");
    target.itemContentDain = Utils.castView(view,R.id.item_content_dain, "field 'itemContentDain'", CheckBox.class);
    view2131231134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_content_member, "field 'itemContentMember' and method 'onViewClicked'");
    target.itemContentMember = Utils.castView(view,R.id.item_content_member, "field 'itemContentMember'", CheckBox.class);
    view2131231135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_content_takeaway, "field 'itemContentTakeaway' and method 'onViewClicked'");
    target.itemContentTakeaway = Utils.castView(view,R.id.item_content_takeaway, "field 'itemContentTakeaway'", CheckBox.class);
    view2131231136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrintContent =
        Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'llPrintContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and all field clears act on the same reference.
    T target = this.target;
    // Calling unbind() twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields stops the activity from holding on to views of a layout it no longer
    // uses.
    target.mTopBar = null;
    target.itemRealMoneyAmount = null;
    target.itemExtralMoneyAmount = null;
    target.itemSettleMoneyAmount = null;
    target.itemSettlePass = null;
    target.itemBtnLeft = null;
    target.itemBtnRight = null;
    target.llBottomTitleMenu = null;
    target.itemBalance = null;
    target.itemType1 = null;
    target.itemType1Item = null;
    target.itemType2 = null;
    target.itemPrintDown = null;
    target.llCashSetting = null;
    target.itemContentDain = null;
    target.itemContentMember = null;
    target.itemContentTakeaway = null;
    target.llPrintContent = null;

    // Each listener captures target, so detaching them removes the views' references back to the
    // activity.
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231545.setOnClickListener(null);
    view2131231545 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231645.setOnClickListener(null);
    view2131231645 = null;
    view2131231134.setOnClickListener(null);
    view2131231134 = null;
    view2131231135.setOnClickListener(null);
    view2131231135 = null;
    view2131231136.setOnClickListener(null);
    view2131231136 = null;

    // Cleared last, only after all fields and listeners are released, which marks the binding as
    // finished for the check above.
    this.target = null;
  }
}
