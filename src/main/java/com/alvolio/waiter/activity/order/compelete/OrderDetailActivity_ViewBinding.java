/*
 * Binds the order detail screen's views to an OrderDetailActivity: the constructor finds each view
 * by id inside a source view, checks its type and assigns it to the matching activity field. Four
 * of those views also get click listeners that forward taps to the activity's onViewClicked, and
 * each of the four is kept in a private field: the open-detail row, the two print items and the
 * back-money item. unbind reverses this by nulling every assigned field and removing the four
 * listeners. A binding is therefore created once per view hierarchy and unbound at most once.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.ItemOrderDetailLeftContentView;
import com.alvolio.waiter.widget.ItemOrderDetailView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it stays set from construction until unbind, and a
     * null value is how unbind recognises that the bindings were already cleared.
     */
    protected T target;

    /**
     * Holds the same View as target.llOpenDetail so unbind can remove its listener even though it
     * nulls the activity's field first.
     */
    private View view2131231680;

    /**
     * Holds the print-make view so its listener can be removed in unbind, independent of the
     * activity's itemPrintMakeList field.
     */
    private View view2131231379;

    /**
     * Holds the print-jiezhang view so its listener can be removed in unbind.
     */
    private View view2131231378;

    /**
     * Holds the back-money view so its listener can be removed in unbind.
     */
    private View view2131231058;

    /**
     * Runs on the UI thread, and every id below must resolve inside source or construction fails.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final T target, View source) {
        // target is stored before any lookup, so if a lookup below throws, this binding already
        // refers to a partly filled activity.
        this.target = target;

        View view;
        // Each findRequiredViewAsType either returns the view cast to the given class or throws,
        // using the quoted field text in the message. Lookups run top to bottom, so if
        // item_dish_offer were absent, the fields from mTopBar through itemDishTotalAmount would
        // already be set and every field after it would stay null.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemTableName = Utils.findRequiredViewAsType(source, R.id.item_table_name, "field 'itemTableName'", TextView.class);
        target.itemPersonNum = Utils.findRequiredViewAsType(source, R.id.item_person_num, "field 'itemPersonNum'", TextView.class);
        target.itemOrderExplain = Utils.findRequiredViewAsType(source, R.id.item_order_explain, "field 'itemOrderExplain'", TextView.class);
        target.itemOrderPin = Utils.findRequiredViewAsType(source, R.id.item_order_pin, "field 'itemOrderPin'", TextView.class);
        target.llPin = Utils.findRequiredViewAsType(source, R.id.ll_pin, "field 'llPin'", LinearLayout.class);
        // The type check is against ItemOrderDetailView, so the layout must use that widget or a
        // subclass for these ids, not a plain TextView.
        target.itemOrderTime = Utils.findRequiredViewAsType(source, R.id.item_order_time, "field 'itemOrderTime'", ItemOrderDetailView.class);
        target.itemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'itemOrderNum'", ItemOrderDetailView.class);
        target.itemDishTotalAmount = Utils.findRequiredViewAsType(source, R.id.item_dish_total_amount, "field 'itemDishTotalAmount'", ItemOrderDetailView.class);
        target.itemDishOffer = Utils.findRequiredViewAsType(source, R.id.item_dish_offer, "field 'itemDishOffer'", ItemOrderDetailView.class);
        // Only the RecyclerView reference is bound here; adapters and layout managers are left to
        // the activity.
        target.mRecycleDishOffer = Utils.findRequiredViewAsType(source, R.id.item_recycle_dish_offer, "field 'mRecycleDishOffer'", RecyclerView.class);
        target.itemOrderPrice = Utils.findRequiredViewAsType(source, R.id.item_order_price, "field 'itemOrderPrice'", ItemOrderDetailView.class);
        target.itemOutDiscount = Utils.findRequiredViewAsType(source, R.id.item_out_discount, "field 'itemOutDiscount'", ItemOrderDetailView.class);
        target.mRecycleOutDiscount = Utils.findRequiredViewAsType(source, R.id.item_recycle_out_discount, "field 'mRecycleOutDiscount'", RecyclerView.class);
        target.itemSstPrice = Utils.findRequiredViewAsType(source, R.id.item_sst_price, "field 'itemSstPrice'", ItemOrderDetailView.class);
        target.itemServicePrice = Utils.findRequiredViewAsType(source, R.id.item_service_price, "field 'itemServicePrice'", ItemOrderDetailView.class);
        target.itemOrderRealPrice = Utils.findRequiredViewAsType(source, R.id.item_order_real_price, "field 'itemOrderRealPrice'", ItemOrderDetailView.class);
        target.itemReceiveType = Utils.findRequiredViewAsType(source, R.id.item_receive_type, "field 'itemReceiveType'", ItemOrderDetailView.class);
        target.itemCashChange = Utils.findRequiredViewAsType(source, R.id.item_cash_change, "field 'itemCashChange'", ItemOrderDetailView.class);
        target.itemCashLeftDel = Utils.findRequiredViewAsType(source, R.id.item_cash_left_del, "field 'itemCashLeftDel'", ItemOrderDetailView.class);
        target.itemOrderRealReceive = Utils.findRequiredViewAsType(source, R.id.item_order_real_receive, "field 'itemOrderRealReceive'", ItemOrderDetailView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.itemDetail = Utils.findRequiredViewAsType(source, R.id.item_detail, "field 'itemDetail'", TextView.class);
        target.itemDetailArrow = Utils.findRequiredViewAsType(source, R.id.item_detail_arrow, "field 'itemDetailArrow'", ImageView.class);
        // Clickable views use findRequiredView plus castView instead of findRequiredViewAsType
        // because the uncast view is also needed for the private field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_open_detail, "field 'llOpenDetail' and method 'onViewClicked'");
        target.llOpenDetail = Utils.castView(view, R.id.ll_open_detail, "field 'llOpenDetail'", LinearLayout.class);
        view2131231680 = view;
        // DebouncingOnClickListener suppresses a tap that arrives before the previous one has been
        // handled, so a quick double tap on the row yields one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onViewClicked with the tapped view, so the
                // activity has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.itemWaidai = Utils.findRequiredViewAsType(source, R.id.item_waidai, "field 'itemWaidai'", ImageView.class);
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUIRelativeLayout.class);
        target.itemAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'itemAvatar'", CircularImageView.class);
        target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", TextView.class);
        target.itemDishNum = Utils.findRequiredViewAsType(source, R.id.item_dish_num, "field 'itemDishNum'", TextView.class);
        // The main list's RecyclerView, bound only by reference like the two discount lists above.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.itemLayoutBottom = Utils.findRequiredViewAsType(source, R.id.item_layout_bottom, "field 'itemLayoutBottom'", QMUILinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_print_make_list, "field 'itemPrintMakeList' and method 'onViewClicked'");
        target.itemPrintMakeList = Utils.castView(view, R.id.item_print_make_list, "field 'itemPrintMakeList'", TextView.class);
        view2131231379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The id item_print_jiezhang_list is also bound by the invoice detail binding; in both
        // screens taps go to that activity's onViewClicked.
        view = Utils.findRequiredView(source, R.id.item_print_jiezhang_list, "field 'itemPrintJiezhangList' and method 'onViewClicked'");
        target.itemPrintJiezhangList = Utils.castView(view, R.id.item_print_jiezhang_list, "field 'itemPrintJiezhangList'", TextView.class);
        view2131231378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rightView is looked up without a type check, so any View under right_view is accepted.
        target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
        // Like the print items, the back-money view is both an activity field and a click source.
        view = Utils.findRequiredView(source, R.id.item_back_money, "field 'itemBackMoney' and method 'onViewClicked'");
        target.itemBackMoney = Utils.castView(view, R.id.item_back_money, "field 'itemBackMoney'", TextView.class);
        view2131231058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining lookups are plain fields without listeners; unbind only has to null them.
        target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
        target.llShowReceivedDetail = Utils.findRequiredViewAsType(source, R.id.ll_show_received_detail, "field 'llShowReceivedDetail'", LinearLayout.class);
        target.itemMemberInfo = Utils.findRequiredViewAsType(source, R.id.item_member_info, "field 'itemMemberInfo'", TextView.class);
        target.itemCancelMember = Utils.findRequiredViewAsType(source, R.id.item_cancel_member, "field 'itemCancelMember'", TextView.class);
        target.llHeadMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_head_member_info, "field 'llHeadMemberInfo'", LinearLayout.class);
        target.itemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_layout1, "field 'itemLayout1'", QMUILinearLayout.class);
        target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
        target.itemRealPrice = Utils.findRequiredViewAsType(source, R.id.item_real_price, "field 'itemRealPrice'", TextView.class);
        target.itemRefundPrice = Utils.findRequiredViewAsType(source, R.id.item_refund_price, "field 'itemRefundPrice'", TextView.class);
        target.refundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
        target.refundType = Utils.findRequiredViewAsType(source, R.id.refund_type, "field 'refundType'", TextView.class);
        target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
        target.refundPerson = Utils.findRequiredViewAsType(source, R.id.refund_person, "field 'refundPerson'", TextView.class);
        target.rejectTime = Utils.findRequiredViewAsType(source, R.id.reject_time, "field 'rejectTime'", TextView.class);
        target.rejectReason = Utils.findRequiredViewAsType(source, R.id.reject_reason, "field 'rejectReason'", TextView.class);
        target.rejectPrice = Utils.findRequiredViewAsType(source, R.id.reject_price, "field 'rejectPrice'", TextView.class);
        target.rejectType = Utils.findRequiredViewAsType(source, R.id.reject_type, "field 'rejectType'", TextView.class);
        target.rejectPerson = Utils.findRequiredViewAsType(source, R.id.reject_person, "field 'rejectPerson'", TextView.class);
        target.itemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_layout2, "field 'itemLayout2'", QMUILinearLayout.class);
        target.itemLayout4 = Utils.findRequiredViewAsType(source, R.id.item_layout4, "field 'itemLayout4'", LinearLayout.class);
        target.itemLayout5 = Utils.findRequiredViewAsType(source, R.id.item_layout5, "field 'itemLayout5'", LinearLayout.class);
        // These three use ItemOrderDetailLeftContentView, a different widget from
        // ItemOrderDetailView, so swapping the widget in the layout would fail the type check
        // here.
        target.itemCancelOrderTime = Utils.findRequiredViewAsType(source, R.id.item_cancel_order_time, "field 'itemCancelOrderTime'", ItemOrderDetailLeftContentView.class);
        target.itemCancelOrderReason = Utils.findRequiredViewAsType(source, R.id.item_cancel_order_reason, "field 'itemCancelOrderReason'", ItemOrderDetailLeftContentView.class);
        target.itemCancelOrderPerson = Utils.findRequiredViewAsType(source, R.id.item_cancel_order_person, "field 'itemCancelOrderPerson'", ItemOrderDetailLeftContentView.class);
        target.itemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_layout3, "field 'itemLayout3'", QMUILinearLayout.class);
        target.itemShrareTable = Utils.findRequiredViewAsType(source, R.id.item_shrare_table, "field 'itemShrareTable'", TextView.class);
        target.itemOrderCreditName = Utils.findRequiredViewAsType(source, R.id.item_order_credit_name, "field 'itemOrderCreditName'", ItemOrderDetailView.class);
        // The last lookup; once it returns, every field named in this constructor has been
        // assigned.
        target.itemOrderCreditPhone = Utils.findRequiredViewAsType(source, R.id.item_order_credit_phone, "field 'itemOrderCreditPhone'", ItemOrderDetailView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below use one reference.
        T target = this.target;
        // A second unbind call finds target null and throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field lets the activity's views be collected after unbind; activity code
        // that reads these fields afterwards will see null.
        target.mTopBar = null;
        target.itemTitle = null;
        target.itemTableName = null;
        target.itemPersonNum = null;
        target.itemOrderExplain = null;
        target.itemOrderPin = null;
        target.llPin = null;
        target.itemOrderTime = null;
        target.itemOrderNum = null;
        target.itemDishTotalAmount = null;
        target.itemDishOffer = null;
        target.mRecycleDishOffer = null;
        target.itemOrderPrice = null;
        target.itemOutDiscount = null;
        target.mRecycleOutDiscount = null;
        target.itemSstPrice = null;
        target.itemServicePrice = null;
        target.itemOrderRealPrice = null;
        target.itemReceiveType = null;
        target.itemCashChange = null;
        target.itemCashLeftDel = null;
        target.itemOrderRealReceive = null;
        target.llDetail = null;
        target.itemDetail = null;
        target.itemDetailArrow = null;
        target.llOpenDetail = null;
        target.itemWaidai = null;
        target.itemLayout = null;
        target.itemAvatar = null;
        target.itemAccount = null;
        target.itemDishNum = null;
        target.mRecyclerView = null;
        target.itemLayoutBottom = null;
        target.itemPrintMakeList = null;
        target.itemPrintJiezhangList = null;
        target.rightView = null;
        target.itemBackMoney = null;
        target.llBottomTitleMenu = null;
        target.llShowReceivedDetail = null;
        target.itemMemberInfo = null;
        target.itemCancelMember = null;
        target.llHeadMemberInfo = null;
        target.itemLayout1 = null;
        target.itemTotalPrice = null;
        target.itemRealPrice = null;
        target.itemRefundPrice = null;
        target.refundTime = null;
        target.refundType = null;
        target.refundReason = null;
        target.refundPerson = null;
        target.rejectTime = null;
        target.rejectReason = null;
        target.rejectPrice = null;
        target.rejectType = null;
        target.rejectPerson = null;
        target.itemLayout2 = null;
        target.itemLayout4 = null;
        target.itemLayout5 = null;
        target.itemCancelOrderTime = null;
        target.itemCancelOrderReason = null;
        target.itemCancelOrderPerson = null;
        target.itemLayout3 = null;
        target.itemShrareTable = null;
        target.itemOrderCreditName = null;
        target.itemOrderCreditPhone = null;

        // Removing each listener drops the anonymous class's captured reference to target, which
        // the views would otherwise keep. The private fields are used because the activity's own
        // fields were already nulled above.
        view2131231680.setOnClickListener(null);
        view2131231680 = null;
        view2131231379.setOnClickListener(null);
        view2131231379 = null;
        view2131231378.setOnClickListener(null);
        view2131231378 = null;
        view2131231058.setOnClickListener(null);
        view2131231058 = null;

        // Clearing target marks the binding as finished, so the next unbind call throws at the
        // check above.
        this.target = null;
    }
}
