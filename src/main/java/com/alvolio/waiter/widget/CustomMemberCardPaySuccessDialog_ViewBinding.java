/*
 * Connects a CustomMemberCardPaySuccessDialog to its inflated layout. It fills the button,
 * container, close icon, amount view and three member TextViews, and forwards clicks from the
 * button and close icon to onViewClicked. The two clickable views are kept so unbind can remove
 * their listeners; unbind then nulls every field it filled and may run only once.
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

public class CustomMemberCardPaySuccessDialog_ViewBinding<T extends CustomMemberCardPaySuccessDialog> implements Unbinder {
    /**
     * The dialog being bound; unbind nulls it, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Stored only so unbind can detach the listeners attached in the constructor.
     */
    private View btnSureView;
    private View ivCancelView;

    @UiThread
    public CustomMemberCardPaySuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The action button is both the btnSure field and a click source, so one lookup serves
        // both.
        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", QMUIRoundButton.class);
        btnSureView = view;
        // Passes the clicked view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Required lookup; binding fails if the layout lacks this id or gives it another type.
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

        // The amount and member views only receive text in setUiBeforShow and get no listeners.
        target.itemReceiveMoney = Utils.findRequiredViewAsType(source, R.id.item_receive_money, "field 'itemReceiveMoney'", TextView.class);
        target.itemMemberName = Utils.findRequiredViewAsType(source, R.id.item_member_name, "field 'itemMemberName'", TextView.class);
        target.itemMemberPhone = Utils.findRequiredViewAsType(source, R.id.item_member_phone, "field 'itemMemberPhone'", TextView.class);
        target.itemMemberGrade = Utils.findRequiredViewAsType(source, R.id.item_member_grade, "field 'itemMemberGrade'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSure = null;
        target.itemDialogLayout = null;
        target.ivCancel = null;
        target.itemReceiveMoney = null;
        target.itemMemberName = null;
        target.itemMemberPhone = null;
        target.itemMemberGrade = null;

        // Listeners are removed before the references drop, so the views stop calling into the
        // dialog.
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;

        // Cleared last, so any later unbind hits the check above.
        this.target = null;
    }

}
