/*
 * Balance history screen with three swipeable tabs, opened through ARouter by its route path.
 * onCreate binds the views. initTitle builds the top bar: a back button, a title, and a small
 * right-hand button that opens the wallet search screen. initView fills the ViewPager with three
 * tab pages and attaches the SmartTabLayout to it.
 */
package com.alvolio.waiter.activity.wallet;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.fragment.BaseWalletBalanceFragment;
import com.alvolio.waiter.util.DensityUtils;

@Route(path = "/wallet/balance/activity")
public class WalletBalanceActivity extends BaseVcActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.top_viewpager)
    ViewPager topViewpager;
    @BindView(R.id.layout_home)
    RelativeLayout layoutHome;

    /**
     * Both stay null until initTopTabs runs; the adapter keeps a reference to this items list.
     */
    private FragmentPagerItems mFragmentPagerItems = null;
    private FragmentPagerItemAdapter mFragmentPagerItemAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_balance;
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
            public void onClick(View view) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle("余额明细");
        // The button is inflated with no parent, so the RelativeLayout params built below fully
        // decide its size and margins. The sizes are dp values (50 by 25, with margins of 15 at
        // the right and top) passed through DensityUtils.dip2px.
        Button rightButton = (Button) View.inflate(mActivity, R.layout.layout_item_right_btn, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dip2px(mActivity, 50), DensityUtils.dip2px(mActivity, 25));
        params.rightMargin = DensityUtils.dip2px(mActivity, 15);
        params.topMargin = DensityUtils.dip2px(mActivity, 15);
        // The top bar places the button as a right-side view under the id R.id.right_btn.
        mTopBar.addRightView(rightButton, R.id.right_btn, params);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The path string must match the @Route path on the search activity, or navigation
                // finds no target.
                ARouter.getInstance().build("/wallet/search/activity").navigation();
            }
        });
    }

    @Override
    protected void initView() {
        initTopTabs();
    }

    /**
     * Each FragmentPagerItem pairs a tab label with BaseWalletBalanceFragment. The
     * FragmentPagerItemAdapter creates the fragments from these items through the support
     * FragmentManager as pages are needed.
     */
    private void initTopTabs() {
        // init fragment pager
        mFragmentPagerItems = new FragmentPagerItems(mActivity);
        mFragmentPagerItems.add(FragmentPagerItem.of("全部", BaseWalletBalanceFragment.class));
        mFragmentPagerItems.add(FragmentPagerItem.of("收入", BaseWalletBalanceFragment.class));
        mFragmentPagerItems.add(FragmentPagerItem.of("支出", BaseWalletBalanceFragment.class));

        mFragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        topViewpager.setAdapter(mFragmentPagerItemAdapter);
        // Runs after setAdapter so the tab strip has the adapter's pages and titles to build its
        // tabs from.
        middleTab.setViewPager(topViewpager);
    }


    @Override
    protected String getCurentPageName() {
        return null;
    }
}
