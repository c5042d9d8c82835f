/*
 * Lists a member's score records page by page under a header showing the member's points and
 * score. initTitle takes the member from the intent, and initView builds the header and adapter
 * before triggering a refresh. Each load goes through loadListData to getRecordList, whose reply
 * initData merges into mList before the adapter is told to redraw. Refresh and load-more are told
 * apart by the isRefresh flag, which decides whether the list is cleared first.
 */
package com.alvolio.waiter.activity.member;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.MemberScoreDetailListAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.BasePageBean;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberScoreResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/detail/score/member/activity")
public class MemberScoreDetailActivity extends BaseVcListActivity {


    @BindView(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.item_score_detail_info)
    TextView itemScoreDetailInfo;

    /**
     * Backing data for the adapter; initData clears and appends to this list in place rather than
     * replacing it.
     */
    private List<MemberScoreResponse> mList = new ArrayList<>();
    private MemberScoreDetailListAdapter mAdapter = null;

    private MemberItem mMemberInfo = null;


    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_score_detail;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {// 返回
            @Override
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle(getString(R.string.member_score_detail));

        // Everything else depends on this: initHead and loadListData both stop when it is null,
        // and loadListData then only calls doFinal.
        mMemberInfo = (MemberItem) getIntent().getSerializableExtra("K_CURENT_MEMBER_INFO");
    }

    @Override
    protected void initView() {
        // 方便在Activity中接收除MVP之外的eventbus
        regEvent = true;

        // Filled before super.initView() runs.
        rlRefreshLayout = mRefreshLayout;
        super.initView();

        initHead();

        initRecyclerView();

        // Called last because initData returns early while mAdapter is null, so a reply arriving
        // before initRecyclerView would be dropped.
        onRefresh(mRefreshLayout);

    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int pageIndex, int pageSize) {
        if (mMemberInfo == null) {
            doFinal();

            return;
        }

        // The server page number is zero-based: pageIndex 1 is sent as 0 and 2 as 1. Pages are
        // requested 20 rows at a time whatever pageSize holds.
        getRecordList(pageIndex - 1, 20);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initHead() {
        if (mMemberInfo == null) {
            return;
        }

        itemScoreDetailInfo.setText(getColorTxt());
    }

    /**
     * Relies on initHead's null check of mMemberInfo. Points and score become strings, are put
     * into the score_description format, and the same two strings go to matcherSearchText with the
     * colorFE813C colour; points 120 and score 80 give the arguments "120" and "80".
     */
    private SpannableString getColorTxt() {

        List<String> argus = new ArrayList<>();
        argus.add("" + mMemberInfo.getPoints());
        argus.add("" + mMemberInfo.getScore());
        String regex = String.format(getString(R.string.score_description), argus.get(0), argus.get(1));
        SpannableString str = new SpannableString(regex);
        str = StringUtils.matcherSearchText(getResources().getColor(R.color.colorFE813C), str, argus);
        return str;
    }

    private void getRecordList(int pageNum, int pageSize) {

        Map<String, Object> map = new HashMap<>();
        map.put("company_id", SPUtil.getCurentDept().getFaher_ID());
        // Records are looked up by getFaher_ID() of the current department and by the member's
        // phone.
        map.put("member_phone", mMemberInfo.getPhone());
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(map, "getMemberScoreList", new BaseVpObserver<BaseObj<BasePageBean<MemberScoreResponse>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<BasePageBean<MemberScoreResponse>> data) {
                L.d("成功返回数据" + data.getData());
                // Success is a code of 1 or more; a null page or null content skips initData, so
                // the list stays as it was.
                if (data.getCode() >= 1) {
                    BasePageBean<MemberScoreResponse> pageData = data.getData();
                    if (pageData != null && pageData.getContent() != null) {
                        initData(pageData.getContent());
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onError calls onComplete itself so the HUD is hidden and doFinal runs on failure
                // too.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                doFinal();
            }
        });
    }


    private void initData(List<MemberScoreResponse> content) {
        if (mRefreshLayout == null || mAdapter == null) {
            return;
        }
        // Example: a refresh returning 20 records replaces the list with them and clears the
        // no-more-data mark; a later page returning none leaves the list as is and sets the mark.
        if (isRefresh) {
            mList.clear();
            mRefreshLayout.setNoMoreData(false);
        }
        if (content != null && content.size() > 0) {
            mList.addAll(content);
        } else {
            mRefreshLayout.setNoMoreData(true);
        }
        if (mAdapter != null) {

            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        mAdapter = new MemberScoreDetailListAdapter(mActivity, mList);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The header row is inflated without a parent and added before the adapter is attached.
        View headView = View.inflate(mActivity,
                R.layout.layout_header_record_member_score, null);
        mAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
    }
}
