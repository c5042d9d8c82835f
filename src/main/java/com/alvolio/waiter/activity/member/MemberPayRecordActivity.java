/*
 * Shows one member's top-up records as a paged list under a header with the record count and the
 * member's consumption total. initTitle reads the member from the intent, and initView builds the
 * adapter before it starts a refresh. Each page callback turns into a getMemberAmountList request.
 * A successful response rewrites the header and either replaces or extends mList; every response,
 * error included, ends in onComplete, which hides the HUD and closes the refresh. With no member
 * in the intent, nothing is requested and the header stays untouched.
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

import com.luck.picture.lib.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.adapter.MemberPayRecordListAdapter;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.BasePageBean;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.net.response.MemberPayRecordResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 充值记录
 */
@Deprecated
public class MemberPayRecordActivity extends BaseVcListActivity {

    /**
     * Bound with the id from the picture library's R class, while the other three views use the
     * app's own R.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(com.alvolio.waiter.R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(com.alvolio.waiter.R.id.topbar)
    QMUITopBarLayout mTopBar;

    @BindView(com.alvolio.waiter.R.id.item_pay_detail_info)
    TextView itemPayDetailInfo;

    /**
     * The adapter is built on this list in initRecyclerView, and initData clears and extends this
     * same instance before notifying it, so the field is never reassigned.
     */
    private List<MemberPayRecordResponse> mList = new ArrayList<>();

    private MemberPayRecordListAdapter mAdapter = null;

    /**
     * Set once in initTitle from the "K_CURENT_MEMBER_INFO" extra. While it is null, loadListData
     * sends nothing and initHead leaves the header alone.
     */
    private MemberItem mMemberInfo = null;

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int pageSize) {
        // mMemberInfo comes from the intent in initTitle. Without it no request is sent and
        // doFinal() only ends the refresh. The page goes out, minus one, as page_num with a fixed
        // page_size of 20, so 1 is sent as page 0.
        if (null == mMemberInfo) {
            doFinal();
            return;
        }
        //页码取值比较特殊
        getRecordList(page - 1, 20);
    }

    @Override
    protected int getLayoutId() {
        return com.alvolio.waiter.R.layout.activity_member_pay_record;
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
        mTopBar.setTitle(getString(com.alvolio.waiter.R.string.member_pay_record));
        mMemberInfo = (MemberItem) getIntent().getSerializableExtra("K_CURENT_MEMBER_INFO");
    }

    @Override
    protected void initView() {
        // Both inherited fields are set before the base initView runs, so the base class sees the
        // refresh layout and the event flag when it sets itself up.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        initRecyclerView();
        // initRecyclerView must come first: initData quietly drops a page while mAdapter is still
        // null.
        onRefresh(mRefreshLayout);
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }

    /**
     * 获取充值记录
     */
    private void getRecordList(int currPage, int pageSize) {
        // The member is matched by phone. page_num is already zero-based here, and the company
        // comes from the current department's getFaher_ID.
        Map<String, Object> map = new HashMap<>();
        map.put("member_phone", mMemberInfo.getPhone());
        map.put("page_num", currPage);
        map.put("page_size", pageSize);
        map.put("company_id", SPUtil.getCurentDept().getFaher_ID());
        map.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(map, "getMemberAmountList", new BaseVpObserver<BaseObj<BasePageBean<MemberPayRecordResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<BasePageBean<MemberPayRecordResponse>> response) {
                L.d("成功返回数据" + response.getData());
                // Any code of 1 or more counts as success. If the page or its content is null,
                // neither the header nor the list changes.
                if (response.getCode() >= 1) {
                    BasePageBean<MemberPayRecordResponse> basePageBean = response.getData();
                    if (basePageBean != null
                            && basePageBean.getContent() != null) {
                        initHead(basePageBean.getTotalElements());
                        initData(basePageBean.getContent());
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // onError calls onComplete itself, so the HUD is hidden and the refresh is ended
                // on failure too.
                onComplete();
            }

            @Override
            public void onComplete() {
                hideHUD();
                doFinal();// 刷新请求结束
            }
        });
    }

    private void initHead(int amountCount) {
        // getColorTxt reads mMemberInfo, so the header is only written when a member is present.
        if (null == mMemberInfo) {
            return;
        }
        itemPayDetailInfo.setText(getColorTxt(amountCount));
    }

    /**
     * Fills the pay_description format with the record count and the formatted
     * getConsumer_all_count value, then passes both strings to matcherSearchText so they are
     * coloured with colorFE813C. For a total of 12 records, "12" is the first search string.
     */
    private SpannableString getColorTxt(int amountCount) {
        List<String> colorTxtList2 = new ArrayList<>();
        colorTxtList2.add(amountCount + "");
        colorTxtList2.add(StringUtils.formatMoneyNoPre(mMemberInfo.getConsumer_all_count()));
        String endTxt = String.format(getString(com.alvolio.waiter.R.string.pay_description), colorTxtList2.get(0), colorTxtList2.get(1));
        SpannableString tempStr = new SpannableString(endTxt);
        return StringUtils.matcherSearchText(getResources()
                .getColor(com.alvolio.waiter.R.color.colorFE813C), tempStr, colorTxtList2);
    }

    /**
     * 充值数据
     */
    private void initData(List<MemberPayRecordResponse> list) {
        // On a refresh the list is cleared and the no-more flag is reset before the new page is
        // added. A later page that comes back empty leaves the list as it is and sets
        // no-more-data. For example, if page 3 returns 0 items, loading more is switched off.
        if (null != mRefreshLayout && null != mAdapter) {
            if (isRefresh) {
                mList.clear();
                //重置加载更多状态
                mRefreshLayout.setNoMoreData(false);
            }
            if (null != list
                    && list.size() > 0) {
                mList.addAll(list);
            } else {
                //已经加载全部数据
                mRefreshLayout.setNoMoreData(true);
            }
            if (null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initRecyclerView() {
        mAdapter = new MemberPayRecordListAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The header layout is inflated without a parent and attached as the adapter's header, so
        // it sits above the record rows.
        View headView = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_header_record_member_pay, null);
        mAdapter.addHeaderView(headView);
        mRecyclerView.setAdapter(mAdapter);
    }
}
