/*
 * Connects a MySelfFragment to the views in an inflated layout, and later breaks that link. The
 * constructor looks up each view by id under source, casts it to its declared type and stores it
 * in a field of target. Twelve of these views also get a click listener that passes the clicked
 * view to target.onViewClicked, and the binding keeps its own reference to each of those twelve.
 * unbind may be called once: it nulls target's view fields, removes the twelve listeners and drops
 * the binding's own references.
 */
package com.alvolio.waiter.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.widget.CircularImageView;

public class MySelfFragment_ViewBinding<T extends MySelfFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled in. It becomes null at the end of unbind, which is how
     * unbind detects a second call.
     */
    protected T target;

    /**
     * Clickable views are kept here, apart from target's fields, so unbind can still reach them to
     * remove their listeners after it has already nulled target's fields.
     */
    private View view2131231657;
    private View view2131231055;
    private View view2131231908;
    private View view2131231562;
    private View view2131231566;
    private View view2131231222;
    private View view2131231183;
    private View view2131231417;
    private View view2131231280;
    private View view2131231141;
    private View view2131231076;
    private View view2131231456;

    /**
     * Runs on the UI thread after the layout holding every listed id has been inflated under
     * source. If an id is missing, or a view has the wrong class, binding stops with an
     * IllegalStateException whose message includes the quoted field description.
     */
    @UiThread
    public MySelfFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view. It holds the uncast View, so the same object can be cast
        // into target's field and also stored for unbind.
        View view;
        // Views that only need a field and no listener are found and cast in one step.
        target.depLogo = Utils.findRequiredViewAsType(source, R.id.dep_logo, "field 'depLogo'", CircularImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.itemArrowRight = Utils.findRequiredViewAsType(source, R.id.item_arrow_right, "field 'itemArrowRight'", ImageView.class);
        // Each clickable view goes through the same four steps: find it as a plain View, cast it
        // into target's field, store it in its own field, then attach a listener.
        view = Utils.findRequiredView(source, R.id.ll_dep_list, "field 'llDepList' and method 'onViewClicked'");
        target.llDepList = Utils.castView(view, R.id.ll_dep_list, "field 'llDepList'", LinearLayout.class);
        view2131231657 = view;
        // A DebouncingOnClickListener ignores further clicks until the current click has been
        // handled. Its enabled flag is shared by all such listeners, so a near-simultaneous tap on
        // another item is dropped as well. onViewClicked gets the view that was tapped, which is
        // how one handler can tell the items apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemAccount = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'itemAccount'", TextView.class);
        target.itemPosition = Utils.findRequiredViewAsType(source, R.id.item_position, "field 'itemPosition'", TextView.class);
        target.itemStatus = Utils.findRequiredViewAsType(source, R.id.item_status, "field 'itemStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_avatar, "field 'itemAvatar' and method 'onViewClicked'");
        target.itemAvatar = Utils.castView(view, R.id.item_avatar, "field 'itemAvatar'", CircularImageView.class);
        view2131231055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo' and method 'onViewClicked'");
        target.rlPersonalInfo = Utils.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
        view2131231908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemTvWcdd = Utils.findRequiredViewAsType(source, R.id.item_tv_wcdd, "field 'itemTvWcdd'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_wcdd, "field 'itemWcdd' and method 'onViewClicked'");
        target.itemWcdd = Utils.castView(view, R.id.item_wcdd, "field 'itemWcdd'", LinearLayout.class);
        view2131231562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Divider views need no cast, so findRequiredView's plain View result is stored as it is.
        target.itemWcddLine = Utils.findRequiredView(source, R.id.item_wcdd_line, "field 'itemWcddLine'");
        view = Utils.findRequiredView(source, R.id.item_xjgl, "field 'itemXjgl' and method 'onViewClicked'");
        target.itemXjgl = Utils.castView(view, R.id.item_xjgl, "field 'itemXjgl'", LinearLayout.class);
        view2131231566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemXjglLine = Utils.findRequiredView(source, R.id.item_xjgl_line, "field 'itemXjglLine'");
        view = Utils.findRequiredView(source, R.id.item_jjb, "field 'itemJjb' and method 'onViewClicked'");
        target.itemJjb = Utils.castView(view, R.id.item_jjb, "field 'itemJjb'", LinearLayout.class);
        view2131231222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemJjbLine = Utils.findRequiredView(source, R.id.item_jjb_line, "field 'itemJjbLine'");
        view = Utils.findRequiredView(source, R.id.item_dysb, "field 'itemDysb' and method 'onViewClicked'");
        target.itemDysb = Utils.castView(view, R.id.item_dysb, "field 'itemDysb'", LinearLayout.class);
        view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemDysbLine = Utils.findRequiredView(source, R.id.item_dysb_line, "field 'itemDysbLine'");
        view = Utils.findRequiredView(source, R.id.item_rlkq, "field 'itemRlkq' and method 'onViewClicked'");
        target.itemRlkq = Utils.castView(view, R.id.item_rlkq, "field 'itemRlkq'", LinearLayout.class);
        view2131231417 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemRlkqLine = Utils.findRequiredView(source, R.id.item_rlkq_line, "field 'itemRlkqLine'");
        view = Utils.findRequiredView(source, R.id.item_member_manage, "field 'itemMemberManage' and method 'onViewClicked'");
        target.itemMemberManage = Utils.castView(view, R.id.item_member_manage, "field 'itemMemberManage'", LinearLayout.class);
        view2131231280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemMemberManageLine = Utils.findRequiredView(source, R.id.item_member_manage_line, "field 'itemMemberManageLine'");
        view = Utils.findRequiredView(source, R.id.item_credit_manage, "field 'itemCreditManage' and method 'onViewClicked'");
        target.itemCreditManage = Utils.castView(view, R.id.item_credit_manage, "field 'itemCreditManage'", LinearLayout.class);
        view2131231141 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemCreditManageLine = Utils.findRequiredView(source, R.id.item_credit_manage_line, "field 'itemCreditManageLine'");
        view = Utils.findRequiredView(source, R.id.item_bzzx, "field 'itemBzzx' and method 'onViewClicked'");
        target.itemBzzx = Utils.castView(view, R.id.item_bzzx, "field 'itemBzzx'", LinearLayout.class);
        view2131231076 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_setting, "field 'itemSetting' and method 'onViewClicked'");
        target.itemSetting = Utils.castView(view, R.id.item_setting, "field 'itemSetting'", LinearLayout.class);
        view2131231456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // itemLayout is bound to the id layout_emp, whose name differs from the field's. Renaming
        // either one means updating this pairing.
        target.itemLayout = Utils.findRequiredViewAsType(source, R.id.layout_emp, "field 'itemLayout'", QMUILinearLayout.class);
        target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy of target lets the fields be cleared through it before this.target itself
        // is reset at the end.
        T target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
View view;
        // Nulling these fields stops the fragment from holding views of a layout that is being
        // torn down.
        target.depLogo = null;
        target.tvTitle = null;
        target.itemArrowRight = null;
        target.llDepList = null;
        target.itemAccount = null;
        target.itemPosition = null;
        target.itemStatus = null;
        target.itemAvatar = null;
        target.rlPersonalInfo = null;
        target.itemTvWcdd = null;
        target.itemWcdd = null;
        target.itemWcddLine = null;
        target.itemXjgl = null;
        target.itemXjglLine = null;
        target.itemJjb = null;
        target.itemJjbLine = null;
        target.itemDysb = null;
        target.itemDysbLine = null;
        target.itemRlkq = null;
        target.itemRlkqLine = null;
        target.itemMemberManage = null;
        target.itemMemberManageLine = null;
        target.itemCreditManage = null;
        target.itemCreditManageLine = null;
        target.itemBzzx = null;
        target.itemSetting = null;
        target.itemLayout = null;
        target.layoutHome = null;

        // Removing each listener releases the anonymous listener objects, which capture target, so
        // the views no longer keep the fragment reachable.
        view = view2131231657;
        view.setOnClickListener(null);
        view2131231657 = null;
        view = view2131231055;
        view.setOnClickListener(null);
        view2131231055 = null;
        view = view2131231908;
        view.setOnClickListener(null);
        view2131231908 = null;
        view = view2131231562;
        view.setOnClickListener(null);
        view2131231562 = null;
        view = view2131231566;
        view.setOnClickListener(null);
        view2131231566 = null;
        view = view2131231222;
        view.setOnClickListener(null);
        view2131231222 = null;
        view = view2131231183;
        view.setOnClickListener(null);
        view2131231183 = null;
        view = view2131231417;
        view.setOnClickListener(null);
        view2131231417 = null;
        view = view2131231280;
        view.setOnClickListener(null);
        view2131231280 = null;
        view = view2131231141;
        view.setOnClickListener(null);
        view2131231141 = null;
        view = view2131231076;
        view.setOnClickListener(null);
        view2131231076 = null;
        view = view2131231456;
        view.setOnClickListener(null);
        view2131231456 = null;

        // This is cleared last, so the null check above lets the whole body run and only a later
        // call fails.
        this.target = null;
    }
}
