/*
 * Connects a CustomMemberCardPartPaySuccessDialog to its inflated layout. It fills the button,
 * container, close icon and the three amount TextViews, and makes the confirm button and close
 * icon forward their clicks to onViewClicked. Both clickable views are kept so unbind can remove
 * their listeners and null every field; a second unbind throws.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;

public class CustomMemberCardPartPaySuccessDialog_ViewBinding<T extends CustomMemberCardPartPaySuccessDialog> implements Unbinder {
    /**
     * The dialog being bound; unbind nulls it to mark the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View btnSureView;
    private View ivCancelView;

    @UiThread
    public CustomMemberCardPartPaySuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The confirm button serves both as the btnSure field and as a click source, so the same
        // view is stored twice.
        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
        btnSureView = view;
        // Forwards the clicked view, so onViewClicked can tell the button from the close icon by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Required lookup; a layout without this id or type makes binding fail.
        target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The three amount views only receive text from setUiBeforShow and get no listeners.
        target.itemReceiveAmount = Utils.findRequiredViewAsType(source, R.id.item_receive_amount, "field 'itemReceiveAmount'", TextView.class);
        target.itemMemberHasReceive = Utils.findRequiredViewAsType(source, R.id.item_member_has_receive, "field 'itemMemberHasReceive'", TextView.class);
        target.itemOtherMustPay = Utils.findRequiredViewAsType(source, R.id.item_other_must_pay, "field 'itemOtherMustPay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Prevents unbind from running twice on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSure = null;
        target.itemDialogLayout = null;
        target.ivCancel = null;
        target.itemReceiveAmount = null;
        target.itemMemberHasReceive = null;
        target.itemOtherMustPay = null;

        // Listeners are cleared before the references drop, so these views stop calling into the
        // dialog.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;

        // Clearing target last lets a repeated unbind reach the check above and throw.
        this.target = null;
    }

}
