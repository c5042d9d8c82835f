/*
 * Hosts three OrderDoneItemFragment pages in a CustomViewPager under a SmartTabLayout; the pages
 * get "pos" 0, 1 and 2 and their titles from string resources. initView calls initTab, which
 * builds the page list, sets a state-saving pager adapter on the child fragment manager, puts a
 * custom tab view on the tab strip and finally attaches the pager. This fragment loads no list of
 * its own: loadListData is empty and each child page loads its own data.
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

public class OrderDoneFragment extends BaseVcListFragment {

    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private MainActivity mActivity;

    @Override
    protected void initTitle() {
        mActivity = (MainActivity)getActivity();
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_order_done;
    }

    @Override
    protected void initView() {
        // The event flag is set before super.initView() so the base setup sees it.
        regEvent = true;
        super.initView();
        initTab();
    }

    /**
     * 初始化tab
     */
    private void initTab() {

        // The "pos" argument in each Bundler decides which list the child page shows, as 0, 1 or
        // 2.
        final FragmentPagerItems mFragmentPagerItems = new FragmentPagerItems(mActivity);
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.done_order_status1), OrderDoneItemFragment.class, new Bundler().putInt("pos", 0).get()));
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.done_order_status2), OrderDoneItemFragment.class, new Bundler().putInt("pos", 1).get()));
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.done_order_status3), OrderDoneItemFragment.class, new Bundler().putInt("pos", 2).get()));

        // Uses the child fragment manager, so the pages belong to this fragment, and the state
        // adapter keeps their state while they are off screen.
        FragmentStatePagerItemAdapter mPagerAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        viewPager.setAdapter(mPagerAdapter);

        //自定义tab样式
        middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                // Each tab is inflated from layout_indictor_content with a background and a 20 dp
                // by 5 dp padding, and its title comes from the page entry at the same position.
                LayoutInflater inflater = LayoutInflater.from(mActivity);
                View customView = inflater.inflate(R.layout.layout_indictor_content, container, false);
                BgClickText item_indicator_text = (BgClickText)customView.findViewById(R.id.indicator_text);
                item_indicator_text.setBg(true);
                item_indicator_text.setPadding(getPx(20), getPx(5), getPx(20), getPx(5));
                item_indicator_text.setText(mFragmentPagerItems.get(position).getTitle());
                return customView;
            }
        });
        // The pager is attached after the custom tab view is set, because the tab views are
        // created when the pager is attached.
        middleTab.setViewPager(viewPager);


    }

    /**
     * Converts dp to pixels through DensityUtils for the current activity.
     */
    private int getPx(float dp) {
        return DensityUtils.dip2px(mActivity, dp);
    }

    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        event.getType();
    }

    @Override
    public void loadListData(SmartRefreshLayout layout, int page, int pageSize) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds middleTab and viewPager to the view super returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
    }
}
