package com.alvolio.waiter.base.mvp;

import com.alvolio.waiter.base.mvp.inter.IPresenter;
import com.alvolio.waiter.base.mvp.inter.IView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/*
 * 列表 Fragment 基类 (mvp): 下拉刷新 / 上拉加载, 页码从1开始
 */
public abstract class BaseVpListFragment<V extends IView, P extends IPresenter<V>> extends BaseVpFragment<V, P> {

    private static final int PAGE_SIZE = 10;

    /**
     * A subclass points this at its refresh layout before calling super.initView().
     */
    protected SmartRefreshLayout rlRefreshLayout;

    private int pageNumber = 1;

    /**
     * Connects pull-to-refresh and load-more of rlRefreshLayout, when one is set.
     */
    @Override
    protected void initView() {
        if (rlRefreshLayout != null) {
            rlRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(rlRefreshLayout));
            rlRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(rlRefreshLayout));
        }
    }

    /**
     * Loads page 1 again.
     */
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        pageNumber = 1;
        loadListData(true, refreshLayout, pageNumber, PAGE_SIZE);
    }

    /**
     * Loads the next page.
     */
    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        pageNumber++;
        loadListData(false, refreshLayout, pageNumber, PAGE_SIZE);
    }

    /**
     * Ends the refresh and load-more indicators.
     */
    public void doFinal() {
        if (rlRefreshLayout != null) {
            rlRefreshLayout.finishRefresh();
            rlRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Requests one page; page counts from 1.
     */
    public abstract void loadListData(boolean isRefresh, SmartRefreshLayout refreshLayout, int page, int pageSize);
}
