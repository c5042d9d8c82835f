/*
 * Connects OrderListActivity's view fields to the views under a given root, and routes clicks on
 * the reset, confirm and two date-arrow views to onViewClicked. The constructor fills each field
 * by id and fails when a view is absent or of the wrong type. It keeps the four clickable views so
 * unbind can detach their listeners. unbind nulls every field it set, clears those listeners and
 * drops target, so it can run only once per binding.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
    protected T target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View view2131231415;

    private View view2131231494;

    private View view2131230848;

    private View view2131230850;

    @UiThread
    public OrderListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.etOrderNum = Utils.findRequiredViewAsType(source, R.id.et_order_num, "field 'etOrderNum'", EditText.class);
        target.flowOrderSource = Utils.findRequiredViewAsType(source, R.id.flow_order_source, "field 'flowOrderSource'", TagFlowLayout.class);
        target.flowOrderStatus = Utils.findRequiredViewAsType(source, R.id.flow_order_status, "field 'flowOrderStatus'", TagFlowLayout.class);
        // Clickable views are found once and then cast, so the same view fills the field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.item_reset, "field 'itemReset' and method 'onViewClicked'");
        target.itemReset = Utils.castView(view, R.id.item_reset, "field 'itemReset'", TextView.class);
        view2131231415 = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, then passes the view to
        // onViewClicked, which tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sure, "field 'itemSure' and method 'onViewClicked'");
        target.itemSure = Utils.castView(view, R.id.item_sure, "field 'itemSure'", TextView.class);
        view2131231494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.topTab = Utils.findRequiredViewAsType(source, R.id.top_tab, "field 'topTab'", SmartTabLayout.class);
        target.flTopIndicator = Utils.findRequiredViewAsType(source, R.id.fl_top_indicator, "field 'flTopIndicator'", FrameLayout.class);
        target.topViewpager = Utils.findRequiredViewAsType(source, R.id.top_viewpager, "field 'topViewpager'", ViewPager.class);
        target.flowOrderStyle = Utils.findRequiredViewAsType(source, R.id.flow_order_style, "field 'flowOrderStyle'", TagFlowLayout.class);
        target.itemTimeEnd = Utils.findRequiredViewAsType(source, R.id.item_time_end, "field 'itemTimeEnd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageView.class);
        view2131230848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageView.class);
        view2131230850 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.etOrderNum = null;
        target.flowOrderSource = null;
        target.flowOrderStatus = null;
        target.itemReset = null;
        target.itemSure = null;
        target.drawerLayout = null;
        target.topTab = null;
        target.flTopIndicator = null;
        target.topViewpager = null;
        target.flowOrderStyle = null;
        target.itemTimeEnd = null;
        target.btnLeft = null;
        target.itemTime = null;
        target.btnRight = null;
        target.itemLayout = null;

        // Each listener captures target, so removing it stops the views from holding on to the
        // activity.
        view2131231415.setOnClickListener(null);
        view2131231415 = null;
        view2131231494.setOnClickListener(null);
        view2131231494 = null;
        view2131230848.setOnClickListener(null);
        view2131230848 = null;
        view2131230850.setOnClickListener(null);
        view2131230850 = null;

        this.target = null;
    }
}
