/*
 * Presenter built from a HomeFragment and an optional RecyclerView; it also keeps the fragment's
 * activity. BasePresenter gets a new HomeModel from createModel and null from createEmptyView.
 * doFinal ends load-more and refresh on mRefreshLayout only when that field is set.
 */
package com.alvolio.waiter.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.base.mvp.BasePresenter;
import com.alvolio.waiter.fragment.HomeFragment;
import com.alvolio.waiter.mvp.contract.HomeContract;
import com.alvolio.waiter.mvp.model.HomeModel;

public class HomePresenter extends BasePresenter<HomeContract.View, HomeContract.Model> implements HomeContract.Presenter {
    private String TAG = this.getClass().getSimpleName();
    private HomeFragment mFragment;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean mIsRefresh;
    public HomePresenter(HomeFragment fragment, RecyclerView recyclerView){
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
    protected HomeContract.Model createModel() {
        return new HomeModel();
    }

    @Override
    protected View createEmptyView() {
        return null;
    }
}
