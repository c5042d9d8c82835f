/*
 * Shows a wallet balance list inside a WalletBalanceActivity tab. initView styles the card layout,
 * fills the list with ten rows built locally, hands them to a WalletBalanceItemAdapter and then
 * starts a refresh. loadListData adds nothing, so the list holds only those rows. The tab position
 * read from the arguments is kept in the protected field curentType.
 */
package com.alvolio.waiter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.activity.wallet.WalletBalanceActivity;
import com.alvolio.waiter.adapter.WalletBalanceItemAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.BalanceListResponse;
import com.alvolio.waiter.net.response.MessageResponse;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseWalletBalanceFragment extends BaseVcListFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    Unbinder unbinder;//黄油刀id解绑
    @BindView(R.id.itemLayout)
    QMUILinearLayout itemLayout;//布局
    private WalletBalanceItemAdapter mAdapter = null;
    private List<BalanceListResponse> mList = new ArrayList<>();
    /**
     * Tab position read from the FragmentPagerItem arguments; it stays 0 when the fragment has no
     * arguments.
     */
    protected int curentType = 0;
    private WalletBalanceActivity mActivity = null;

    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        event.getType();
    }

    @Override
    protected void initView() {
        // regEvent and rlRefreshLayout are set before super.initView runs.
        regEvent = true;
        rlRefreshLayout = mRefreshLayout;
        super.initView();
        // The host must be a WalletBalanceActivity, or this cast throws. It is assigned before
        // initRecyclerView because createEmptyView inflates its view with it.
        mActivity = (WalletBalanceActivity) getActivity();
        // Rounded corners and shadow use the shared QMLayoutConstance radius and elevation, with a
        // shadow alpha of 0.08.
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        initRecyclerView();
        onRefresh(mRefreshLayout);
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int page, int size) {
    }
    private void initRecyclerView() {
        // The list is cleared first so that a second call does not duplicate rows; the loop adds
        // ten rows whose text ends in the index 0 to 9.
        mList.clear();
        for (int i=0;i<10;i++){
            mList.add(new BalanceListResponse("转账"+i));
        }
        mAdapter = new WalletBalanceItemAdapter(getActivity(), mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on the same view id within 800 ms are ignored.
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800L)) return;
            }
        });
        mAdapter.setEmptyView(createEmptyView());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Empty state with the no-messages image and text and its button hidden; the adapter shows it
     * when mList has no rows.
     */
    protected View createEmptyView() {
        View emptyView = View.inflate(mActivity, com.alvolio.waiter.R.layout.layout_recycle_empty, null);
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(com.alvolio.waiter.R.id.iv_empty_view);
        TextView tvEmptyTitle = (TextView) emptyView.findViewById(com.alvolio.waiter.R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = (QMUIRoundButton) emptyView.findViewById(com.alvolio.waiter.R.id.btn_empty);
        ivEmptyView.setImageResource(com.alvolio.waiter.R.mipmap.zanwuxiaoxi);
        tvEmptyTitle.setText("暂时还没有消息哦！");
        btnEmpty.setVisibility(View.GONE);
        return emptyView;
    }
    /**
     * Stops both the refresh and the load-more animations, and skips the calls once the views have
     * been unbound.
     */
    private void doFinal() {
        if (mRefreshLayout!=null){
            mRefreshLayout.finishLoadMore();//停止上拉加载
            mRefreshLayout.finishRefresh();//停止下拉刷新
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //取得传入的参数
        Bundle data = getArguments();
        // Arguments are read before the layout is inflated and bound.
        if (data != null) {
            curentType = FragmentPagerItem.getPosition(data);
        }
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, layoutView);//绑定黄油刀控件
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the binding sets them to null, and a second unbind would
        // throw.
        unbinder.unbind();
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayout() {
        return com.alvolio.waiter.R.layout.fragment_base_wallet_balance;
    }
    private void loadData(MessageResponse data) {
    }


    @Override
    protected void initTitle() {
    }
}
