package com.alvolio.waiter.base.mvc;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/*
 * 列表 Fragment 基类: 下拉刷新 / 上拉加载, 页码从1开始
 */
public abstract class BaseVcListFragment extends BaseVcFragment {

    private static final int PAGE_SIZE = 10;

    /**
     * A subclass points this at its refresh layout before calling super.initView().
     */
    protected SmartRefreshLayout rlRefreshLayout;

    /**
     * True while the current load is a refresh (page 1), false for a load-more.
     */
    protected boolean isRefresh = true;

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
        isRefresh = true;
        pageNumber = 1;
        loadListData(refreshLayout, pageNumber, PAGE_SIZE);
    }

    /**
     * Loads the next page.
     */
    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        isRefresh = false;
        pageNumber++;
        loadListData(refreshLayout, pageNumber, PAGE_SIZE);
    }

    /**
     * Requests one page; page counts from 1.
     */
    public abstract void loadListData(SmartRefreshLayout refreshLayout, int page, int pageSize);
}
