/*
 * Holds a tab strip over a pager of OrderDoingItemFragment pages, and tells each page its position
 * through the "pos" argument. initTab builds the tabs during initView, and an event of type 10027
 * builds them again. Positions 1 to 3 are always added. Position 0 is added first, and only when
 * the stored business info has auto_print_makebill equal to "0". When position 0 is left out, a
 * tab's index is one less than its "pos". loadListData is empty; the list loading is done by the
 * child pages.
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
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.BgClickText;
import com.alvolio.waiter.widget.CustomViewPager;

public class OrderDoingFragment extends BaseVcListFragment {

    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    Unbinder unbinder;

    private MainActivity mActivity;

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_doing;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        regEvent = true;
        super.initView();

        initTab();
    }

    private void initTab() {
        // The tabs are built only once both views are bound; otherwise nothing happens.
        if (viewPager == null || middleTab == null) {
            return;
        }
        // Final, so that the tab provider below can read each page's title by position.
        final FragmentPagerItems mFragmentPagerItems = new FragmentPagerItems(mActivity);
        // All three checks must pass. Example: a value of "1" gives three tabs, carrying pos 1, 2
        // and 3.
        if (SPUtil.getBussinessInfo() != null && StringUtils.isNotEmpty(SPUtil.getBussinessInfo().getAuto_print_makebill()) && SPUtil.getBussinessInfo().getAuto_print_makebill().equals("0")) {
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.doing_order_status1), OrderDoingItemFragment.class, new Bundler().putInt("pos", 0).get()));
        }
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.doing_order_status2), OrderDoingItemFragment.class, new Bundler().putInt("pos", 1).get()));
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.doing_order_status3), OrderDoingItemFragment.class, new Bundler().putInt("pos", 2).get()));
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.doing_order_status4), OrderDoingItemFragment.class, new Bundler().putInt("pos", 3).get()));

        // The child fragment manager owns the nested pages. Each call builds a new item list and a
        // new adapter, which replaces the pages already in the pager.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        viewPager.setAdapter(adapter);
        middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View customView = inflater.inflate(R.layout.layout_indictor_content, container, false);
                BgClickText titleTv = (BgClickText) customView.findViewById(R.id.indicator_text);
                titleTv.setBg(true);
                // Sets 20dp of padding on the left and right and 5dp on the top and bottom,
                // converted to pixels for the current screen.
                titleTv.setPadding(getPx(20), getPx(5), getPx(20), getPx(5));
                titleTv.setText(mFragmentPagerItems.get(position).getTitle());
                return customView;
            }
        });
        middleTab.setViewPager(viewPager);
    }

    private int getPx(float size) {
        // Converts dp to pixels with the activity's display density. Example: at density 2, 20dp
        // becomes 40px.
        return DensityUtils.dip2px(mActivity, size);
    }

    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {
        super.onEvent(baseEventbusBean);
        switch (baseEventbusBean.getType()) {
            case 10027:
                // The tab set is rebuilt, so the optional first tab appears or disappears to
                // follow the current business info.
                initTab();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void loadListData(SmartRefreshLayout refreshLayout, int requestPage, int pageSize) {

    }

}
