/*
 * Presenter built from a MenuFragment and an optional RecyclerView; it also keeps the fragment's
 * activity. BasePresenter gets a new MenuModel from createModel and null from createEmptyView.
 * doFinal ends load-more and refresh on mRefreshLayout only when that field is set.
 */
package com.alvolio.waiter.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.base.mvp.BasePresenter;
import com.alvolio.waiter.fragment.MenuFragment;
import com.alvolio.waiter.mvp.contract.MenuContract;
import com.alvolio.waiter.mvp.model.MenuModel;

public class MenuPresenter extends BasePresenter<MenuContract.View, MenuContract.Model> implements MenuContract.Presenter {
    private String TAG = this.getClass().getSimpleName();
    private MenuFragment mFragment;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private boolean mIsRefresh;
    public MenuPresenter(MenuFragment fragment, RecyclerView recyclerView){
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
    protected MenuContract.Model createModel() {
        return new MenuModel();
    }

    @Override
    protected View createEmptyView() {
        return null;
    }
}
