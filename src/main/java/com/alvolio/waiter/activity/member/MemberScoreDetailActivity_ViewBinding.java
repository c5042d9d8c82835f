/*
 * Fills MemberScoreDetailActivity's four view fields from the layout and clears them on unbind; no
 * click handlers are set. The top bar, list and refresh layout ids come from the imported
 * com.luck.picture.lib.R, while the header text id is named by its full com.alvolio.waiter.R path.
 */
package com.alvolio.waiter.activity.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberScoreDetailActivity_ViewBinding<T extends MemberScoreDetailActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public MemberScoreDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar,
                "field 'mTopBar'", QMUITopBarLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.itemScoreDetailInfo = Utils.findRequiredViewAsType(source,
                com.alvolio.waiter.R.id.item_score_detail_info, "field 'itemScoreDetailInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws because target is set to null at the end of the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.itemScoreDetailInfo = null;

        this.target = null;
    }
}
