/*
 * Finds the invoice detail screen's views inside a source view, checks their types and stores them
 * in the target activity's fields, and routes taps on the send-email and print items to the
 * activity's onViewClicked. The constructor does every lookup at once. unbind later clears those
 * fields and removes the two click listeners, and may run only once per binding.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class InvoiceDetailActivity_ViewBinding<T extends InvoiceDetailActivity> implements Unbinder {
    /**
     * The activity being filled; a null value is how unbind recognises that the bindings were
     * already cleared.
     */
    protected T target;

    /**
     * Keeps the send-email view so unbind can remove its listener after the activity's own field
     * is nulled.
     */
    private View view2131231451;

    private View view2131231378;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Returns the view cast to the given class or throws with the quoted field text; a missing
        // id stops binding at that line.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
        view = Utils.findRequiredView(source, R.id.item_send_email, "field 'itemSendEmail' and method 'onViewClicked'");
        target.itemSendEmail = Utils.castView(view, R.id.item_send_email, "field 'itemSendEmail'", TextView.class);
        view2131231451 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onViewClicked, so the activity tells the views
                // apart by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_print_jiezhang_list, "field 'itemPrintJiezhangList' and method 'onViewClicked'");
        target.itemPrintJiezhangList = Utils.castView(view, R.id.item_print_jiezhang_list, "field 'itemPrintJiezhangList'", TextView.class);
        view2131231378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
        target.scTipsContent = Utils.findRequiredViewAsType(source, R.id.sc_tips_content, "field 'scTipsContent'", ScrollView.class);
        target.tipsItemDepLogo = Utils.findRequiredViewAsType(source, R.id.tips_item_dep_logo, "field 'tipsItemDepLogo'", ImageView.class);
        target.llOrderContent = Utils.findRequiredViewAsType(source, R.id.ll_order_content, "field 'llOrderContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.itemSendEmail = null;
        target.itemPrintJiezhangList = null;
        target.llBottomTitleMenu = null;
        target.scTipsContent = null;
        target.tipsItemDepLogo = null;
        target.llOrderContent = null;

        // Removing the listener drops the anonymous class's captured reference to target held by
        // the view.
        view2131231451.setOnClickListener(null);
        view2131231451 = null;
        view2131231378.setOnClickListener(null);
        view2131231378 = null;

        this.target = null;
    }
}
