/*
 * Hosts five tabs of table grids. Each tab is a BaseGridFragment given a curentStateType equal to
 * its position (0 to 4) and the curentPositionId from this fragment's arguments. onCreateView
 * reads that id before the base view is created, then binds the views with Butter Knife. initView
 * reads order_mode from the saved login info and builds the tabs: pager items, one custom tab view
 * per position, and the link between tab strip and pager.
 */
package com.alvolio.waiter.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcFragment;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.widget.CustomViewPager;

public class TablesFragment extends BaseVcFragment {

    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.middle_viewpager)
    CustomViewPager middleViewpager;
    @BindView(R.id.fl_center_indicator)
    FrameLayout flCenterIndicator;

    /**
     * Assigned in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    private FragmentPagerItems mFragmentPagerItems = null;
    private FragmentStatePagerItemAdapter mFragmentStatePagerItemAdapter = null;
    /**
     * Stays 0 when the fragment has no arguments; it is copied into every tab's bundle, so it must
     * be set before initTabs runs.
     */
    protected int curentPositionId = 0;
    /**
     * Stays "2" unless the saved login info has waiter info, in which case that info's order_mode
     * replaces it.
     */
    private String order_mode = "2";

    @Override
    protected int getLayout() {
        return R.layout.fragment_base_tables;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initView() {
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null) {
            order_mode = loginInfo.getWaiter_info().getOrder_mode();
        }
        initTabs();
    }
    /**
     * Tab order matters: each item's index must match its case in setUpTab, and curentStateType
     * equals that index, from 0 for the first tab to 4 for the last.
     */
    private void initTabs() {
        mFragmentPagerItems = new FragmentPagerItems(getActivity());
        mFragmentPagerItems.add(FragmentPagerItem.of("全部", BaseGridFragment.class
                ,new Bundler()
                        .putInt("curentPositionId", curentPositionId)
                        .putInt("curentStateType", 0)
                        .get()));
        mFragmentPagerItems.add(FragmentPagerItem.of("空闲中 ", BaseGridFragment.class
                ,new Bundler()
                        .putInt("curentPositionId", curentPositionId)
                        .putInt("curentStateType", 1)
                        .get()));
        mFragmentPagerItems.add(FragmentPagerItem.of("使用中", BaseGridFragment.class
                ,new Bundler()
                        .putInt("curentPositionId", curentPositionId)
                        .putInt("curentStateType", 2)
                        .get()));
        mFragmentPagerItems.add(FragmentPagerItem.of("未结账", BaseGridFragment.class
                ,new Bundler()
                        .putInt("curentPositionId", curentPositionId)
                        .putInt("curentStateType", 3)
                        .get()));
        mFragmentPagerItems.add(FragmentPagerItem.of("待下单", BaseGridFragment.class
                ,new Bundler()
                        .putInt("curentPositionId", curentPositionId)
                        .putInt("curentStateType", 4)
                        .get()));

        // The custom tab provider must be set before setViewPager, because SmartTabLayout builds
        // its tab views from the adapter when the pager is attached.
        setUpTab();
        // A state adapter lets off-screen tab fragments be destroyed and rebuilt later from these
        // same argument bundles.
        mFragmentStatePagerItemAdapter =
                new FragmentStatePagerItemAdapter(
                        getChildFragmentManager(), mFragmentPagerItems);
        middleViewpager.setAdapter(mFragmentStatePagerItemAdapter);
        middleTab.setViewPager(middleViewpager);
    }

    private void setUpTab() {
        final LayoutInflater inflater = LayoutInflater.from(middleTab.getContext());
        middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = null;
                // Positions 0 to 4 match the five items added in initTabs; a tab added without a
                // case here makes this method throw.
                switch (position) {
                    case 0:
                        view = (RelativeLayout) inflater.inflate(R.layout.custom_tab_all, container, false);
                        break;
                    case 1:
                        view = (RelativeLayout) inflater.inflate(R.layout.custom_tab_kongxian, container, false);
                        break;
                    case 2:
                        view = (RelativeLayout) inflater.inflate(R.layout.custom_tab_shiyongzhong, container, false);
                        break;
                    case 3:
                        view = (RelativeLayout) inflater.inflate(R.layout.custom_tab_weijiezhang, container, false);
                        break;
                    case 4:
                        view = (RelativeLayout) inflater.inflate(R.layout.custom_tab_daixiadan, container, false);
                        break;
                    default:
                        throw new IllegalStateException("Invalid position: " + position);
                }
                return view;
            }
        });
    }


    /**
     * Arguments are read before super.onCreateView so curentPositionId is in place before any base
     * setup runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle extras = getArguments();
        if (extras != null) {
            curentPositionId = extras.getInt("curentPositionId");
            L.d(TAG, "curentPositionId==>" + curentPositionId);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base has created the view fills the @BindView fields; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base teardown; this relies on onCreateView having set
        // unbinder.
        unbinder.unbind();
    }

}
