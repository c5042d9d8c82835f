/*
 * Shows abnormal orders as three swipeable pages with a tab strip above them. initView sets the
 * event flag, lets the base class do its setup, then builds the pager. Each page is an
 * OrderAbnormalItemFragment that is given its index through a "pos" argument, and each tab is
 * drawn from a custom layout. ButterKnife binds middleTab and viewPager right after
 * super.onCreateView returns the root view, and releases them in onDestroyView.
 */
package com.alvolio.waiter.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvc.BaseVcListFragment;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.widget.BgClickText;
import com.alvolio.waiter.widget.CustomViewPager;

public class OrderAbnormalFragment extends BaseVcListFragment {
    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    Unbinder unbinder;
    private MainActivity mActivity;

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // mActivity must be set before initTab runs, because the pager item list, tab inflation
        // and getPx all use it.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        // Set before super.initView(), so the flag already reads true for anything the base method
        // does with it.
        regEvent = true;
        super.initView();
        initTab();
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // The three items differ only in their title and their "pos" value, 0, 1 or 2, so each
        // tab's position equals its pos value.
        FragmentPagerItems mFragmentPagerItems = new FragmentPagerItems(mActivity);
        mFragmentPagerItems.add(FragmentPagerItem.of(
                getString(R.string.abnormal_order_status1),
                OrderAbnormalItemFragment.class,
                new Bundler().putInt("pos", 0).get()));
        mFragmentPagerItems.add(FragmentPagerItem.of(
                getString(R.string.abnormal_order_status2),
                OrderAbnormalItemFragment.class,
                new Bundler().putInt("pos", 1).get()));
        mFragmentPagerItems.add(FragmentPagerItem.of(
                getString(R.string.abnormal_order_status3),
                OrderAbnormalItemFragment.class,
                new Bundler().putInt("pos", 2).get()));

        // A state adapter on the child fragment manager keeps the page fragments nested in this
        // fragment. Pages out of view may be destroyed and later rebuilt from their saved state.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        viewPager.setAdapter(adapter);
        // The provider is registered before setViewPager, which is the call that creates the tabs,
        // so every tab uses this layout.
        middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View tabItem = inflater.inflate(R.layout.layout_indictor_content, container, false);
                BgClickText tv = (BgClickText) tabItem.findViewById(R.id.indicator_text);
                tv.setBg(true);
                // Padding of 20 dp left and right and 5 dp top and bottom, turned into pixels
                // through getPx for the device's density.
                tv.setPadding(getPx(20), getPx(5), getPx(20), getPx(5));
                // The title is read from the same item list the adapter uses, so the tab text
                // matches the page at that position.
                tv.setText(mFragmentPagerItems.get(position).getTitle());
                return tabItem;
            }
        });
        middleTab.setViewPager(viewPager);
    }

    /**
     * Converts dp to pixels using mActivity, so it needs mActivity to be non-null.
     */
    private int getPx(float dpValue) {
        return DensityUtils.dip2px(mActivity, dpValue);
    }

    @Override
    protected void onEvent(BaseEventbusBean baseEvent) {
        super.onEvent(baseEvent);
        baseEvent.getType();
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int currentPage, int totalPage) {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_abnormal;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView means the fields point at views inside the root it
        // returned. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the destroyed view hierarchy is not kept alive. A second
        // unbind on the same Unbinder throws, so this must run once per onCreateView.
        unbinder.unbind();
    }
}
