/*
 * Connects a PointManagerActivity's annotated fields to views found inside a source view, and
 * sends clicks on the three add-printer buttons to its onViewClicked. The constructor looks up
 * each view by id and casts it to the field's type. If a view is absent or of the wrong type, it
 * fails with the quoted field description. unbind reverses this: it clears every field, detaches
 * the three click listeners and drops the target, so a second call throws.
 */
package com.alvolio.waiter.activity.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;

public class PointManagerActivity_ViewBinding<T extends PointManagerActivity> implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The button views are held here only so unbind can still remove their listeners after the
     * target's fields are nulled.
     */
    private View viewAddPrinter1;

    private View viewAddPrinter2;

    private View viewAddPrinter3;

    @UiThread
    public PointManagerActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.recyclerviewPrinter1 = Utils.findRequiredViewAsType(source, R.id.recyclerview_printer1, "field 'recyclerviewPrinter1'", RecyclerView.class);
        target.llPrinter1 = Utils.findRequiredViewAsType(source, R.id.ll_printer1, "field 'llPrinter1'", LinearLayout.class);
        target.recyclerviewPrinter3 = Utils.findRequiredViewAsType(source, R.id.recyclerview_printer3, "field 'recyclerviewPrinter3'", RecyclerView.class);
        target.llPrinter3 = Utils.findRequiredViewAsType(source, R.id.ll_printer3, "field 'llPrinter3'", LinearLayout.class);
        // vLine is looked up without a cast because its field is a plain View.
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.recyclerviewPrinter2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_printer2, "field 'recyclerviewPrinter2'", RecyclerView.class);
        target.llPrinter2 = Utils.findRequiredViewAsType(source, R.id.ll_printer2, "field 'llPrinter2'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        target.windowContent = Utils.findRequiredViewAsType(source, R.id.window_content, "field 'windowContent'", QMUIWindowInsetLayout.class);
        // The description names both the field and the handler, so a missing button reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.add_printer1, "field 'addPrinter1' and method 'onViewClicked'");
        target.addPrinter1 = Utils.castView(view, R.id.add_printer1, "field 'addPrinter1'", TextView.class);
        viewAddPrinter1 = view;
        // The debouncing listener drops a rapid repeat click before forwarding to onViewClicked,
        // which also applies its own ClickUtil check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_printer2, "field 'addPrinter2' and method 'onViewClicked'");
        target.addPrinter2 = Utils.castView(view, R.id.add_printer2, "field 'addPrinter2'", TextView.class);
        viewAddPrinter2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_printer3, "field 'addPrinter3' and method 'onViewClicked'");
        target.addPrinter3 = Utils.castView(view, R.id.add_printer3, "field 'addPrinter3'", TextView.class);
        viewAddPrinter3 = view;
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
        // Guards against unbinding twice, since this.target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.recyclerviewPrinter1 = null;
        target.llPrinter1 = null;
        target.recyclerviewPrinter3 = null;
        target.llPrinter3 = null;
        target.vLine = null;
        target.recyclerviewPrinter2 = null;
        target.llPrinter2 = null;
        target.mRefreshLayout = null;
        target.llMain = null;
        target.windowContent = null;
        target.addPrinter1 = null;
        target.addPrinter2 = null;
        target.addPrinter3 = null;

        // Listeners are removed through the held views because the target's matching fields are
        // already null by this point.
        viewAddPrinter1.setOnClickListener(null);
        viewAddPrinter1 = null;
        viewAddPrinter2.setOnClickListener(null);
        viewAddPrinter2 = null;
        viewAddPrinter3.setOnClickListener(null);
        viewAddPrinter3 = null;

        this.target = null;
    }
}
