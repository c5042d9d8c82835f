/*
 * Shows take-away orders as a tab strip over a pager of order lists, with a count bubble on each
 * tab and a search entry point. initView builds the tabs through initTab, whose tab provider
 * stores each tab's bubble in stateButtonMap by position and whose page listener sets showReason
 * while the last tab is selected. Event-bus messages either update the bubble at position 0 or
 * rebuild every tab, and a click on the search field or button opens the search screen with
 * showReason attached. The views are bound in onCreateView and released in onDestroyView, which is
 * why initTab checks them for null first.
 */
package com.alvolio.waiter.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.takeaway.TakeAwaySearchActivity;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.mvp.BaseVpFragment;
import com.alvolio.waiter.mvp.contract.TakeAwayContract;
import com.alvolio.waiter.mvp.presenter.TakeAwayPresenter;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.widget.BgClickText;
import com.alvolio.waiter.widget.CustomViewPager;
import com.alvolio.waiter.widget.StateButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 到店自提或外卖单
 */
@Route(path = "/takeaway/fragment")
public class TakeAwayFragment extends BaseVpFragment<TakeAwayContract.View, TakeAwayContract.Presenter> implements TakeAwayContract.View {

    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.search_input)
    TextView searchInput;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    /**
     * Set by onCreateView and used by onDestroyView to clear the bound views.
     */
    Unbinder unbinder;
    private Activity mActivity;
    /**
     * True only while the last tab, the abnormal-order list, is selected; it is sent to the search
     * screen as an extra.
     */
    private boolean showReason = false;
    /**
     * Kept so a rebuild can remove the old listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    //各标签的订单数量角标
    private Map<Integer, StateButton> stateButtonMap = new HashMap<>();

    @Override
    protected void initTitle() {
        mActivity = getActivity();
    }

    @Override
    protected void initView() {
        regEvent = true;
        initTab();
    }

    private void initTab() {
        // The views are null before binding and after onDestroyView, so a reload event arriving
        // then does nothing.
        if (viewPager != null && middleTab != null && stateButtonMap != null) {
            // The pending tab is added only when the stored business info has auto_accept equal to
            // "0", so the pager holds three or four pages; with auto_accept "1" the doing tab sits
            // at index 0 although its "pos" argument is 1.
            FragmentPagerItems mFragmentPagerItems = new FragmentPagerItems(mActivity);
            //待处理
            if (SPUtil.getBussinessInfo() != null && StringUtils.isNotEmpty(SPUtil.getBussinessInfo().getAuto_accept()) && SPUtil.getBussinessInfo().getAuto_accept().equals("0")) {
                mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.pending_order), OrderPendingFragment.class, new Bundler().putInt("pos", 0).get()));
            }
            //配餐中
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.doing_order), OrderDoingFragment.class, new Bundler().putInt("pos", 1).get()));
            //已完成
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.done_order), OrderDoneFragment.class, new Bundler().putInt("pos", 2).get()));
            //异常单
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.abnormal_order), OrderAbnormalFragment.class, new Bundler().putInt("pos", 3).get()));

            // The adapter creates each page from the class and arguments in the item list, using
            // the child fragment manager because the pages live inside this fragment.
            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                    getChildFragmentManager(), mFragmentPagerItems);
            viewPager.setAdapter(adapter);
            // Reset on each rebuild, since the listener below changes it only when a page is
            // selected.
            showReason = false;
            // Set before setViewPager, which is when SmartTabLayout asks this provider to create
            // the tab views.
            middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_custom_indicator_with_bubble, container, false);
                    BgClickText textView = view.findViewById(R.id.indicator_text);
                    StateButton bubble = view.findViewById(R.id.float_bubble);
                    // Each rebuild replaces the entry for every position it creates; onEvent only
                    // ever reads position 0.
                    stateButtonMap.put(position, bubble);
                    textView.setBg(false);
                    view.setPadding(getPx(5), getPx(0), getPx(5), getPx(0));
                    textView.setText(mFragmentPagerItems.get(position).getTitle());
                    return view;
                }
            });
            middleTab.setViewPager(viewPager);
            // Without this removal, each reload event would stack one more listener on the pager.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // With four tabs, index 3 sets true; with three tabs, index 2 does. Either way
                    // it is the abnormal-order tab, which is always added last.
                    showReason = i == mFragmentPagerItems.size() - 1;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
        }
    }

    @Override
    protected void onEvent(BaseEventbusBean busBean) {
        super.onEvent(busBean);
        int type = busBean.getType();
        //更新第一个标签的订单数量
        if (10026 == type && busBean.getObj() != null) {
            // The payload is cast to Integer and unboxed, so any other payload type throws here.
            int count = (int) busBean.getObj();
            // Position 0 is the pending tab when it exists, otherwise the doing tab.
            if (stateButtonMap != null && stateButtonMap.get(0) != null) {
                initMessagesCount(stateButtonMap.get(0), count);
            }
        }
        //重新加载标签
        else if (10027 == type) {
            // Rebuilds the tab set, for example after the auto-accept setting changes which tabs
            // exist.
            initTab();
        }
    }

    /**
     * 显示订单数量
     *
     * @param stateButton 角标按钮
     * @param counts      订单数量
     */
    private void initMessagesCount(StateButton stateButton, int counts) {
        if (stateButton != null) {
            // Zero hides the bubble. For example, 7 shows "7" with width equal to height; 150
            // shows "99+" and, with a height of 40 px, gets a width of 60 px.
            if (counts == 0) {
                stateButton.setVisibility(View.GONE);
            } else {
                if (counts < 100) {
                    stateButton.setText(String.valueOf(counts));
                } else {
                    stateButton.setText("99+");
                }
                // Reuses the bubble's own layout params, so its height stays as the layout defines
                // it and only the width changes.
                android.view.ViewGroup.LayoutParams params = stateButton.getLayoutParams();
                int w = counts < 100 ? params.height : (int) (params.height * 1.5);
                params.width = w;
                stateButton.setLayoutParams(params);
                stateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 转换像素
     *
     * @param dp dp值
     * @return 像素值
     */
    private int getPx(float dp) {
        // Converts dp to pixels against the host activity, which initTitle stores.
        return DensityUtils.dip2px(mActivity, dp);
    }

    @Override
    protected String getCurentPageName() {
        return LanguageUtils.getResStr(R.string.tab_take_away);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout, keeping the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so later reload events skip initTab.
        unbinder.unbind();
    }

    @Override
    public TakeAwayContract.Presenter createPresenter() {
        return new TakeAwayPresenter(this, null);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_takeaway;
    }

    @Override
    public TakeAwayContract.View createView() {
        return this;
    }

    @OnClick({R.id.search_input, R.id.search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_input:
            case R.id.search_btn:
                // Both clicks pass the search field as the view to animate, even when the button
                // was tapped.
                goToSearch(searchInput);
                break;
        }
    }

    private void goToSearch(View view) {
        Intent intent = new Intent(mActivity, TakeAwaySearchActivity.class);
        // The search screen reads this extra to know whether the abnormal-order tab was showing.
        intent.putExtra("K_CURENT_SHOW_TAKEAWAY_REASON", showReason);
        // 这里使用了 android5.0 以上的新方法
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(mActivity, view, "share");
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }
}
