/*
 * Wires the views of a DayReceiveHistoryActivity layout to the activity's fields and routes clicks
 * from thirteen of them to its single onViewClicked handler. The constructor looks up each view by
 * resource id in the source view, casts it to the field's type and stores it on the target. For
 * each clickable view it also keeps the view in a private field and installs a debouncing
 * listener. unbind reverses this: it nulls the target's bound fields, detaches every listener it
 * added and forgets the target, so it can run successfully only once.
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

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DayReceiveHistoryActivity_ViewBinding<T extends DayReceiveHistoryActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value here is how unbind detects
   * that bindings were already cleared.
   */
  protected T target;

  /**
   * Each of these private fields keeps a clickable view apart from the target's own field, so
   * unbind can still reach the view to remove its listener after the target fields are nulled.
   */
  private View startDateClickView;

  private View endDateClickView;

  private View selectClickView;

  private View closeClickView;

  private View leftClickView;

  private View rightClickView;

  private View type1ClickView;

  private View type1ItemClickView;

  private View type2ClickView;

  private View cashSettingClickView;

  private View contentDainClickView;

  private View contentMemberClickView;

  private View contentTakeawayClickView;

  @UiThread
  public DayReceiveHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view, because that view is needed untyped for the listener and
    // the private field and typed for the target field.
    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTagFlowLayoutSelectTime = Utils.findRequiredViewAsType(source, R.id.flow_select_time, "field 'mTagFlowLayoutSelectTime'", TagFlowLayout.class);
    // A plain lookup is followed by a separate cast because the untyped view is still needed for
    // the listener and the private field below.
    view = Utils.findRequiredView(source, R.id.item_satart_date, "field 'itemSatartDate' and method 'onViewClicked'");
    target.itemSatartDate = Utils.castView(view, R.id.item_satart_date, "field 'itemSatartDate'", TextView.class);
    startDateClickView = view;
    // The debouncing listener drops further clicks on any debounced view until its posted
    // re-enable runs on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen listeners call the same handler, so onViewClicked must tell the views
        // apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_date, "field 'itemEndDate' and method 'onViewClicked'");
    target.itemEndDate = Utils.castView(view, R.id.item_end_date, "field 'itemEndDate'", TextView.class);
    endDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener; clicks on this layout are not routed to the activity here.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", QMUIRoundButton.class);
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.itemMsg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'itemMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTipsMsg = Utils.findRequiredViewAsType(source, R.id.ll_tips_msg, "field 'llTipsMsg'", LinearLayout.class);
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.item_btn_left, "field 'itemBtnLeft' and method 'onViewClicked'");
    target.itemBtnLeft = Utils.castView(view, R.id.item_btn_left, "field 'itemBtnLeft'", TextView.class);
    leftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_btn_right, "field 'itemBtnRight' and method 'onViewClicked'");
    target.itemBtnRight = Utils.castView(view, R.id.item_btn_right, "field 'itemBtnRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    // For these CheckBoxes, Android toggles the checked state before the click listener fires, so
    // onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.item_type_1, "field 'itemType1' and method 'onViewClicked'");
    target.itemType1 = Utils.castView(view, R.id.item_type_1, "field 'itemType1'", CheckBox.class);
    type1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type_1_item, "field 'itemType1Item' and method 'onViewClicked'");
    target.itemType1Item = Utils.castView(view, R.id.item_type_1_item, "field 'itemType1Item'", CheckBox.class);
    type1ItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_type_2, "field 'itemType2' and method 'onViewClicked'");
    target.itemType2 = Utils.castView(view, R.id.item_type_2, "field 'itemType2'", CheckBox.class);
    type2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as an ImageView only; no click handling is attached, unlike the neighbouring settings
    // row.
    target.itemPrintDown = Utils.findRequiredViewAsType(source, R.id.item_print_down, "field 'itemPrintDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cash_setting, "field 'llCashSetting' and method 'onViewClicked'");
    target.llCashSetting = Utils.castView(view, R.id.ll_cash_setting, "field 'llCashSetting'", LinearLayout.class);
    cashSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_content_dain, "field 'itemContentDain' and method 'onViewClicked'");
    target.itemContentDain = Utils.castView(view, R.id.item_content_dain, "field 'itemContentDain'", CheckBox.class);
    contentDainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_content_member, "field 'itemContentMember' and method 'onViewClicked'");
    target.itemContentMember = Utils.castView(view, R.id.item_content_member, "field 'itemContentMember'", CheckBox.class);
    contentMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_content_takeaway, "field 'itemContentTakeaway' and method 'onViewClicked'");
    target.itemContentTakeaway = Utils.castView(view, R.id.item_content_takeaway, "field 'itemContentTakeaway'", CheckBox.class);
    contentTakeawayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound last, after every listener is installed; if any earlier lookup threw, the target's
    // remaining fields stay unset.
    target.llPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'llPrintContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity stop referencing its view hierarchy.
    target.mTopBar = null;
    target.mTagFlowLayoutSelectTime = null;
    target.itemSatartDate = null;
    target.itemEndDate = null;
    target.itemLayout = null;
    target.btnSelect = null;
    target.itemMsg = null;
    target.ivClose = null;
    target.llTipsMsg = null;
    target.layoutHome = null;
    target.itemBtnLeft = null;
    target.itemBtnRight = null;
    target.llBottomTitleMenu = null;
    target.itemType1 = null;
    target.itemType1Item = null;
    target.itemType2 = null;
    target.itemPrintDown = null;
    target.llCashSetting = null;
    target.itemContentDain = null;
    target.itemContentMember = null;
    target.itemContentTakeaway = null;
    target.llPrintContent = null;

    // Each anonymous listener captures the target, so leaving it on the view would keep the
    // activity reachable through the view; the listener is removed before the private reference is
    // dropped.
    startDateClickView.setOnClickListener(null);
    startDateClickView = null;
    endDateClickView.setOnClickListener(null);
    endDateClickView = null;
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    type1ClickView.setOnClickListener(null);
    type1ClickView = null;
    type1ItemClickView.setOnClickListener(null);
    type1ItemClickView = null;
    type2ClickView.setOnClickListener(null);
    type2ClickView = null;
    cashSettingClickView.setOnClickListener(null);
    cashSettingClickView = null;
    contentDainClickView.setOnClickListener(null);
    contentDainClickView = null;
    contentMemberClickView.setOnClickListener(null);
    contentMemberClickView = null;
    contentTakeawayClickView.setOnClickListener(null);
    contentTakeawayClickView = null;

    // Cleared last, so the null check above sees the cleared state on any later call.
    this.target = null;
  }
}
