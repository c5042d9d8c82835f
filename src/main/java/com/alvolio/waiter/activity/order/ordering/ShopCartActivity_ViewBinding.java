/*
 * Connects the shop cart screen's views to the ShopCartActivity it is given, and later releases
 * them. The constructor finds each view by id inside the source root and stores it in the matching
 * activity field. For fourteen tappable views it also attaches a listener that forwards every tap
 * to the activity's single onViewClicked method. Those fourteen views are also kept in private
 * fields here, because unbind nulls the activity fields first and still needs the views to detach
 * their listeners. The expected sequence is one construction followed by one unbind; a second
 * unbind throws.
 */
package com.alvolio.waiter.activity.order.ordering;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

/**
 * Generic over T so the same binding also serves subclasses of ShopCartActivity. Every bound field
 * is written directly from this class, so none of those activity fields may be private.
 */
public class ShopCartActivity_ViewBinding<T extends ShopCartActivity> implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and set to null as the last step of unbind,
   * which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each private View field below holds one tappable view so unbind can remove its click listener.
   * They are non-null only between construction and unbind.
   */
  private View view2131231219;

  private View view2131231291;

  private View view2131231586;

  private View view2131231577;

  private View view2131231092;

  private View view2131231323;

  private View view2131231641;

  private View view2131231740;

  private View view2131231097;

  private View view2131231105;

  private View view2131231500;

  private View view2131231292;

  private View view2131231078;

  private View view2131231093;

  /**
   * Must run on the main thread. Every lookup is required: a layout lacking one of these ids, or
   * holding a view of another type under it, makes the constructor throw IllegalStateException
   * naming the field. Activity fields assigned before that point stay set.
   */
  @UiThread
  public ShopCartActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call, for views that are only
    // stored. The quoted text goes into the exception message if the view is missing.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    // view is reused as a scratch variable for each tappable view. The view is found once untyped,
    // then cast into the activity field, then kept in its private field for unbind.
    View view;
    // The description names both the field and the handler method, so a failure message shows that
    // the click binding could not be made either.
    view = Utils.findRequiredView(source, R.id.item_input_table_num, "field 'itemInputTableNum' and method 'onViewClicked'");
    target.itemInputTableNum = Utils.castView(view, R.id.item_input_table_num, "field 'itemInputTableNum'", TextView.class);
    view2131231219 = view;
    // The debouncing listener ignores a tap that arrives before the main thread has re-enabled
    // clicks, so a fast double tap calls onViewClicked once. The enable flag is shared by all such
    // listeners, so a tap on one view briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view itself is the only argument the shared handler receives, and it is what
        // distinguishes the fourteen sources.
        target.onViewClicked(p0);
      }
    });
    target.itemTableName = Utils.findRequiredViewAsType(source, R.id.item_table_name, "field 'itemTableName'", TextView.class);
    target.itemTable = Utils.findRequiredViewAsType(source, R.id.item_table, "field 'itemTable'", TextView.class);
    target.itemPersonNum = Utils.findRequiredViewAsType(source, R.id.item_person_num, "field 'itemPersonNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_modify_person_num, "field 'itemModifyPersonNum' and method 'onViewClicked'");
    target.itemModifyPersonNum = Utils.castView(view, R.id.item_modify_person_num, "field 'itemModifyPersonNum'", ImageView.class);
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTableMode = Utils.findRequiredViewAsType(source, R.id.ll_table_mode, "field 'llTableMode'", LinearLayout.class);
    target.itemOrderPin = Utils.findRequiredViewAsType(source, R.id.item_order_pin, "field 'itemOrderPin'", TextView.class);
    target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.recyclerviewItems = Utils.findRequiredViewAsType(source, R.id.recyclerview_items, "field 'recyclerviewItems'", RecyclerView.class);
    target.itemLayoutRecycle = Utils.findRequiredViewAsType(source, R.id.item_layout_recycle, "field 'itemLayoutRecycle'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_continue_ordering, "field 'ivContinueOrdering' and method 'onViewClicked'");
    target.ivContinueOrdering = Utils.castView(view, R.id.iv_continue_ordering, "field 'ivContinueOrdering'", ImageView.class);
    view2131231577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemHeaderSubbleTitle = Utils.findRequiredViewAsType(source, R.id.item_header_subble_title, "field 'itemHeaderSubbleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_change_discount, "field 'itemChangeDiscount' and method 'onViewClicked'");
    target.itemChangeDiscount = Utils.castView(view, R.id.item_change_discount, "field 'itemChangeDiscount'", TextView.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChangeDiscount = Utils.findRequiredViewAsType(source, R.id.ll_change_discount, "field 'llChangeDiscount'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.itemOriginalTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_original_total_price, "field 'itemOriginalTotalPrice'", TextView.class);
    target.itemTotalNum = Utils.findRequiredViewAsType(source, R.id.item_total_num, "field 'itemTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_order_now, "field 'itemOrderNow' and method 'onViewClicked'");
    target.itemOrderNow = Utils.castView(view, R.id.item_order_now, "field 'itemOrderNow'", TextView.class);
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.llTotalMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'llTotalMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", LinearLayout.class);
    view2131231641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sure, "field 'llSure' and method 'onViewClicked'");
    target.llSure = Utils.castView(view, R.id.ll_sure, "field 'llSure'", LinearLayout.class);
    view2131231740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    // itemCheckAll is a CheckBox but still routes its tap through onViewClicked. Android toggles a
    // CheckBox's checked state before calling its click listener, so the handler sees the new
    // state.
    view = Utils.findRequiredView(source, R.id.item_check_all, "field 'itemCheckAll' and method 'onViewClicked'");
    target.itemCheckAll = Utils.castView(view, R.id.item_check_all, "field 'itemCheckAll'", CheckBox.class);
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTakeAwayStatus = Utils.findRequiredViewAsType(source, R.id.item_take_away_status, "field 'itemTakeAwayStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_check_take_away, "field 'itemCheckTakeAway' and method 'onViewClicked'");
    // Bound as a LinearLayout, so the layout must place a LinearLayout or a subclass under this
    // id, otherwise castView throws.
    target.itemCheckTakeAway = Utils.castView(view, R.id.item_check_take_away, "field 'itemCheckTakeAway'", LinearLayout.class);
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_table_num, "field 'itemTableNum' and method 'onViewClicked'");
    target.itemTableNum = Utils.castView(view, R.id.item_table_num, "field 'itemTableNum'", TextView.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_modify_table_num, "field 'itemModifyTableNum' and method 'onViewClicked'");
    target.itemModifyTableNum = Utils.castView(view, R.id.item_modify_table_num, "field 'itemModifyTableNum'", ImageView.class);
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTableNum = Utils.findRequiredViewAsType(source, R.id.ll_table_num, "field 'llTableNum'", LinearLayout.class);
    target.itemMemberInfo = Utils.findRequiredViewAsType(source, R.id.item_member_info, "field 'itemMemberInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_cancel_member, "field 'itemCancelMember' and method 'onViewClicked'");
    target.itemCancelMember = Utils.castView(view, R.id.item_cancel_member, "field 'itemCancelMember'", TextView.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHeadMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_member_info, "field 'llHeadMemberInfo'", LinearLayout.class);
    target.itemTakeAwayCount = Utils.findRequiredViewAsType(source, R.id.item_take_away_count, "field 'itemTakeAwayCount'", TextView.class);
    // Same as itemCheckAll: the box has already flipped by the time onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.item_check, "field 'itemCheck' and method 'onViewClicked'");
    target.itemCheck = Utils.castView(view, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131231586 = view;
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
    // A local copy is used so the null check and all the field writes act on one reference, since
    // this.target is cleared only at the very end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first. Any later read of them in the activity gets null, so
    // unbind has to follow the last use of these views.
    target.mTopBar = null;
    target.itemInputTableNum = null;
    target.itemTableName = null;
    target.itemTable = null;
    target.itemPersonNum = null;
    target.itemModifyPersonNum = null;
    target.llTableMode = null;
    target.itemOrderPin = null;
    target.llPin = null;
    target.etContent = null;
    target.itemLayout = null;
    target.recyclerviewItems = null;
    target.itemLayoutRecycle = null;
    target.ivContinueOrdering = null;
    target.itemHeaderSubbleTitle = null;
    target.itemChangeDiscount = null;
    target.llChangeDiscount = null;
    target.tvTotalPrice = null;
    target.itemOriginalTotalPrice = null;
    target.itemTotalNum = null;
    target.itemOrderNow = null;
    target.mRefreshLayout = null;
    target.llTotalMoney = null;
    target.llCancel = null;
    target.llSure = null;
    target.llSelectAll = null;
    target.itemCheckAll = null;
    target.itemTakeAwayStatus = null;
    target.itemCheckTakeAway = null;
    target.itemTableNum = null;
    target.itemModifyTableNum = null;
    target.llTableNum = null;
    target.itemMemberInfo = null;
    target.itemCancelMember = null;
    target.llHeadMemberInfo = null;
    target.itemTakeAwayCount = null;
    target.itemCheck = null;
    target.ivMore = null;

    // Listeners are removed through the private copies because the activity fields above are
    // already null. Dropping a listener also cuts the path from the view to the anonymous
    // listener, which captured target.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231577.setOnClickListener(null);
    view2131231577 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231641.setOnClickListener(null);
    view2131231641 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231586.setOnClickListener(null);
    view2131231586 = null;
    // Cleared last. The check at the top therefore rejects a second call before it could
    // dereference the already-null view fields.
    this.target = null;
  }
}
