/*
 * Shows two pages of order lists with a right-side filter drawer, and sends the chosen filters and
 * day to the list pages over EventBus. On start, brushTime fills timeList with seven day entries,
 * from today back to six days ago. initTopTabs then builds the two pages, seeding the second with
 * the day at mIndex, and the three tag groups are set up. The drawer's tags, the order-number box
 * and the date arrows all write into the shared select fields and mIndex, which
 * publishBaseOrderList reads into one posted bundle. The filter button and the date bar are shown
 * only while the second page is selected.
 */
package com.alvolio.waiter.activity.order.compelete;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.OrderAdapter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.FourBean;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.fragment.BaseOrderListFragment;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/list/activity")
public class OrderListActivity extends BaseVcActivity {

    @BindView(R.id.top_viewpager)
    ViewPager topViewpager;
    @BindView(R.id.top_tab)
    SmartTabLayout topTab;
    @BindView(R.id.fl_top_indicator)
    FrameLayout flTopIndicator;
    @BindView(R.id.et_order_num)
    EditText etOrderNum;
    @BindView(R.id.flow_order_source)
    TagFlowLayout flowOrderSource;
    @BindView(R.id.flow_order_style)
    TagFlowLayout flowOrderStyle;
    @BindView(R.id.flow_order_status)
    TagFlowLayout flowOrderStatus;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.item_reset)
    TextView itemReset;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    @BindView(R.id.item_time_end)
    TextView itemTimeEnd;
    private TextView mRightBtn = null;
    private OrderAdapter mAdapter = null;
    private List<CompleteOrderResponse> mList = new ArrayList<>();

    /**
     * Current filter values that publishBaseOrderList sends. Each select index is a position in
     * its tag list, where 0 is the "all" entry. selectOrder changes only on reset or confirm.
     */
    private String selectOrder = "";
    private int selectStyle = 0;
    private int selectSource = 0;
    private int selectStatus = 0;

    private TagAdapter tagStyleAdapter = null;
    private TagAdapter tagSourceAdapter = null;
    private TagAdapter tagStatusAdapter = null;

    private FragmentPagerItems mFragmentPagerItems = null;
    private FragmentStatePagerItemAdapter mFragmentStatePagerItemAdapter = null;

    /**
     * One entry per day, from today at index 0 to six days back at index 6. str1 and str2 enable
     * the older and newer arrows, str3 is the shown label and str4 is the formatted date. mIndex
     * is the selected entry.
     */
    List<FourBean> timeList = new ArrayList<>();
    private int mIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
        // Goes through doOnBackPressed, so an open drawer is closed before the page is left.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> {
            doOnBackPressed();
        });

        // 标题部分
        mRightBtn = (TextView) View.inflate(mActivity, R.layout.layout_item_right_btn_select, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mTopBar.addRightView(mRightBtn, R.id.right_btn, params);

        // The drawer starts locked closed, so a swipe cannot open it and it opens only from
        // mRightBtn. It is unlocked while open so it can be swiped shut, then locked again once
        // closed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mRightBtn.setOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });

        View titleView = View.inflate(mActivity, R.layout.layout_topbar_title_view, null);
        ((TextView) titleView.findViewById(R.id.item_title)).setText(getString(R.string.orders_list));
        ((ImageView) titleView.findViewById(R.id.item_tips)).setOnClickListener(v -> {
            // The tip shows the first and third tip strings on separate lines.
            String contxt = getString(R.string.order_list_tips1) + "\n";
            contxt += getString(R.string.order_list_tips3);
            showTipsPopuWindow(contxt, v);
        });

        mTopBar.setCenterView(titleView);

        // Hidden at start because page 0, which has no filters, is shown first; onPageSelected
        // reveals it for page 1.
        if (mRightBtn != null) {
            mRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView() {
        regEvent = true;
        // brushTime must run before initTopTabs, because the second page reads its dates from
        // timeList at mIndex. With an empty list it would get an empty string.
        brushTime();
        initTopTabs();
        initOrderStyleFlowLayout();
        initOrderSourceFlowLayout();
        initOrderStatusFlowLayout();
    }

    private void initTopTabs() {
        mFragmentPagerItems = new FragmentPagerItems(mActivity);

        // The first page gets only its index and parent name; the second also gets today's date as
        // both start and end.
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.order_list_unpay),
                BaseOrderListFragment.class, new Bundler().putInt("index", 0).putString("parent", OrderListActivity.class.getSimpleName()).get()));

        String time = "";
        if (mIndex >= 0 && mIndex < timeList.size()) {
            time = timeList.get(mIndex).getStr4();
        }
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.order_list_haspay),
                BaseOrderListFragment.class, new Bundler().putInt("index", 1).putString("parent", OrderListActivity.class.getSimpleName()).putString("start_date", time).putString("end_date", time).get()));


        mFragmentStatePagerItemAdapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), mFragmentPagerItems);
        topViewpager.setAdapter(mFragmentStatePagerItemAdapter);
        topTab.setViewPager(topViewpager);
        topViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 hides the filter button and date bar, and any other position shows
                // them. The mRightBtn null check also guards itemLayout.
                if (mRightBtn != null) {
                    mRightBtn.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    itemLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Matches the first page, which is shown first.
        itemLayout.setVisibility(View.GONE);
    }

    private void initOrderStyleFlowLayout() {
        List<String> styleList = new ArrayList<>();
        styleList.add(getString(R.string.all));
        styleList.add(getString(R.string.order_style_table));
        styleList.add(getString(R.string.order_style_ording_num));
        styleList.add(getString(R.string.order_style_table_num));

        // Each tag is rebuilt as a CheckBox that is checked and bold only where its position
        // equals selectStyle, so one tag in the group appears selected. A click stores the
        // position and calls notifyDataChanged to redraw the group. The choice is only sent by
        // reset, confirm or a date arrow.
        tagStyleAdapter = new TagAdapter<String>(styleList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select,
                        flowOrderStyle, false);
                tv.setText(s);
                boolean isChecked = selectStyle == position;
                tv.setChecked(isChecked);
                tv.setTypeface(isChecked ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener mOnTagClickListener = (view, position, parent) -> {
            selectStyle = position;
            tagStyleAdapter.notifyDataChanged();
            return true;
        };

        flowOrderStyle.setAdapter(tagStyleAdapter);
        flowOrderStyle.setOnTagClickListener(mOnTagClickListener);
    }

    private void initOrderSourceFlowLayout() {
        List<String> sourceList = new ArrayList<>();
        sourceList.add(getString(R.string.all));
        sourceList.add(getString(R.string.order_source_title_waiter));
        sourceList.add(getString(R.string.order_source_title_scan));

        // Same single-choice pattern as the style group, driven by selectSource.
        tagSourceAdapter = new TagAdapter<String>(sourceList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select,
                        flowOrderSource, false);
                tv.setText(s);
                boolean isChecked = selectSource == position;
                tv.setChecked(isChecked);
                tv.setTypeface(isChecked ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener mOnTagClickListener = (view, position, parent) -> {
            selectSource = position;
            tagSourceAdapter.notifyDataChanged();
            return true;
        };

        flowOrderSource.setAdapter(tagSourceAdapter);
        flowOrderSource.setOnTagClickListener(mOnTagClickListener);
    }

    private void initOrderStatusFlowLayout() {
        List<String> statusList = new ArrayList<>();
        statusList.add(getString(R.string.all));
        statusList.add(getString(R.string.has_back_money));
        statusList.add(getString(R.string.has_cancel_order));
        statusList.add(getString(R.string.has_reject_order));

        // Same single-choice pattern, driven by selectStatus.
        tagStatusAdapter = new TagAdapter<String>(statusList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select,
                        flowOrderStatus, false);
                tv.setText(s);
                boolean isChecked = selectStatus == position;
                tv.setChecked(isChecked);
                tv.setTypeface(isChecked ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener mOnTagClickListener = (view, position, parent) -> {
            selectStatus = position;
            tagStatusAdapter.notifyDataChanged();
            return true;
        };

        flowOrderStatus.setAdapter(tagStatusAdapter);
        flowOrderStatus.setOnTagClickListener(mOnTagClickListener);
    }

    @Override
    public void doOnBackPressed() {
        // An open drawer takes the back press, so a second press is needed to leave.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            super.doOnBackPressed();
        }
    }

    /**
     * Does nothing when the drawer is already closed.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.item_reset, R.id.item_sure, R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_reset:
                // Returns every filter to its default: empty number and index 0 in each group. It
                // redraws the groups and publishes at once so the lists drop the old filter. The
                // null checks cover adapters not yet created.
                etOrderNum.setText("");
                selectOrder = "";
                selectStyle = 0;
                selectSource = 0;
                selectStatus = 0;

                if (tagStyleAdapter != null) {
                    tagStyleAdapter.notifyDataChanged();
                }

                if (tagSourceAdapter != null) {
                    tagSourceAdapter.notifyDataChanged();
                }

                if (tagStatusAdapter != null) {
                    tagStatusAdapter.notifyDataChanged();
                }

                publishBaseOrderList();

                closeDrawer();
                break;
            case R.id.item_sure:
                // Only confirm copies the typed number, so unconfirmed text is never sent. Tag
                // picks, by contrast, are already stored in the select fields.
                selectOrder = etOrderNum.getText().toString().trim();
                publishBaseOrderList();
                closeDrawer();
                break;
            case R.id.btn_left:
                // The left arrow moves one entry further back in time (a higher index); the right
                // arrow moves one day toward today.
                switchDate(1);
                break;
            case R.id.btn_right:
                switchDate(-1);
                break;
        }
    }

    private void brushTime() {
        BussinessResponse bussinessResponse = SPUtil.getBussinessInfo();
        if (bussinessResponse != null) {
            // The label text is followed by a space and the stored settle time with ":00"
            // appended. It is left unchanged when no business info is stored.
            itemTimeEnd.setText(String.format(getString(R.string.settle_time) + "%s", " " + bussinessResponse.getSettle_time() + ":00"));
        }

        // Build the last seven days, today first, each going one day further back
        Calendar calendar = Calendar.getInstance();
        // week starts one above weekIndex() and is decremented before each use, so entry 0 gets
        // weekIndex() and each later entry one less. After 1 is used it wraps to 8, so the next
        // value is 7. For example, weekIndex() of 3 gives 3, 2, 1, 7, 6, 5, 4.
        int week = TimeUtils.weekIndex() + 1;
        for (int i = 0; i < 7; i++) {
            // The first pass keeps today; each later pass steps the calendar back one day.
            if (i > 0) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
            }
            Date date = calendar.getTime();
            String dateStr = TimeUtils.DATE_FORMAT.format(date);
            week--;
            // str1 is "0" only for the oldest entry (i == 6), which disables the older arrow
            // there. str2 is "0" only for today (i == 0), which disables the newer arrow.
            timeList.add(new FourBean(i == 6 ? "0" : "1", (i == 0 ? "0" : "1"),
                    TimeUtils.weekStr(mActivity, dateStr) + " (" + StringUtils.getWeek(mActivity, week) + ")", dateStr));
            if (week <= 1) {
                week = 8;
            }
        }

        // A zero step draws today's label and arrow states without publishing.
        switchDate(0);
    }

    private void switchDate(int add) {
        mIndex += add;
        // When the moved index falls outside the list, the label and arrows are left as they were.
        if (mIndex < 0 || mIndex >= timeList.size()) {
            return;
        }

        FourBean fourBean = timeList.get(mIndex);
        itemTime.setText(fourBean.getStr3());

        // Each arrow's image and enabled state come from the entry's flags, so neither end of the
        // seven-day range can be stepped past.
        if (fourBean.getStr1().equals("1")) {
            btnLeft.setImageResource(R.mipmap.icon_left_true);
            btnLeft.setEnabled(true);
        } else {
            btnLeft.setImageResource(R.mipmap.icon_left_false);
            btnLeft.setEnabled(false);
        }

        if (fourBean.getStr2().equals("1")) {
            btnRight.setImageResource(R.mipmap.icon_right_true);
            btnRight.setEnabled(true);
        } else {
            btnRight.setImageResource(R.mipmap.icon_right_false);
            btnRight.setEnabled(false);
        }

        // Only a real move publishes, so the initial call from brushTime just draws.
        if (add != 0) {
            publishBaseOrderList();
        }
    }

    private void publishBaseOrderList() {
        // Holds the parent name, the four filters, and the selected day as both start and end
        // date, giving receivers a one-day range. The bundle is wrapped in a BaseEventbusBean
        // tagged 10031 and posted on the default EventBus.
        Bundle bundle = new Bundle();
        bundle.putString("parent", OrderListActivity.class.getSimpleName());
        bundle.putString("selectOrder", selectOrder);
        bundle.putInt("selectStyle", selectStyle);
        bundle.putInt("selectSource", selectSource);
        bundle.putInt("selectStatus", selectStatus);
        String time = "";
        if (mIndex >= 0 && mIndex < timeList.size()) {
            time = timeList.get(mIndex).getStr4();
        }
        bundle.putString("start_date", time);
        bundle.putString("end_date", time);
        BaseEventbusBean bean = new BaseEventbusBean<>(10031, bundle);
        EventBus.getDefault().post(bean);
    }


}
