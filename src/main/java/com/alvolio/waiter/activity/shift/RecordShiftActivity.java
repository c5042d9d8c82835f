/*
 * Shows the shift handover history as a paged list under a fixed header row. The base list
 * activity drives refresh and load-more through loadListData. That page number is turned into a
 * zero-based page_num for the getShiftList request. initData then replaces or extends mList,
 * depending on the inherited isRefresh flag, and notifies the adapter. Every request ends with
 * doFinal() so the refresh layout stops its indicator.
 */
package com.alvolio.waiter.activity.shift;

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
import com.alvolio.waiter.adapter.RecordShiftAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.ShiftInfoResponse;
import com.alvolio.waiter.net.response.ShiftRecordListResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/record/shift/activity")
public class RecordShiftActivity extends BaseVcListActivity {

    /**
     * R.id resolves through the imported com.luck.picture.lib.R class, while the layout and
     * strings below name the app's R class explicitly.
     */
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * The same list instance is given to the adapter and is only cleared or appended to, never
     * reassigned, so the adapter always sees the current rows.
     */
    private List<ShiftInfoResponse> mList = new ArrayList<>();
    private RecordShiftAdapter mAdapter = null;

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_record_shift;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.record_shift));
    }

    @Override
    protected void initView() {
        // The bound refresh layout is handed to the inherited field before super.initView() runs.
        rlRefreshLayout = mRefreshLayout;

        super.initView();
        initRecyclerView();
        // Loads the first page directly, without waiting for a pull gesture.
        onRefresh(mRefreshLayout);
    }

    private void initRecyclerView() {
        mAdapter = new RecordShiftAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        View headerView = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_header_record_shift, null);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int pageNumber, int pageSize) {
        // Converts the base page number to the server's zero-based page: base page 1 requests
        // page_num 0.
        getRecordList(pageNumber - 1, pageSize);
    }

    private void getRecordList(int pageNumber, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNumber);
        params.put("page_size", pageSize);
        params.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(params, "getShiftList", new BaseVpObserver<BaseObj<ShiftRecordListResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<ShiftRecordListResponse> model) {
                L.d("成功返回数据" + model.getData());
                int code = model.getCode();
                if (code >= 1) {
                    ShiftRecordListResponse data = model.getData();
                    if (data != null) {
                        initData(data);
                    }
                } else { //请求业务失败
                    ToastUtils.showTipsFail(mActivity, model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // RxJava skips onComplete after an error, so calling it here still hides the HUD
                // and runs doFinal.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                doFinal();
            }
        });
    }

    private void initData(ShiftRecordListResponse data) {

        // Guards against the response arriving after the views or the adapter are no longer set.
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }

        List<ShiftInfoResponse> list = data.getList();
        // A refresh replaces the rows and re-enables load-more. An empty page marks the end: for
        // example, a refresh that returns no items empties the list and also sets no-more.
        if (isRefresh) {
            mList.clear();
            mRefreshLayout.setNoMoreData(false);
        }
        if (list != null && list.size() > 0) {
            mList.addAll(list);
        } else {
            mRefreshLayout.setNoMoreData(true);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
