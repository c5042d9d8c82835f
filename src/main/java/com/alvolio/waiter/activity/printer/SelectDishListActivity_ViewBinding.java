/*
 * Binds a SelectDishListActivity's top bar, search box, lists and layouts to views inside a source
 * view. Clicks on four views (iv_close, item_search, fl_group and item_sure) go to the single
 * onViewClicked method, which receives the clicked view and can tell them apart by it. Each lookup
 * fails with the quoted field description if the view is missing or of the wrong type. unbind
 * nulls every field, detaches the four listeners and clears the target, and a second call throws.
 */
package com.alvolio.waiter.activity.printer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;

public class SelectDishListActivity_ViewBinding<T extends SelectDishListActivity> implements Unbinder {
    /**
     * The activity being bound. It is nulled by unbind, which makes any later unbind throw.
     */
    protected T target;

    /**
     * These four views are kept only so unbind can detach their click listeners once the target's
     * fields are cleared.
     */
    private View viewIvClose;

    private View viewItemSearch;

    private View viewFlGroup;

    private View viewItemSure;

    @UiThread
    public SelectDishListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // Views that also carry a click handler are found first as plain Views, then cast, so the
        // same reference can get its listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // Each clickable view gets its own debouncing listener, but all four forward to the same
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemLayoutSearch = Utils.findRequiredViewAsType(source, R.id.item_layout_search, "field 'itemLayoutSearch'", QMUILinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_search, "field 'itemSearch' and method 'onViewClicked'");
        target.itemSearch = Utils.castView(view, R.id.item_search, "field 'itemSearch'", TextView.class);
        viewItemSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerviewItems = Utils.findRequiredViewAsType(source, R.id.recyclerview_items, "field 'recyclerviewItems'", RecyclerView.class);
        target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
        target.llBottomTitleMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_title_menu, "field 'llBottomTitleMenu'", LinearLayout.class);
        target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.fl_group, "field 'flGroup' and method 'onViewClicked'");
        target.flGroup = Utils.castView(view, R.id.fl_group, "field 'flGroup'", FrameLayout.class);
        viewFlGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLeftAddGroup = Utils.findRequiredViewAsType(source, R.id.ll_left_add_group, "field 'llLeftAddGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.item_sure, "field 'itemSure' and method 'onViewClicked'");
        target.itemSure = Utils.castView(view, R.id.item_sure, "field 'itemSure'", TextView.class);
        viewItemSure = view;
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
        // Rejects a second unbind, because the target reference is dropped at the end of the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.etSearch = null;
        target.ivClose = null;
        target.itemLayoutSearch = null;
        target.itemSearch = null;
        target.recyclerviewItems = null;
        target.recyclerviewCategory = null;
        target.llBottomTitleMenu = null;
        target.layoutHome = null;
        target.flGroup = null;
        target.llLeftAddGroup = null;
        target.itemSure = null;

        // Listeners are removed through the held references, since the target's fields were nulled
        // just above.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewItemSearch.setOnClickListener(null);
        viewItemSearch = null;
        viewFlGroup.setOnClickListener(null);
        viewFlGroup = null;
        viewItemSure.setOnClickListener(null);
        viewItemSure = null;

        // Dropping the target lets the activity be collected even if this binding object is still
        // referenced.
        this.target = null;
    }
}
