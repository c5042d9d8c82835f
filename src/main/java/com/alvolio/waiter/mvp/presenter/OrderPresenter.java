/*
 * Presenter built from an OrderFragment and an optional RecyclerView; it also keeps the fragment's
 * activity. BasePresenter gets a new OrderModel from createModel and null from createEmptyView.
 * doFinal ends load-more and refresh on mRefreshLayout only when that field is set.
 */
package com.alvolio.waiter.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.base.mvp.BasePresenter;
import com.alvolio.waiter.fragment.OrderFragment;
import com.alvolio.waiter.mvp.contract.OrderContract;
import com.alvolio.waiter.mvp.model.OrderModel;

public class OrderPresenter extends BasePresenter<OrderContract.View, OrderContract.Model> implements OrderContract.Presenter {
    private String TAG = this.getClass().getSimpleName();
    private OrderFragment mFragment;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean mIsRefresh;
    public OrderPresenter(OrderFragment fragment, RecyclerView recyclerView){
        mFragment = fragment;
        // getActivity returns null while the fragment is detached, so mActivity may be null; a
        // null fragment throws here.
        mActivity = mFragment.getActivity();
        if (recyclerView != null){
            mRecyclerView = recyclerView;
        }
        // Called last, after mRecyclerView has been set.
        initRecyclerView();
    }
    private void initRecyclerView(){
    }
    private void doFinal(){
        if (mRefreshLayout != null){
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }
    @Override
    protected OrderContract.Model createModel() {
        return new OrderModel();
    }

    @Override
    protected View createEmptyView() {
        return null;
    }
}
