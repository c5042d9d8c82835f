/*
 * Shows the tables the waiter follows in the current department and lets the waiter change which
 * are followed. initView binds the list to mList through AttentionTableAdapter, disables load-more
 * and starts a refresh, which reaches initList through loadListData. initList fetches the list
 * with the department id and token and refills mList in place. When the adapter reports a changed
 * selection, attentionTable posts it to the server, and both success and error end in another
 * refresh. An 800 ms delayed check shows a one-off guide over the first row when the list is
 * already filled.
 */
package com.alvolio.waiter.activity.table;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.adapter.AttentionTableAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.AttentionTableListener;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.AttentionTableRequest;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注桌台
 *
 */

@Route(path = "/attention_table/activity")
public class AttentionTableActivity extends BaseVcListActivity {
    @BindView(com.alvolio.waiter.R.id.topBar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(com.alvolio.waiter.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private AttentionTableAdapter mAdapter = null;
    /**
     * The adapter is built with this same list object, so it is only cleared and refilled in
     * place; assigning a new list here would leave the adapter drawing the old one.
     */
    private List<AttentionTableListResponse> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_attention_table;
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
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.fllow_table));
    }

    /**
     * Order matters: the refresh layout is configured and handed to the inherited field before
     * super.initView(), and the adapter exists before the first load can call notifyDataSetChanged
     * on it.
     */
    @Override
    protected void initView() {
        mRefreshLayout.setEnableLoadMore(false);
        // Sets the inherited field before super.initView() runs, so anything that call does with
        // it sees this layout rather than null.
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initRecyclerView();
        // Starts the first load through the inherited refresh handler instead of calling initList
        // directly.
        onRefresh(mRefreshLayout);
        initFirstIn();

    }

    /**
     * Waits 800 ms and checks mList then; if the first request has not filled the list by that
     * time, the guide is skipped for this visit.
     */
    private void initFirstIn() {
        mTopBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mList != null && mList.size() > 0) {
                    showFirstInView();
                }
            }
        }, 800);
    }

    /**
     * Looks for a view with the recyclerView id inside the first child of the list and highlights
     * that inner view's first child; it returns quietly if any view on that path is missing or
     * empty.
     */
    private void showFirstInView() {
        if (mRecyclerView == null) return;
        final RecyclerView listView = mRecyclerView.getChildAt(0).findViewById(R.id.recyclerView);
        if (listView == null || mActivity == null || listView.getChildCount() == 0) return;
        if (listView.getChildAt(0) == null) return;
        // alwaysShow(false) with the label TAG stops NewbieGuide from repeating the guide once it
        // has been shown under that label; 20 is the padding around the oval highlight.
        NewbieGuide.with(this).setLabel(TAG).alwaysShow(false)
                .addGuidePage(
                        GuidePage.newInstance().addHighLight(
                                listView.getChildAt(0),
                                HighLight.Shape.OVAL, 20).setLayoutRes(com.alvolio.waiter.R.layout.layout_view_firstin_tips_fllow_table)).show();
    }

    /**
     * Sends dept_id from the stored current department plus the stored token; the whole list comes
     * back in one response, since paging is not used.
     */
    private void initList() {
        final Map request = new HashMap<>();
        request.put("dept_id", SPUtil.getCurentDept().getDep_ID());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<AttentionTableListResponse>>() {
            @Override
            public Observable<BaseObj<List<AttentionTableListResponse>>> selectM(ApiService apiService) {
                return apiService.getAttentionTableList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<AttentionTableListResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<List<AttentionTableListResponse>> obj) {
                L.d("成功返回数据" + obj.getData());
                // Only code 1 counts as success; any other code leaves the current rows untouched
                // and shows the server's message.
                if (obj.getCode() == 1) {
                    List<AttentionTableListResponse> tmpList = obj.getData();
                    // A null data list also keeps the old rows, while an empty list clears them.
                    if (tmpList != null) {
                        mList.clear();
                        mList.addAll(tmpList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // doFinal runs on both the error and the completion path, so the refresh state is
                // finished either way.
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                doFinal();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });

    }

    /**
     * Clears mList before the adapter takes it, so a repeated initView cannot show leftover rows.
     */
    private void initRecyclerView() {
        mList.clear();
        mAdapter = new AttentionTableAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Nested scrolling is turned off so the list scrolls together with its surrounding layout
        // instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter reports a new selection through onCheckChange, which goes straight to the
        // server, and asks for a redraw through onNotify.
        mAdapter.setAttentionTableListener(new AttentionTableListener() {
            @Override
            public void onCheckChange(List<AttentionTableRequest.TableBean> list) {
                attentionTable(list);
            }

            @Override
            public void onNotify() {
                mAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Sends the whole selection list for the current department; the login check only decides
     * whether anything is sent, and its values are not part of the request.
     */
    private void attentionTable(final List<AttentionTableRequest.TableBean> list) {
        LoginResponse loginResponse = SPUtil.getLoginInfo();
        // Without stored login or waiter info the change is dropped silently, with no request and
        // no message.
        if (loginResponse == null || loginResponse.getWaiter_info() == null) {
            return;
        }

        final AttentionTableRequest request = new AttentionTableRequest();
        request.setDep_id(SPUtil.getCurentDept().getDep_ID());
        request.setList(list);
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
            @Override
            public Observable<BaseObj<Object>> selectM(ApiService apiService) {
                return apiService.attentionTable(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<Object> obj) {
                L.d("成功返回数据" + obj.getData());
                // A code other than 1 is shown as a failure toast, but the list is still reloaded
                // in onComplete.
                if (obj.getCode() != 1) {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // Routing the error into onComplete hides the HUD and reloads the list, so the
                // rows show the server's state whether the change was saved or not.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                // The null check covers a callback arriving after the bound views have been
                // cleared.
                if (mRefreshLayout != null) {
                    onRefresh(mRefreshLayout);
                }
            }
        });
    }


    /**
     * page and limit are ignored, because load-more is disabled and initList always fetches the
     * full list.
     */
    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int limit) {
        initList();
    }
}
