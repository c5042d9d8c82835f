/*
 * Binds the views of a MenuFragment layout to the fragment's fields and sends clicks on four of
 * them to its one onViewClicked handler. The constructor finds each view by resource id under the
 * given source view and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so unbind can detach that listener later. unbind nulls every bound field,
 * removes the four listeners and drops the target, so it belongs after the constructor and only
 * once; a second call throws.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.StateButton;

/**
 * The type parameter lets a subclass of MenuFragment be bound; target holds it until unbind, and a
 * null target marks the bindings as already cleared.
 */
public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
    protected T target;

    /**
     * This and the next three fields keep the clickable views apart from the target's fields, so
     * unbind can still reach them to remove their listeners.
     */
    private View ivCloseClickView;

    private View btnSearchClickView;

    private View ivShopCarClickView;

    private View itemScanClickView;

    @UiThread
    public MenuFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException if the id is absent under source
        // or the view has a different type; the quoted text names the field in that message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The view is fetched once as a plain View, so the same instance is cast into the field,
        // stored for unbind and given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseClickView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself
        // on the main thread, so a quick double tap yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The four clickable views share this handler, so the fragment has to tell them
                // apart by the clicked view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", QMUILinearLayout.class);
        View view1 = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view1, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
        btnSearchClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerviewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerview_category, "field 'recyclerviewCategory'", RecyclerView.class);
        target.recyclerviewItems = Utils.findRequiredViewAsType(source, R.id.recyclerview_items, "field 'recyclerviewItems'", RecyclerView.class);
        target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", RelativeLayout.class);
        target.itemTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_total_price, "field 'itemTotalPrice'", TextView.class);
        target.llBottomTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_total_price, "field 'llBottomTotalPrice'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
        target.ivShopCar = Utils.castView(view2, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
        ivShopCarClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.floatBubble = Utils.findRequiredViewAsType(source, R.id.float_bubble, "field 'floatBubble'", StateButton.class);
        target.llDishList = Utils.findRequiredViewAsType(source, R.id.ll_dish_list, "field 'llDishList'", LinearLayout.class);
        target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'recyclerViewResult'", RecyclerView.class);
        target.itemLayoutResult = Utils.findRequiredViewAsType(source, R.id.item_layout_result, "field 'itemLayoutResult'", QMUILinearLayout.class);
        target.llResultList = Utils.findRequiredViewAsType(source, R.id.ll_result_list, "field 'llResultList'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.item_scan, "field 'itemScan' and method 'onViewClicked'");
        target.itemScan = Utils.castView(view3, R.id.item_scan, "field 'itemScan'", ImageView.class);
        itemScanClickView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading into a local lets the null check and the field clearing work on one reference.
        T target = this.target;
        // After a first unbind target is null, so a repeat call fails here before it can touch the
        // click views, which are null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.etSearch = null;
        target.ivClose = null;
        target.itemLayout = null;
        target.btnSearch = null;
        target.recyclerviewCategory = null;
        target.recyclerviewItems = null;
        target.layoutHome = null;
        target.itemTotalPrice = null;
        target.llBottomTotalPrice = null;
        target.ivShopCar = null;
        target.floatBubble = null;
        target.llDishList = null;
        target.recyclerViewResult = null;
        target.itemLayoutResult = null;
        target.llResultList = null;
        target.itemScan = null;
        // Removing the listener drops the anonymous class's hold on the fragment, which it
        // captured through target.
        ivCloseClickView.setOnClickListener(null);
        ivCloseClickView = null;
        btnSearchClickView.setOnClickListener(null);
        btnSearchClickView = null;
        ivShopCarClickView.setOnClickListener(null);
        ivShopCarClickView = null;
        itemScanClickView.setOnClickListener(null);
        itemScanClickView = null;

        // Clearing target last is what makes any later unbind throw.
        this.target = null;
    }
}
