/*
 * Connects a CustomJianJiaDialog to its inflated layout. The constructor looks up the amount
 * field, tag layout, container and close icon, stores them in the dialog's fields, and routes
 * clicks on the close icon, cancel view and confirm view to onViewClicked. The three clickable
 * views are kept here so unbind can detach their listeners and null the fields; unbind may run
 * only once.
 */
package com.alvolio.waiter.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CustomJianJiaDialog_ViewBinding<T extends CustomJianJiaDialog> implements Unbinder {
    /**
     * The dialog whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    private View ivCancelView;
    private View llCancelView;
    private View llSureView;

    @UiThread
    public CustomJianJiaDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup requires the id to exist in the layout with the given type, so the dialog
        // layout must provide all of these views.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", InputFromEndDecimalEditText.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_tagroot, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.itemDialogLayout = Utils.findRequiredViewAsType(source, R.id.item_dialog_layout, "field 'itemDialogLayout'", QMUILinearLayout.class);

        // The close icon is stored in ivCancel and also gets a click listener; the same view is
        // kept in ivCancelView for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // Each listener passes the clicked view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The cancel and confirm views have no field on the dialog; they are looked up only to
        // attach click forwarding.
        view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
        llCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_sure, "method 'onViewClicked'");
        llSureView = view;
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
        T target = this.target;
        // Calling unbind after target was cleared throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etContent = null;
        target.mTagFlowLayout = null;
        target.itemDialogLayout = null;
        target.ivCancel = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the dialog.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        llCancelView.setOnClickListener(null);
        llCancelView = null;
        llSureView.setOnClickListener(null);
        llSureView = null;

        this.target = null;
    }

}
