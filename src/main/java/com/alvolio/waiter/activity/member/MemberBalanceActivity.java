/*
 * Shows one member's balance screen: a header with the available amount, the expiry date and a
 * highlighted spending summary, above a paged list of balance records from the
 * "getMemberBalanceList" request. initTitle reads the member and the lock status from the
 * launching intent. initView then fills the header, builds the list and adapter, starts the first
 * refresh and sets whether recharge is enabled. Each page goes from loadListData to getRecordList
 * to initData, which replaces or extends mList and notifies the adapter. Event type 10040 reloads
 * the member from SPUtil and redraws only the header.
 */
package com.alvolio.waiter.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.MemberBalanceDetailListAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.BasePageBean;
import com.alvolio.waiter.base.mvc.BaseVcListActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.MemberBalanceResponse;
import com.alvolio.waiter.net.response.MemberItem;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员余额记录
 */
@Route(path = "/balance/member/activity")
public class MemberBalanceActivity extends BaseVcListActivity {

    @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;
    @BindView(R.id.item_balance) TextView itemBalance;
    @BindView(R.id.recharge) QMUIRoundButton itemMemberRecharge;
    @BindView(R.id.valid_time) TextView validTime;
    @BindView(R.id.balance_description) TextView balanceDescription;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;

    /**
     * Passed to the adapter in initRecyclerView. initData only changes this list in place and
     * never replaces it.
     */
    private List<MemberBalanceResponse> mList = new ArrayList<>();
    /**
     * Created in initRecyclerView. Until then, initData discards any results it receives.
     */
    private MemberBalanceDetailListAdapter mAdapter = null;

    /**
     * 当前查看的会员资料
     */
    private MemberItem mMemberInfo = null;
    //会员锁定状态，0 为未锁定
    private int mLockStatus = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_balance;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields that initTitle, initView and initAuthPage read.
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
        mTopBar.setTitle(getString(R.string.balance_record));

        Intent intent = getIntent();
        // May be null if the extra is missing. In that case initHead and loadListData return early
        // instead of calling getters on it.
        mMemberInfo = (MemberItem) intent.getSerializableExtra("K_CURENT_MEMBER_INFO");
        // A missing extra gives 0, which means unlocked, so only the permission check then decides
        // whether recharge is enabled.
        mLockStatus = intent.getIntExtra("K_FACE_NAME", 0);

    }

    @Override
    protected void initView() {
        // Both are set before super.initView, so they are already in place when the base
        // initialisation runs.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();

        initHead();
        // Must run before onRefresh, because initData drops results while mAdapter is still null.
        initRecyclerView();
        onRefresh(mRefreshLayout);

        initAuthPage();
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int pageSize) {
        if (mMemberInfo == null) {
            // doFinal still runs, as it does in onComplete, so a missing member ends the load the
            // same way a finished request does.
            doFinal();
            return;
        }
        // Converts the page number to the zero-based page_num the request uses: page 1 is sent as
        // 0 and page 2 as 1.
        getRecordList(page - 1, pageSize);
    }

    /**
     * 会员账户 - 可用余额
     */
    private void initHead() {
        if (mMemberInfo == null)
            return;
        // Uses the same money formatter as getColorTxt, so the header amount and the summary are
        // formatted alike.
        itemBalance.setText(StringUtils.formatMoneyNoPreWithRegx(mMemberInfo.getAmount()));
        validTime.setText(StringUtils.getStringText(mMemberInfo.getRecharge_expire_date()));
        balanceDescription.setText(getColorTxt());
    }

    /**
     * 自定义文字颜色
     */
    private SpannableString getColorTxt() {
        List<String> highlightTextStringList = new ArrayList<>();
        // Each value is formatted once and then used both in the sentence and in the highlight
        // list. matcherSearchText can therefore find exactly the same text to colour.
        highlightTextStringList.add(mMemberInfo.getTotal_card_consume_count() + "");
        highlightTextStringList.add(StringUtils.formatMoneyNoPreWithRegx(mMemberInfo.getTotal_card_consume_amount()));
        // The balance_description string must take two string arguments, in this order: first the
        // consume count, then the amount.
        String originalText = String.format(getString(R.string.balance_description), highlightTextStringList.get(0), highlightTextStringList.get(1));
        return StringUtils.matcherSearchText(getResources().getColor(R.color.colorFE813C), new SpannableString(originalText), highlightTextStringList);
    }

    /**
     * 获取会员余额记录列表
     */
    private void getRecordList(final int queryStartPage, final int queryCount) {
        Map<String, Object> parameters = new HashMap<>();
        // The company id comes from the current department's getFaher_ID, and getCurentDept() is
        // dereferenced without a check.
        parameters.put("company_id", SPUtil.getCurentDept().getFaher_ID());      //餐厅ID
        parameters.put("member_phone", mMemberInfo.getPhone());    //会员手机号
        parameters.put("page_num", queryStartPage);  //开始页数
        parameters.put("page_size", queryCount);        //需要查询当页数量
        parameters.put("token", SPUtil.getToken());

        HttpUtil.sendRequest(parameters, "getMemberBalanceList",
                new BaseVpObserver<BaseObj<BasePageBean<MemberBalanceResponse>>>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        showHUD();
                    }

                    @Override
                    public void onNextSuccess(BaseObj<BasePageBean<MemberBalanceResponse>> result) {
                        L.d("成功返回数据" + result.getData());
                        // A code of 1 or more counts as success; 0 or below shows the server
                        // message. A success with null data or null content leaves the list
                        // unchanged.
                        if (result.getCode() >= 1) {
                            BasePageBean<MemberBalanceResponse> resultBean = result.getData();
                            if (resultBean != null && resultBean.getContent() != null) {
                                initData(resultBean.getContent());
                            }
                        } else {
                            ToastUtils.showTipsFail(mActivity, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e(TAG, e.toString());
                        ToastUtils.showTimeOut(mActivity);

                        // Calling onComplete here makes the failure path hide the HUD and call
                        // doFinal, just as the success path does.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        hideHUD();
                        doFinal();
                    }
                });
    }

    /**
     * 接收Eventbus传递来的消息
     */
    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int type = event.getType();
        L.d(TAG, type + "=====" + event.getObj().toString());

        switch (type) {
            case 10040:
                mMemberInfo = SPUtil.getCurentMember();//更新了member
                // Only the header is redrawn; the record list is not reloaded.
                initHead();
                break;
        }
    }

    private void initData(List<MemberBalanceResponse> memberRechargeListData) {
        // Results that arrive before the views and the adapter exist are dropped.
        if (mRefreshLayout == null || mAdapter == null) return;

        // On a refresh the old rows are cleared and the end-of-data flag is reset. For any later
        // page the new rows are appended.
        if (isRefresh) {
            mList.clear();
            mRefreshLayout.setNoMoreData(false);
        }

        // A null or empty page marks the end of the data. For example, if page 3 returns 0 rows,
        // the no-more-data flag is set and load-more stops until the next refresh resets it.
        if (memberRechargeListData != null && memberRechargeListData.size() > 0) {
            mList.addAll(memberRechargeListData);
        } else {
            mRefreshLayout.setNoMoreData(true);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initRecyclerView() {
        mAdapter = new MemberBalanceDetailListAdapter(mActivity, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        View headView = View.inflate(mActivity, R.layout.layout_header_record_member_balance_detail, null);
        // The header row is added to the adapter before the adapter is attached to the
        // RecyclerView.
        mAdapter.addHeaderView(headView);

        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.recharge:
                // The member is handed over through SPUtil rather than as a route extra. It can be
                // null here if the launching intent did not carry one.
                SPUtil.setCurentMember(mMemberInfo);
                ARouter.getInstance()
                    .build("/recharge/member/activity")
                    .navigation();
                break;
        }
    }

    private void initAuthPage() {
        //按充值权限和锁定状态控制充值按钮
        if (itemMemberRecharge == null)
            return;
        // Both conditions must hold. For example, with the permission granted and mLockStatus
        // equal to 1, the button stays disabled.
        itemMemberRecharge.setEnabled(ViewShowUtils.showVipCharge() && (mLockStatus == 0));
    }
}
