/*
 * Lists the user's attendance records page by page, below a fixed header. initView hands the
 * refresh layout to the inherited list logic, builds the adapter over mList, and starts a refresh.
 * loadListData sends getAttendanceList with the token and page number. initData then either
 * replaces or extends mList and sets the no-more-data flag. The HUD is shown when the request
 * starts and is hidden on completion or on error.
 */
package com.alvolio.waiter.activity.face;

import android.annotation.SuppressLint;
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
import com.alvolio.waiter.adapter.RecordAttendanceAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.AttendanceInfoResponse;
import com.alvolio.waiter.net.response.AttendanceRecordListResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/record/attendance/activity")
public class RecordAttendanceActivity extends BaseVcListActivity {

    @BindView(com.alvolio.waiter.R.id.mTopBar)
    QMUITopBarLayout mTopBar;
    @BindView(com.alvolio.waiter.R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * R here is the imported com.luck.picture.lib.R, so this id comes from that library. The other
     * ids use com.alvolio.waiter.R explicitly, and changing the import changes which id is looked up.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * One list shared with the adapter, which is why initData changes it in place and then
     * notifies, rather than replacing it.
     */
    private List<AttendanceInfoResponse> mList = new ArrayList<>();

    private RecordAttendanceAdapter mAdapter = null;

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_record_attendance;
    }

    @Override
    protected void initTitle() {
        //初始化顶部
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> doOnBackPressed());
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.record_attendance));
    }

    @Override
    protected void initView() {
        // The inherited field is set before super.initView(), so any use of it there sees this
        // layout instead of null.
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initRecyclerView();
        // Starts the first load at once, without waiting for a pull gesture.
        onRefresh(mRefreshLayout);
    }

    private void initRecyclerView() {
        mAdapter = new RecordAttendanceAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        View headView = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_header_record_attendance, null);
        // The header adds a row ahead of the record items.
        mAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int pageIndex, int pageSize) {
        // Sends one less than pageIndex, so pageIndex 1 goes out as page_num 0. The page size sent
        // is always 15, whatever pageSize is passed in.
        getRecordList(pageIndex - 1, 15);
    }

    @SuppressLint("CheckResult")
    private void getRecordList(int pageCurrent, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_num", pageCurrent);
        map.put("page_size", pageSize);
        map.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(map, "getAttendanceList", new BaseVpObserver<BaseObj<AttendanceRecordListResponse>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<AttendanceRecordListResponse> obj) {
                L.d("成功返回数据" + String.valueOf(obj.getData()));
                // Any code of 1 or more counts as success; 0 or below shows the server's message.
                if (obj.getCode() >= 1) {
                    AttendanceRecordListResponse result = obj.getData();
                    if (null != result) {
                        //刷新ui
                        initData(result);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onComplete is called by hand because an observer gets either onError or
                // onComplete, never both; without this the HUD would stay up and doFinal would not
                // run.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                doFinal();
            }
        });
    }

    private void initData(AttendanceRecordListResponse response) {
        // Guards a reply that arrives after the views or the adapter are gone.
        if (null == mRefreshLayout || null == mAdapter) {
            return;
        }
        List<AttendanceInfoResponse> tempPersonList = response.getList();
        // A refresh clears the old rows and resets the end flag; a load-more keeps them and
        // appends.
        if (isRefresh) {
            mList.clear();
            mRefreshLayout.setNoMoreData(false);
        }
        // An empty or null page marks the end of the list. For example, a refresh returning 15
        // records leaves 15 rows, and a following page with 0 records keeps those 15 and stops
        // further loading.
        if (null == tempPersonList || tempPersonList.isEmpty()) {
            mRefreshLayout.setNoMoreData(true);
        } else {
            mList.addAll(tempPersonList);
        }
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
