/*
 * Presenter built from any support Fragment and an optional RecyclerView; it also keeps the
 * fragment's activity. BasePresenter gets a new MySelfModel from createModel and null from
 * createEmptyView. doFinal ends load-more and refresh on mRefreshLayout only when that field is
 * set.
 */
package com.alvolio.waiter.mvp.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.base.mvp.BasePresenter;
import com.alvolio.waiter.mvp.contract.MySelfContract;
import com.alvolio.waiter.mvp.model.MySelfModel;

public class MySelfPresenter extends BasePresenter<MySelfContract.View, MySelfContract.Model> implements MySelfContract.Presenter {
    private String TAG = this.getClass().getSimpleName();
    private Fragment mFragment;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean mIsRefresh;
    public MySelfPresenter(Fragment fragment, RecyclerView recyclerView){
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
    protected MySelfContract.Model createModel() {
        return new MySelfModel();
    }

    @Override
    protected View createEmptyView() {
        return null;
    }
}
