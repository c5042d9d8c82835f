/*
 * Lets the user pick a free table and hands the choice back to the screen that opened it. The
 * table id comes from the "mainTableId" extra and is sent as "table_id" with the token and type
 * "0" to getFreeAttentionTableList. Every refresh replaces the shared list mList and redraws the
 * adapter. A tap on a non-null item returns it under "selectTable" with result code 10010 and
 * closes the screen. Paging is off, so each load fetches the whole list.
 */
package com.alvolio.waiter.activity.table;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.adapter.SelectTableAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.SelectTableListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功    能：选择餐位列表；
 */

@Route(path = "/select_table/activity")
public class SelectTableActivity extends BaseVcListActivity {

    @BindView(com.alvolio.waiter.R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private SelectTableAdapter mAdapter = null;
    private List<AttentionTableListResponse> mList = new ArrayList<>();
    /**
     * Stays 0 when the intent has no "mainTableId" extra, and 0 is then sent as table_id; initList
     * reads this field, so it must be set before the first load.
     */
    private int table_id = 0;

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_select_table;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.select_table));
        // Read here because initList, which builds the request, uses table_id.
        table_id = getIntent().getIntExtra("mainTableId", 0);
    }


    @Override
    protected void initView() {
        // Load-more is disabled because the request has no page parameter, and loadListData
        // ignores its page and count arguments.
        mRefreshLayout.setEnableLoadMore(false);
        // Assigned before super.initView() so that the base class field already points at this
        // layout when the base setup runs.
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initRecyclerView();
        // Starts the first load by hand instead of waiting for a pull gesture.
        this.onRefresh(mRefreshLayout);
    }

    private void initList() {
        // Fields: token, table_id (for example 0 when no extra was passed) and type fixed to "0".
        final Map<String, Object> request = new HashMap<String, Object>();
        request.put("token", SPUtil.getToken());
        request.put("table_id", table_id);
        request.put("type", "0");
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<AttentionTableListResponse>>() {
            @Override
            public Observable<BaseObj<List<AttentionTableListResponse>>> selectM(ApiService apiService) {
                return apiService.getFreeAttentionTableList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<AttentionTableListResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<AttentionTableListResponse>> obj) {
                L.d("成功返回数据" + obj.getData());
                // Only code 1 counts as success; any other code shows the server message and
                // leaves the current list unchanged.
                if (obj.getCode() == 1) {
                    List<AttentionTableListResponse> rows = obj.getData();
                    // A null data payload also leaves the old rows in place instead of emptying
                    // the list.
                    if (rows != null) {
                        // The list is cleared first, so a refresh replaces the rows rather than
                        // adding them to earlier results.
                        mList.clear();
                        mList.addAll(rows);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                L.e(TAG, t.toString());
                ToastUtils.showTimeOut(mActivity);
                // Calls onComplete so that the HUD is hidden and doFinal runs even after a
                // failure.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
                hideHUD();
            }
        });
    }

    private void initRecyclerView() {
        // mAdapter is built over mList, and initList refills this same list object before it
        // notifies the adapter.
        mList.clear();
        mAdapter = new SelectTableAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setSelectTableListener(new SelectTableListener() {
            @Override
            public void onTableSelect(AttentionTableListResponse.ListBean item) {
                // A null item is ignored and the screen stays open.
                if (item != null) {
                    Intent intent = new Intent();
                    intent.putExtra("selectTable", item);
                    // The caller must read result code 10010 and the "selectTable" extra, which
                    // holds an AttentionTableListResponse.ListBean.
                    setResult(10010, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void loadListData(SmartRefreshLayout mRefreshLayout, int page, int count) {
        // Each load or refresh requests the full list again.
        initList();
    }
}
