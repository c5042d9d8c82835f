/*
 * Binds the order-detail screen's views into the fields of a TakeAwayOrderDetailActivity and later
 * releases them. The constructor looks up each view by its layout id in the given source view,
 * checks its type and assigns it to the matching activity field. Eight of those views also get a
 * debouncing click listener that forwards to the activity's single onViewClicked method, and the
 * binding keeps its own reference to each of them so the listener can be removed later. unbind
 * reverses all of this and may run only once per binding, after the constructor has completed.
 */
package com.alvolio.waiter.activity.takeaway;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

/**
 * Works through the Unbinder contract, so the caller holds this object after binding and calls
 * unbind when the views should no longer be used; T lets the same binding serve subclasses of the
 * activity, since only fields and methods declared on TakeAwayOrderDetailActivity are touched.
 */
public class TakeAwayOrderDetailActivity_ViewBinding<T extends TakeAwayOrderDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind clears it; unbind uses a null value here to detect a
   * second call.
   */
  protected T target;

  /**
   * Each of these eight fields holds one view that received a click listener in the constructor.
   * They are stored here, separately from the activity's fields, because unbind first nulls the
   * activity fields and still needs these references to detach the listeners.
   */
  private View itemRunningDistanceView;

  private View itemRunningRuner1View;

  private View itemCustomerInfoView;

  private View itemRunningRunerView;

  private View itemLeftView;

  private View itemCenterView;

  private View llCenterView;

  private View itemRightView;

  /**
   * Every lookup is "required": if the source view lacks any of these ids, or a view has an
   * unexpected class, the library's Utils call throws and construction stops partway, leaving the
   * activity with only the fields assigned before that point. Must run on the UI thread because it
   * attaches listeners to live views.
   */
  @UiThread
  public TakeAwayOrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable reused for every clickable view, since each of those needs the untyped
    // View for the listener and the stored reference, and a typed cast for the activity field.
    View view;
    // The description string is used only in the exception message when the id is missing or the
    // view has the wrong class, so it names the field being bound.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.itemJingshou = Utils.findRequiredViewAsType(source, R.id.item_jingshou, "field 'itemJingshou'", TextView.class);
    target.itemPreBackAmount = Utils.findRequiredViewAsType(source, R.id.item_pre_back_amount, "field 'itemPreBackAmount'", TextView.class);
    target.itemBackAmount = Utils.findRequiredViewAsType(source, R.id.item_back_amount, "field 'itemBackAmount'", TextView.class);
    target.itemRequestTime = Utils.findRequiredViewAsType(source, R.id.item_request_time, "field 'itemRequestTime'", TextView.class);
    target.itemBackMoneyAmount = Utils.findRequiredViewAsType(source, R.id.item_back_money_amount, "field 'itemBackMoneyAmount'", TextView.class);
    target.itemBackMoneyReason = Utils.findRequiredViewAsType(source, R.id.item_back_money_reason, "field 'itemBackMoneyReason'", TextView.class);
    target.itemBackMoneyTime = Utils.findRequiredViewAsType(source, R.id.item_back_money_time, "field 'itemBackMoneyTime'", TextView.class);
    target.itemBackMoneyPerson = Utils.findRequiredViewAsType(source, R.id.item_back_money_person, "field 'itemBackMoneyPerson'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
    target.llBackMoneyDetail = Utils.findRequiredViewAsType(source, R.id.ll_back_money_detail, "field 'llBackMoneyDetail'", LinearLayout.class);
    target.itemRunningTime = Utils.findRequiredViewAsType(source, R.id.item_running_time, "field 'itemRunningTime'", TextView.class);
    target.itemRunningTimeLimit = Utils.findRequiredViewAsType(source, R.id.item_running_time_limit, "field 'itemRunningTimeLimit'", TextView.class);
    target.itemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'itemOrderNum'", TextView.class);
    target.itemOrderTime = Utils.findRequiredViewAsType(source, R.id.item_order_time, "field 'itemOrderTime'", TextView.class);
    target.itemRunningInfo = Utils.findRequiredViewAsType(source, R.id.item_running_info, "field 'itemRunningInfo'", TextView.class);
    // Clickable views take two steps instead of findRequiredViewAsType: find the view untyped,
    // then cast it, so the same View object can be kept for the listener. The message mentions
    // both the field and onViewClicked because either one needs this view to exist.
    view = Utils.findRequiredView(source, R.id.item_running_distance, "field 'itemRunningDistance' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change to another widget
    // type fails here at bind time rather than at first use.
    target.itemRunningDistance = Utils.castView(view, R.id.item_running_distance, "field 'itemRunningDistance'", TextView.class);
    // Stored before the listener is attached, so unbind can always reach every view that has a
    // listener.
    itemRunningDistanceView = view;
    // The library's debouncing listener lets a first click through to doClick and ignores further
    // clicks until the main thread has processed it, which keeps a double tap from triggering the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eight clickable views call the same activity method with the clicked View, so the
        // activity has to tell them apart, for example by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.itemOrderUser1 = Utils.findRequiredViewAsType(source, R.id.item_order_user1, "field 'itemOrderUser1'", TextView.class);
    target.itemOrderedTime1 = Utils.findRequiredViewAsType(source, R.id.item_ordered_time1, "field 'itemOrderedTime1'", TextView.class);
    target.llOrderInfoOrderUser = Utils.findRequiredViewAsType(source, R.id.ll_order_info_order_user, "field 'llOrderInfoOrderUser'", LinearLayout.class);
    // Same find, cast, store and listen sequence as the distance view above, for a second
    // runner-related TextView bound to its own id.
    view = Utils.findRequiredView(source, R.id.item_running_runer1, "field 'itemRunningRuner1' and method 'onViewClicked'");
    target.itemRunningRuner1 = Utils.castView(view, R.id.item_running_runer1, "field 'itemRunningRuner1'", TextView.class);
    itemRunningRuner1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.itemRunningService1 = Utils.findRequiredViewAsType(source, R.id.item_running_service1, "field 'itemRunningService1'", TextView.class);
    target.itemRunningPay1 = Utils.findRequiredViewAsType(source, R.id.item_running_pay1, "field 'itemRunningPay1'", TextView.class);
    target.llOrderInfoRunningInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info_running_info, "field 'llOrderInfoRunningInfo'", LinearLayout.class);
    target.itemGetGoodsTime1 = Utils.findRequiredViewAsType(source, R.id.item_get_goods_time1, "field 'itemGetGoodsTime1'", TextView.class);
    target.llGetGoodsTime = Utils.findRequiredViewAsType(source, R.id.ll_get_goods_time, "field 'llGetGoodsTime'", LinearLayout.class);
    target.itemCompleteTime = Utils.findRequiredViewAsType(source, R.id.item_complete_time, "field 'itemCompleteTime'", TextView.class);
    target.llOrderInfoCompleteTime = Utils.findRequiredViewAsType(source, R.id.ll_order_info_complete_time, "field 'llOrderInfoCompleteTime'", LinearLayout.class);
    target.itemReceiveTime1 = Utils.findRequiredViewAsType(source, R.id.item_receive_time1, "field 'itemReceiveTime1'", TextView.class);
    target.llOrderInfoReceiveTime = Utils.findRequiredViewAsType(source, R.id.ll_order_info_receive_time, "field 'llOrderInfoReceiveTime'", LinearLayout.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    // The customer-info TextView is also clickable and routes through the shared onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.item_customer_info, "field 'itemCustomerInfo' and method 'onViewClicked'");
    target.itemCustomerInfo = Utils.castView(view, R.id.item_customer_info, "field 'itemCustomerInfo'", TextView.class);
    itemCustomerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.itemCustomerRemark = Utils.findRequiredViewAsType(source, R.id.item_customer_remark, "field 'itemCustomerRemark'", TextView.class);
    target.itemTablewareNum = Utils.findRequiredViewAsType(source, R.id.item_tableware_num, "field 'itemTablewareNum'", TextView.class);
    target.llCustomerInfo = Utils.findRequiredViewAsType(source, R.id.ll_customer_info, "field 'llCustomerInfo'", LinearLayout.class);
    // The field name differs from the layout id: mRecyclerView is bound to item_dish_table and
    // must be a RecyclerView there, or the cast check throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_dish_table, "field 'mRecyclerView'", RecyclerView.class);
    target.itemTotalAmount = Utils.findRequiredViewAsType(source, R.id.item_total_amount, "field 'itemTotalAmount'", TextView.class);
    target.llDishInfo = Utils.findRequiredViewAsType(source, R.id.ll_dish_info, "field 'llDishInfo'", LinearLayout.class);
    target.itemServiceTitle = Utils.findRequiredViewAsType(source, R.id.item_service_title, "field 'itemServiceTitle'", TextView.class);
    target.itemService = Utils.findRequiredViewAsType(source, R.id.item_service, "field 'itemService'", TextView.class);
    target.itemBaozhuangfei = Utils.findRequiredViewAsType(source, R.id.item_baozhuangfei, "field 'itemBaozhuangfei'", TextView.class);
    target.itemPeisongfei = Utils.findRequiredViewAsType(source, R.id.item_peisongfei, "field 'itemPeisongfei'", TextView.class);
    target.itemYunfeijianmian = Utils.findRequiredViewAsType(source, R.id.item_yunfeijianmian, "field 'itemYunfeijianmian'", TextView.class);
    target.itemShoudanyouhui = Utils.findRequiredViewAsType(source, R.id.item_shoudanyouhui, "field 'itemShoudanyouhui'", TextView.class);
    target.llShoudanyouhui = Utils.findRequiredViewAsType(source, R.id.ll_shoudanyouhui, "field 'llShoudanyouhui'", LinearLayout.class);
    target.itemTotalReceive = Utils.findRequiredViewAsType(source, R.id.item_total_receive, "field 'itemTotalReceive'", TextView.class);
    target.llServiceInfo = Utils.findRequiredViewAsType(source, R.id.ll_service_info, "field 'llServiceInfo'", LinearLayout.class);
    target.itemPayType = Utils.findRequiredViewAsType(source, R.id.item_pay_type, "field 'itemPayType'", TextView.class);
    target.itemPayTime = Utils.findRequiredViewAsType(source, R.id.item_pay_time, "field 'itemPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.itemOrderUser = Utils.findRequiredViewAsType(source, R.id.item_order_user, "field 'itemOrderUser'", TextView.class);
    target.itemOrderedTime = Utils.findRequiredViewAsType(source, R.id.item_ordered_time, "field 'itemOrderedTime'", TextView.class);
    target.itemPrintMakeTime = Utils.findRequiredViewAsType(source, R.id.item_print_make_time, "field 'itemPrintMakeTime'", TextView.class);
    target.itemPrintTipsTime = Utils.findRequiredViewAsType(source, R.id.item_print_tips_time, "field 'itemPrintTipsTime'", TextView.class);
    target.llPrintTipsTime = Utils.findRequiredViewAsType(source, R.id.ll_print_tips_time, "field 'llPrintTipsTime'", LinearLayout.class);
    target.llPayTimeOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_time_other_info, "field 'llPayTimeOtherInfo'", LinearLayout.class);
    target.llPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'llPayInfo'", LinearLayout.class);
    target.itemRunningService = Utils.findRequiredViewAsType(source, R.id.item_running_service, "field 'itemRunningService'", TextView.class);
    // A clickable TextView separate from itemRunningRuner1 bound earlier; both forward to
    // onViewClicked, with distinct ids.
    view = Utils.findRequiredView(source, R.id.item_running_runer, "field 'itemRunningRuner' and method 'onViewClicked'");
    target.itemRunningRuner = Utils.castView(view, R.id.item_running_runer, "field 'itemRunningRuner'", TextView.class);
    itemRunningRunerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.itemRunningPay = Utils.findRequiredViewAsType(source, R.id.item_running_pay, "field 'itemRunningPay'", TextView.class);
    target.itemGetGoodsTime = Utils.findRequiredViewAsType(source, R.id.item_get_goods_time, "field 'itemGetGoodsTime'", TextView.class);
    target.itemGetGoodsLabel = Utils.findRequiredViewAsType(source, R.id.item_get_goods_label, "field 'itemGetGoodsLabel'", TextView.class);
    target.llRunningInfo = Utils.findRequiredViewAsType(source, R.id.ll_running_info, "field 'llRunningInfo'", LinearLayout.class);
    target.itemLayoutDetail = Utils.findRequiredViewAsType(source, R.id.item_layout_detail, "field 'itemLayoutDetail'", QMUILinearLayout.class);
    // The last four clickable views (itemLeft, itemCenter, llCenter, itemRight) are bound one
    // after another with the same pattern.
    view = Utils.findRequiredView(source, R.id.item_left, "field 'itemLeft' and method 'onViewClicked'");
    target.itemLeft = Utils.castView(view, R.id.item_left, "field 'itemLeft'", TextView.class);
    itemLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_center, "field 'itemCenter' and method 'onViewClicked'");
    target.itemCenter = Utils.castView(view, R.id.item_center, "field 'itemCenter'", TextView.class);
    itemCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the other clickable views this one is cast to LinearLayout, so a click anywhere in
    // that container reaches onViewClicked with the container itself as the argument.
    view = Utils.findRequiredView(source, R.id.ll_center, "field 'llCenter' and method 'onViewClicked'");
    target.llCenter = Utils.castView(view, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_right, "field 'itemRight' and method 'onViewClicked'");
    target.itemRight = Utils.castView(view, R.id.item_right, "field 'itemRight'", TextView.class);
    itemRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups resume after the clickable views; these fields get no listener and so have no
    // stored copy here.
    target.itemTimer = Utils.findRequiredViewAsType(source, R.id.item_timer, "field 'itemTimer'", TextView.class);
    target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
    target.itemLayoutRuner = Utils.findRequiredViewAsType(source, R.id.item_layout_runer, "field 'itemLayoutRuner'", LinearLayout.class);
    target.itemLayoutPay = Utils.findRequiredViewAsType(source, R.id.item_layout_pay, "field 'itemLayoutPay'", LinearLayout.class);
    target.itemGetGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_get_goods_title, "field 'itemGetGoodsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the null check and all field clears use one consistent reference, while
    // this.target itself is cleared only at the end.
    T target = this.target;
    // A second unbind finds target null and throws here, before touching any field, so calling
    // twice fails at once instead of dereferencing already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every activity field assigned in the constructor is reset to null, so later code in the
    // activity that reads a view field after unbind gets null instead of a detached view.
    target.mTopBar = null;
    target.itemJingshou = null;
    target.itemPreBackAmount = null;
    target.itemBackAmount = null;
    target.itemRequestTime = null;
    target.itemBackMoneyAmount = null;
    target.itemBackMoneyReason = null;
    target.itemBackMoneyTime = null;
    target.itemBackMoneyPerson = null;
    target.itemLayout = null;
    target.llBackMoneyDetail = null;
    target.itemRunningTime = null;
    target.itemRunningTimeLimit = null;
    target.itemOrderNum = null;
    target.itemOrderTime = null;
    target.itemRunningInfo = null;
    target.itemRunningDistance = null;
    target.itemOrderUser1 = null;
    target.itemOrderedTime1 = null;
    target.llOrderInfoOrderUser = null;
    target.itemRunningRuner1 = null;
    target.itemRunningService1 = null;
    target.itemRunningPay1 = null;
    target.llOrderInfoRunningInfo = null;
    target.itemGetGoodsTime1 = null;
    target.llGetGoodsTime = null;
    target.itemCompleteTime = null;
    target.llOrderInfoCompleteTime = null;
    target.itemReceiveTime1 = null;
    target.llOrderInfoReceiveTime = null;
    target.llOrderInfo = null;
    target.itemCustomerInfo = null;
    target.itemCustomerRemark = null;
    target.itemTablewareNum = null;
    target.llCustomerInfo = null;
    target.mRecyclerView = null;
    target.itemTotalAmount = null;
    target.llDishInfo = null;
    target.itemServiceTitle = null;
    target.itemService = null;
    target.itemBaozhuangfei = null;
    target.itemPeisongfei = null;
    target.itemYunfeijianmian = null;
    target.itemShoudanyouhui = null;
    target.llShoudanyouhui = null;
    target.itemTotalReceive = null;
    target.llServiceInfo = null;
    target.itemPayType = null;
    target.itemPayTime = null;
    target.llPayTime = null;
    target.itemOrderUser = null;
    target.itemOrderedTime = null;
    target.itemPrintMakeTime = null;
    target.itemPrintTipsTime = null;
    target.llPrintTipsTime = null;
    target.llPayTimeOtherInfo = null;
    target.llPayInfo = null;
    target.itemRunningService = null;
    target.itemRunningRuner = null;
    target.itemRunningPay = null;
    target.itemGetGoodsTime = null;
    target.itemGetGoodsLabel = null;
    target.llRunningInfo = null;
    target.itemLayoutDetail = null;
    target.itemLeft = null;
    target.itemCenter = null;
    target.llCenter = null;
    target.itemRight = null;
    target.itemTimer = null;
    target.llBottomTitleMenu = null;
    target.itemLayoutRuner = null;
    target.itemLayoutPay = null;
    target.itemGetGoodsTitle = null;

    // Listeners are detached only after the activity fields are nulled, which is why the binding's
    // own view references are used; removing them stops the views from holding an anonymous
    // listener that references the activity through target. Each reference is then nulled so this
    // binding no longer holds the views either.
    itemRunningDistanceView.setOnClickListener(null);
    itemRunningDistanceView = null;
    itemRunningRuner1View.setOnClickListener(null);
    itemRunningRuner1View = null;
    itemCustomerInfoView.setOnClickListener(null);
    itemCustomerInfoView = null;
    itemRunningRunerView.setOnClickListener(null);
    itemRunningRunerView = null;
    itemLeftView.setOnClickListener(null);
    itemLeftView = null;
    itemCenterView.setOnClickListener(null);
    itemCenterView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
    itemRightView.setOnClickListener(null);
    itemRightView = null;

    // Cleared last, and it is this null that makes any later unbind call throw at the check above.
    this.target = null;
  }
}
