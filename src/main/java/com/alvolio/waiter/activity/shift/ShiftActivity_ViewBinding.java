/*
 * Binds ShiftActivity's annotated view fields to views found in the layout and routes clicks on
 * the left, center and right buttons and on the down arrow to onViewClicked. The constructor fills
 * the fields when ButterKnife.bind runs in onCreate. unbind later sets every field to null and
 * detaches the four click listeners. Any id missing from the source layout makes the constructor
 * fail, so layout and fields must stay in step.
 */
package com.alvolio.waiter.activity.shift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class ShiftActivity_ViewBinding<T extends ShiftActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, so a second unbind call fails.
     */
    protected T target;
    /**
     * The four clickable views are kept here only so unbind can detach their listeners.
     */
    private View itemBtnLeftView;
    private View itemBtnCenterView;
    private View itemBtnRightView;
    private View itemDownView;

    @UiThread
    public ShiftActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.itemCurentTime = Utils.findRequiredViewAsType(source, R.id.item_curent_time, "field 'itemCurentTime'", TextView.class);
        target.itemCurentEmploy = Utils.findRequiredViewAsType(source, R.id.item_curent_employ, "field 'itemCurentEmploy'", TextView.class);
        target.itemOrderNum = Utils.findRequiredViewAsType(source, R.id.item_order_num, "field 'itemOrderNum'", TextView.class);
        target.itemOrderTotalReceive = Utils.findRequiredViewAsType(source, R.id.item_order_total_receive, "field 'itemOrderTotalReceive'", TextView.class);
        target.itemHasReceiveCash = Utils.findRequiredViewAsType(source, R.id.item_has_receive_cash, "field 'itemHasReceiveCash'", TextView.class);
        target.itemHasRectAmount = Utils.findRequiredViewAsType(source, R.id.item_has_rect_amount, "field 'itemHasRectAmount'", TextView.class);
        target.itemDrawerBalance = Utils.findRequiredViewAsType(source, R.id.item_drawer_balance, "field 'itemDrawerBalance'", TextView.class);
        target.itemChecked = Utils.findRequiredViewAsType(source, R.id.item_checked, "field 'itemChecked'", CheckBox.class);
        View view;
        // Views that carry both a field and a click handler are looked up once as plain Views and
        // then cast. This keeps the same instance for storing and for removing the listener later.
        view = Utils.findRequiredView(source, R.id.item_btn_left, "field 'itemBtnLeft' and method 'onViewClicked'");
        target.itemBtnLeft = Utils.castView(view, R.id.item_btn_left, "field 'itemBtnLeft'", TextView.class);
        itemBtnLeftView = view;
        // Each click passes through ButterKnife's debouncing listener before reaching
        // onViewClicked, where the 800 ms double-click check applies next.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_btn_center, "field 'itemBtnCenter' and method 'onViewClicked'");
        target.itemBtnCenter = Utils.castView(view, R.id.item_btn_center, "field 'itemBtnCenter'", TextView.class);
        itemBtnCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.item_btn_right, "field 'itemBtnRight' and method 'onViewClicked'");
        target.itemBtnRight = Utils.castView(view, R.id.item_btn_right, "field 'itemBtnRight'", TextView.class);
        itemBtnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
        target.itemCashBackMoneyAmount = Utils.findRequiredViewAsType(source, R.id.item_cash_back_money_amount, "field 'itemCashBackMoneyAmount'", TextView.class);
        // Bound as a plain View because the field's declared type is View, so no cast is needed.
        target.rightView = Utils.findRequiredView(source, R.id.right_view, "field 'rightView'");
        view = Utils.findRequiredView(source, R.id.item_down, "field 'itemDown' and method 'onViewClicked'");
        target.itemDown = Utils.castView(view, R.id.item_down, "field 'itemDown'", ImageView.class);
        itemDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.rlLayoutContent = Utils.findRequiredViewAsType(source, R.id.rl_layout_content, "field 'rlLayoutContent'", RelativeLayout.class);
        target.creditOrderNum = Utils.findRequiredViewAsType(source, R.id.credit_order_num, "field 'creditOrderNum'", TextView.class);
        target.creditOrderTotal = Utils.findRequiredViewAsType(source, R.id.credit_order_total, "field 'creditOrderTotal'", TextView.class);
        target.creditLayout = Utils.findRequiredViewAsType(source, R.id.credit_layout, "field 'creditLayout'", LinearLayout.class);
    }

    /**
     * Sets every bound field to null, which is why ShiftActivity.initData checks itemOrderNum
     * before writing. It then detaches the click listeners so the views no longer hold the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice is treated as an error rather than ignored.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        target.mTopBar = null;
        target.itemCurentTime = null;
        target.itemCurentEmploy = null;
        target.itemOrderNum = null;
        target.itemOrderTotalReceive = null;
        target.itemHasReceiveCash = null;
        target.itemHasRectAmount = null;
        target.itemDrawerBalance = null;
        target.itemChecked = null;
        target.itemBtnLeft = null;
        target.itemBtnCenter = null;
        target.itemBtnRight = null;
        target.llBottomTitleMenu = null;
        target.itemCashBackMoneyAmount = null;
        target.rightView = null;
        target.itemDown = null;
        target.rlLayoutContent = null;
        target.creditOrderNum = null;
        target.creditOrderTotal = null;
        target.creditLayout = null;

        itemBtnLeftView.setOnClickListener(null);
        itemBtnLeftView = null;
        itemBtnCenterView.setOnClickListener(null);
        itemBtnCenterView = null;
        itemBtnRightView.setOnClickListener(null);
        itemBtnRightView = null;
        itemDownView.setOnClickListener(null);
        itemDownView = null;

        // Marks the bindings as cleared; the null check above relies on this.
        this.target = null;
    }
}
