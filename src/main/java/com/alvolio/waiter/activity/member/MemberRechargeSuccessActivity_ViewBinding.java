/*
 * Connects MemberRechargeSuccessActivity's annotated fields to its layout and wires its two
 * buttons, then undoes both on unbind. The constructor looks up each view by id and fails if one
 * is missing or of the wrong type. Both buttons get a debouncing listener that forwards the
 * clicked view to onViewClicked, which switches on its id. The button views are also kept here so
 * unbind can remove their listeners after clearing the activity's fields.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class MemberRechargeSuccessActivity_ViewBinding<T extends MemberRechargeSuccessActivity>
        implements Unbinder {
    protected T target;

    /**
     * Left button view, kept so unbind can clear its click listener.
     */
    private View view2131231073;

    /**
     * Right button view, kept for the same reason.
     */
    private View view2131231074;

    @UiThread
    public MemberRechargeSuccessActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given type;
        // the quoted text names the field in that error.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar,
                "field 'mTopBar'", QMUITopBarLayout.class);
        target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name,
                "field 'itemMemberName'", TextView.class);
        target.itemMemberPhone = Utils.findRequiredViewAsType(source, R.id.item_member_phone,
                "field 'itemMemberPhone'", TextView.class);
        target.itemMemberGrade = Utils.findRequiredViewAsType(source, R.id.item_member_grade,
                "field 'itemMemberGrade'", TextView.class);
        target.itemRechargeMoney = Utils.findRequiredViewAsType(source, R.id.item_recharge_money,
                "field 'itemRechargeMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_btn_left,
                "field 'itemBtnLeft' and method 'onViewClicked'");
        target.itemBtnLeft = Utils.castView(view, R.id.item_btn_left,
                "field 'itemBtnLeft'", TextView.class);
        view2131231073 = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap on
        // a button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_btn_right,
                "field 'itemBtnRight' and method 'onViewClicked'");
        target.itemBtnRight = Utils.castView(view, R.id.item_btn_right,
                "field 'itemBtnRight'", TextView.class);
        view2131231074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottomTitleMenu =
                Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu,
                        "field 'llBottomTitleMenu'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is cleared at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mTopBar = null;
        target.itemMemberName = null;
        target.itemMemberPhone = null;
        target.itemMemberGrade = null;
        target.itemRechargeMoney = null;
        target.itemBtnLeft = null;
        target.itemBtnRight = null;
        target.llBottomTitleMenu = null;

        // Listeners are removed so the button views no longer hold the activity through these
        // callbacks.
        view2131231073.setOnClickListener(null);
        view2131231073 = null;
        view2131231074.setOnClickListener(null);
        view2131231074 = null;

        this.target = null;
    }
}
