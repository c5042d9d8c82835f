/*
 * Binds the views of a PendingOrdersActivity layout into that activity's fields with ButterKnife
 * and routes eleven clickable views to its single onViewClicked handler. The constructor resolves
 * each id in source, type-checks it and assigns it to target. For each clickable id it also
 * records the view in its own private field and attaches a debouncing listener that forwards the
 * clicked view. unbind undoes both halves in a fixed order: target fields first, then the eleven
 * listeners through the recorded views, then the target reference itself, which makes a second
 * unbind throw.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;

public class PendingOrdersActivity_ViewBinding<T extends PendingOrdersActivity> implements Unbinder {
  /**
   * The bound activity, which every listener installed below also captures.
   */
  protected T target;

  /**
   * Each Clickable field holds the same object as the matching target field, for example
   * itemModifyTableNum. They are kept because unbind has already nulled the target fields when it
   * detaches listeners. There are eleven such fields, one per listener.
   */
  private View itemModifyTableNumClickable;
  private View ivMoreClickable;
  private View ivCancelOrderClickable;
  private View ivContinueOrderingClickable;
  private View ivGetMoneyClickable;
  private View itemCheckTakeAwayClickable;
  private View itemCheckAllClickable;
  private View llCancelClickable;
  private View llSureClickable;
  private View itemCancelMemberClickable;
  private View itemCheckClickable;

  /**
   * Must run on the UI thread with a source that contains every id below. A missing id or a view
   * of the wrong class throws IllegalStateException whose message uses the description string,
   * e.g. "field 'mTopBar'". Because assignments happen one by one, fields set before the failing
   * lookup remain on target and no later listener is attached.
   */
  @UiThread
  public PendingOrdersActivity_ViewBinding(T target, View source) {
    // Stored first so the listeners created below can forward to the activity. They capture the
    // constructor parameter, not this field.
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the class check in one call, which suffices for
    // fields with no listener.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemDaishoukuan = Utils.findRequiredViewAsType(source, R.id.item_daishoukuan, "field 'itemDaishoukuan'", TextView.class);
    target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
    target.itemWeifukuan = Utils.findRequiredViewAsType(source, R.id.item_weifukuan, "field 'itemWeifukuan'", TextView.class);
    target.itemTable = Utils.findRequiredViewAsType(source, R.id.item_table, "field 'itemTable'", TextView.class);
    target.itemTabbleNum = Utils.findRequiredViewAsType(source, R.id.item_tabble_num, "field 'itemTabbleNum'", TextView.class);
    // For clickable ids the description names both the field and onViewClicked, so an error
    // message points at both bindings that depend on the id.
    view = Utils.findRequiredView(source, R.id.item_modify_table_num, "field 'itemModifyTableNum' and method 'onViewClicked'");
    target.itemModifyTableNum = Utils.castView(view, R.id.item_modify_table_num, "field 'itemModifyTableNum'", ImageView.class);
    itemModifyTableNumClickable = view;
    // Debounced: after one such click, further clicks are ignored until a re-enable posted to the
    // main thread runs. That state is shared with every other debounced listener, including the
    // other ten here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the clicked view itself, so onViewClicked must tell the eleven
        // sources apart by that view. Adding a clickable view means handling it there as well.
        target.onViewClicked(v);
      }
    });
    target.llTable = Utils.findRequiredViewAsType(source, R.id.ll_table, "field 'llTable'", LinearLayout.class);
    target.itemOrderPin = Utils.findRequiredViewAsType(source, R.id.item_order_pin, "field 'itemOrderPin'", TextView.class);
    target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
    target.itemOrderBeizhu = Utils.findRequiredViewAsType(source, R.id.item_order_beizhu, "field 'itemOrderBeizhu'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.itemNoLayte = Utils.findRequiredViewAsType(source, R.id.item_no_layte, "field 'itemNoLayte'", TextView.class);
    target.itemDishNum = Utils.findRequiredViewAsType(source, R.id.item_dish_num, "field 'itemDishNum'", TextView.class);
    // Uses the app's own CircularImageView class, so the layout must declare that class or a
    // subclass for this id.
    target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", CircularImageView.class);
    target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.itemLayoutCenter = Utils.findRequiredViewAsType(source, R.id.item_layout_center, "field 'itemLayoutCenter'", QMUILinearLayout.class);
    target.itemOrderSource = Utils.findRequiredViewAsType(source, R.id.item_order_source, "field 'itemOrderSource'", TextView.class);
    target.itemOrderSourceNum = Utils.findRequiredViewAsType(source, R.id.item_order_source_num, "field 'itemOrderSourceNum'", TextView.class);
    target.itemOrderSourceTime = Utils.findRequiredViewAsType(source, R.id.item_order_source_time, "field 'itemOrderSourceTime'", TextView.class);
    target.itemLayoutBottom = Utils.findRequiredViewAsType(source, R.id.item_layout_bottom, "field 'itemLayoutBottom'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCancelOrder, ivContinueOrdering and ivGetMoney follow the same pattern: find as View, cast
    // into the field, remember the view and attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_cancel_order, "field 'ivCancelOrder' and method 'onViewClicked'");
    target.ivCancelOrder = Utils.castView(view, R.id.iv_cancel_order, "field 'ivCancelOrder'", ImageView.class);
    ivCancelOrderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_continue_ordering, "field 'ivContinueOrdering' and method 'onViewClicked'");
    target.ivContinueOrdering = Utils.castView(view, R.id.iv_continue_ordering, "field 'ivContinueOrdering'", ImageView.class);
    ivContinueOrderingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_money, "field 'ivGetMoney' and method 'onViewClicked'");
    target.ivGetMoney = Utils.castView(view, R.id.iv_get_money, "field 'ivGetMoney'", ImageView.class);
    ivGetMoneyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.itemTakeAwayStatus = Utils.findRequiredViewAsType(source, R.id.item_take_away_status, "field 'itemTakeAwayStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_check_take_away, "field 'itemCheckTakeAway' and method 'onViewClicked'");
    target.itemCheckTakeAway = Utils.castView(view, R.id.item_check_take_away, "field 'itemCheckTakeAway'", LinearLayout.class);
    itemCheckTakeAwayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    // itemCheckAll is a CheckBox. CompoundButton toggles its checked state before the click
    // listener runs, so onViewClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.item_check_all, "field 'itemCheckAll' and method 'onViewClicked'");
    target.itemCheckAll = Utils.castView(view, R.id.item_check_all, "field 'itemCheckAll'", CheckBox.class);
    itemCheckAllClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llCancel and llSure, like itemCheckTakeAway, are LinearLayouts. setOnClickListener marks a
    // view clickable, so these containers receive taps once the listener is set.
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    llCancelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    llSureClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    target.itemPersonNum = Utils.findRequiredViewAsType(source, R.id.item_person_num, "field 'itemPersonNum'", TextView.class);
    target.llPersonNum = Utils.findRequiredViewAsType(source, R.id.ll_person_num, "field 'llPersonNum'", LinearLayout.class);
    target.itemMemberInfo = Utils.findRequiredViewAsType(source, R.id.item_member_info, "field 'itemMemberInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_cancel_member, "field 'itemCancelMember' and method 'onViewClicked'");
    target.itemCancelMember = Utils.castView(view, R.id.item_cancel_member, "field 'itemCancelMember'", TextView.class);
    itemCancelMemberClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llHeadMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_member_info, "field 'llHeadMemberInfo'", LinearLayout.class);
    target.itemTakeAwayCount = Utils.findRequiredViewAsType(source, R.id.item_take_away_count, "field 'itemTakeAwayCount'", TextView.class);
    // The same toggle-before-click order as itemCheckAll applies here.
    view = Utils.findRequiredView(source, R.id.item_check, "field 'itemCheck' and method 'onViewClicked'");
    target.itemCheck = Utils.castView(view, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    itemCheckClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, code in the activity that reads these fields gets null, and the activity
    // no longer holds the layout's views.
    target.mTopBar = null;
    target.itemDaishoukuan = null;
    target.itemTotalPrice = null;
    target.itemWeifukuan = null;
    target.itemTable = null;
    target.itemTabbleNum = null;
    target.itemModifyTableNum = null;
    target.llTable = null;
    target.itemOrderPin = null;
    target.llPin = null;
    target.itemOrderBeizhu = null;
    target.itemLayout = null;
    target.itemNoLayte = null;
    target.itemDishNum = null;
    target.itemAvatar = null;
    target.itemAccount = null;
    target.mRecyclerView = null;
    target.itemLayoutCenter = null;
    target.itemOrderSource = null;
    target.itemOrderSourceNum = null;
    target.itemOrderSourceTime = null;
    target.itemLayoutBottom = null;
    target.ivMore = null;
    target.ivCancelOrder = null;
    target.ivContinueOrdering = null;
    target.ivGetMoney = null;
    target.mRefreshLayout = null;
    target.itemTakeAwayStatus = null;
    target.itemCheckTakeAway = null;
    target.llSelectAll = null;
    target.itemCheckAll = null;
    target.llCancel = null;
    target.llSure = null;
    target.llOperation = null;
    target.itemPersonNum = null;
    target.llPersonNum = null;
    target.itemMemberInfo = null;
    target.itemCancelMember = null;
    target.llHeadMemberInfo = null;
    target.itemTakeAwayCount = null;
    target.itemCheck = null;

    // Each listener holds target, so removing it stops the views from keeping the activity
    // reachable. This uses the recorded views because the target fields were just nulled.
    itemModifyTableNumClickable.setOnClickListener(null);
    itemModifyTableNumClickable = null;
    ivMoreClickable.setOnClickListener(null);
    ivMoreClickable = null;
    ivCancelOrderClickable.setOnClickListener(null);
    ivCancelOrderClickable = null;
    ivContinueOrderingClickable.setOnClickListener(null);
    ivContinueOrderingClickable = null;
    ivGetMoneyClickable.setOnClickListener(null);
    ivGetMoneyClickable = null;
    itemCheckTakeAwayClickable.setOnClickListener(null);
    itemCheckTakeAwayClickable = null;
    itemCheckAllClickable.setOnClickListener(null);
    itemCheckAllClickable = null;
    llCancelClickable.setOnClickListener(null);
    llCancelClickable = null;
    llSureClickable.setOnClickListener(null);
    llSureClickable = null;
    itemCancelMemberClickable.setOnClickListener(null);
    itemCancelMemberClickable = null;
    // The eleven detaches are independent of each other, so their order does not matter.
    itemCheckClickable.setOnClickListener(null);
    itemCheckClickable = null;

    // Set last, so the guard at the top rejects later calls only after cleanup has finished.
    this.target = null;
  }
}
