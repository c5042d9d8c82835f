/*
 * Connects GoogleMapActivity's @BindView fields and its onViewClicked handler to views found in a
 * source view. The constructor looks up each required view by id and assigns it to the target. For
 * the four clickable views, it also installs debounced listeners that all forward to
 * onViewClicked, and it keeps those views so that unbind can detach the listeners. unbind nulls
 * every bound field and listener and works once; a second call throws IllegalStateException.
 */
package com.alvolio.waiter.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.alvolio.waiter.R;

public class GoogleMapActivity_ViewBinding<T extends GoogleMapActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The four clickable views are kept only so that unbind can remove their listeners.
     */
    private View itemBackClick;
    private View itemRefreshClick;
    private View itemRunningRunerClick;
    private View itemRunningWarningClick;

    @UiThread
    public GoogleMapActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.item_back, "field 'itemBack' and method 'onViewClicked'");
        target.itemBack = Utils.castView(view, R.id.item_back, "field 'itemBack'", ImageView.class);
        itemBackClick = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; every
        // click view forwards to the same onViewClicked, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_refresh, "field 'itemRefresh' and method 'onViewClicked'");
        target.itemRefresh = Utils.castView(view, R.id.item_refresh, "field 'itemRefresh'", ImageView.class);
        itemRefreshClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are looked up and cast in one call, and the type given must
        // match the field's declared type.
        target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
        target.itemDistance = Utils.findRequiredViewAsType(source, R.id.item_distance, "field 'itemDistance'", TextView.class);
        target.llRunningInfo = Utils.findRequiredViewAsType(source, R.id.ll_running_info, "field 'llRunningInfo'", LinearLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", QMUIWindowInsetLayout.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemSubTitle = Utils.findRequiredViewAsType(source, R.id.item_sub_title, "field 'itemSubTitle'", TextView.class);
        target.itemRunningService = Utils.findRequiredViewAsType(source, R.id.item_running_service, "field 'itemRunningService'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_running_runer, "field 'itemRunningRuner' and method 'onViewClicked'");
        target.itemRunningRuner = Utils.castView(view, R.id.item_running_runer, "field 'itemRunningRuner'", TextView.class);
        itemRunningRunerClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_running_warning, "field 'itemRunningWarning' and method 'onViewClicked'");
        target.itemRunningWarning = Utils.castView(view, R.id.item_running_warning, "field 'itemRunningWarning'", TextView.class);
        itemRunningWarningClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.itemRunningPay = Utils.findRequiredViewAsType(source, R.id.item_running_pay, "field 'itemRunningPay'", TextView.class);
        target.itemGetGoodsTime = Utils.findRequiredViewAsType(source, R.id.item_get_goods_time, "field 'itemGetGoodsTime'", TextView.class);
        target.itemLayoutRuner = Utils.findRequiredViewAsType(source, R.id.item_layout_runer, "field 'itemLayoutRuner'", LinearLayout.class);
        target.itemLayoutPay = Utils.findRequiredViewAsType(source, R.id.item_layout_pay, "field 'itemLayoutPay'", LinearLayout.class);
        target.itemGetGoodsTitle = Utils.findRequiredViewAsType(source, R.id.item_get_goods_title, "field 'itemGetGoodsTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the click views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.itemBack = null;
        target.itemRefresh = null;
        target.itemAddress = null;
        target.itemDistance = null;
        target.llRunningInfo = null;
        target.layout = null;
        target.itemTitle = null;
        target.itemSubTitle = null;
        target.itemRunningService = null;
        target.itemRunningRuner = null;
        target.itemRunningWarning = null;
        target.itemRunningPay = null;
        target.itemGetGoodsTime = null;
        target.itemLayoutRuner = null;
        target.itemLayoutPay = null;
        target.itemGetGoodsTitle = null;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        itemBackClick.setOnClickListener(null);
        itemBackClick = null;
        itemRefreshClick.setOnClickListener(null);
        itemRefreshClick = null;
        itemRunningRunerClick.setOnClickListener(null);
        itemRunningRunerClick = null;
        itemRunningWarningClick.setOnClickListener(null);
        itemRunningWarningClick = null;
        // Cleared last so that the guard above rejects any later call.
        this.target = null;
    }
}
