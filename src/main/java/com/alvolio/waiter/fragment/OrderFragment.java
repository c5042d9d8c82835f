/*
 * Shows the waiter's order screen: a two-page tab pager of order lists (unpaid and paid), a day
 * picker covering today and the six days before it, and a right-hand drawer for filtering by order
 * number, type, source and status. The lists are not loaded here; every change of day or filter is
 * packed into a Bundle and posted on EventBus as event 10031, for the list pages to react to. The
 * selected filters and the day index are fragment fields that the click handlers change and
 * publishBaseOrderList reads. brushTime must fill timeList before initTopTabs reads it.
 */
package com.alvolio.waiter.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.FourBean;
import com.alvolio.waiter.base.mvp.BaseVpListFragment;
import com.alvolio.waiter.mvp.contract.OrderContract;
import com.alvolio.waiter.mvp.presenter.OrderPresenter;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.ClickUtil;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.widget.CircularImageView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/order/fragment")
public class OrderFragment extends BaseVpListFragment<OrderContract.View, OrderContract.Presenter> implements OrderContract.View {

    @BindView(R.id.btn_left)
    ImageView btnLeft;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.btn_right)
    ImageView btnRight;
    @BindView(R.id.item_order_select)
    ImageView itemOrderSelect;
    @BindView(R.id.fl_top_indicator)
    FrameLayout flTopIndicator;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    /**
     * Holds the day picker and settle time shown above the paid list; page 0 keeps it hidden.
     */
    @BindView(2131231227)
    LinearLayout itemLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.flow_order_style)
    TagFlowLayout flowOrderStyle;
    @BindView(R.id.flow_order_source)
    TagFlowLayout flowOrderSource;
    @BindView(R.id.flow_order_status)
    TagFlowLayout flowOrderStatus;

    @BindView(R.id.et_order_num)
    EditText etOrderNum;
    @BindView(R.id.item_tips)
    ImageView itemTips;
    @BindView(R.id.item_reset)
    TextView itemReset;
    @BindView(R.id.item_sure)
    TextView itemSure;
    @BindView(R.id.item_time_end)
    TextView itemTimeEnd;
    @BindView(R.id.dep_logo)
    CircularImageView depLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_tab)
    SmartTabLayout topTab;
    @BindView(R.id.top_viewpager)
    ViewPager topViewpager;

    /**
     * Last department read from SPUtil by initAuthPage; it supplies the header logo and title.
     */
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep = null;
    private MainActivity mActivity = null;

    /**
     * The two pages are kept so the adapter can rebuild them; both pages use BaseOrderListFragment
     * and differ only in their "index" argument.
     */
    private FragmentPagerItems mFragmentPagerItems = null;
    private FragmentStatePagerItemAdapter mFragmentStatePagerItemAdapter = null;

    private String selectOrder = "";//订单号
    private int selectStyle = 0;//订单类型
    private int selectSource = 0;//订单来源 （0全部 1服务员点单 2扫码点单）
    private int selectStatus = 0;//订单状态  （0全部 1已退款 2已取消）

    /**
     * Each adapter redraws its tag row from the matching select field, so after a selection
     * changes only notifyDataChanged is needed.
     */
    private TagAdapter tagStyleAdapter = null;
    private TagAdapter tagSourceAdapter = null;
    private TagAdapter tagStatusAdapter = null;

    Unbinder unbinder;

    /**
     * Casts the host to MainActivity, so this fragment works only inside that activity; later code
     * uses mActivity for inflating, strings and the tips popup.
     */
    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();

        // The drawer starts locked closed so a swipe cannot open it; only the filter button opens
        // it, and the listener below unlocks it while open so it can be swiped shut, then locks it
        // again.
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

    }

    @Override
    protected void initView() {
        regEvent = true;
        super.initView();

        // brushTime has to come first: it fills timeList, and initTopTabs reads
        // timeList.get(mIndex) for the paid page's start_date.
        brushTime();
        initAuthPage();

        initTopTabs();
        // The pager opens on page 0, the unpaid list, which has no filter, so the filter button
        // starts hidden to match what onPageSelected would do.
        itemOrderSelect.setVisibility(View.INVISIBLE);

        initOrderStyleFlowLayout();
        initOrderSourceFlowLayout();
        initOrderStatusFlowLayout();
    }

    /**
     * Builds the two list pages and ties the tab strip to the pager; the paid page also gets the
     * day selected at start-up as both start_date and end_date.
     */
    private void initTopTabs() {
        mFragmentPagerItems = new FragmentPagerItems(mActivity);
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.order_list_unpay), BaseOrderListFragment.class, new Bundler()
                .putInt("index", 0).putString("parent", OrderFragment.class.getSimpleName())
                .get()));
        // Stays empty if timeList has no entry at mIndex, so the paid page then receives an empty
        // date range instead of throwing.
        String start_date = "";
        if (mIndex >= 0 && mIndex < timeList.size()) {
            start_date = timeList.get(mIndex).getStr4();
        }
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.order_list_haspay), BaseOrderListFragment.class, new Bundler()
                .putInt("index", 1).putString("parent", OrderFragment.class.getSimpleName())
                .putString("start_date", start_date).putString("end_date", start_date)
                .get()));

        mFragmentStatePagerItemAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        topViewpager.setAdapter(mFragmentStatePagerItemAdapter);

        topTab.setViewPager(topViewpager);
        topViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only the paid page (position 1) shows the filter button and the date bar; the null
            // check skips the change when the views are not bound.
            @Override
            public void onPageSelected(int position) {
                if(itemOrderSelect != null){
                    itemOrderSelect.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    itemLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Hidden at first for the same reason as the filter button: page 0 is showing.
        itemLayout.setVisibility(View.GONE);
    }


    /**
     * Builds the single-choice row for order type; the tag at position 0 means all, and its
     * position is what goes into selectStyle and then the published Bundle.
     */
    private void initOrderStyleFlowLayout() {
        List<String> cateList = new ArrayList<>();
        cateList.add(getString(R.string.all));
        cateList.add(getString(R.string.order_style_ording_num));
        cateList.add(getString(R.string.order_style_table_num));

        tagStyleAdapter = new TagAdapter<String>(cateList) {

            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select, flowOrderStyle, false);
                tv.setText(s);
                // A tag is drawn checked and bold only when its position equals selectStyle, so at
                // most one tag in the row looks selected.
                final boolean isSelect = selectStyle == position;
                tv.setChecked(isSelect);

                Typeface typeface = isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
                tv.setTypeface(typeface);
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only stores the choice and redraws the row; nothing is published until the
                // drawer's confirm or reset button is pressed.
                selectStyle = position;
                tagStyleAdapter.notifyDataChanged();
                return true;
            }
        };

        flowOrderStyle.setAdapter(tagStyleAdapter);
        flowOrderStyle.setOnTagClickListener(onTagClickListener);
    }

    /**
     * Same single-choice pattern as the type row, writing selectSource; positions 0, 1 and 2 are
     * the three labels in the order added.
     */
    private void initOrderSourceFlowLayout() {
        List<String> cateList = new ArrayList<>();
        cateList.add(getString(R.string.all));
        cateList.add(getString(R.string.order_source_title_waiter));
        cateList.add(getString(R.string.order_source_title_scan));

        tagSourceAdapter = new TagAdapter<String>(cateList) {

            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select, flowOrderSource, false);
                tv.setText(s);
                final boolean isSelect = selectSource == position;
                tv.setChecked(isSelect);
                Typeface typeface = isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
                tv.setTypeface(typeface);
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectSource = position;
                tagSourceAdapter.notifyDataChanged();
                return true;
            }
        };

        flowOrderSource.setAdapter(tagSourceAdapter);
        flowOrderSource.setOnTagClickListener(onTagClickListener);
    }


    /**
     * Same single-choice pattern again, writing selectStatus from the position of the tapped tag.
     */
    private void initOrderStatusFlowLayout() {
        List<String> cateList = new ArrayList<>();
        cateList.add(getString(R.string.all));
        cateList.add(getString(R.string.has_back_money));
        cateList.add(getString(R.string.has_cancel_order));

        tagStatusAdapter = new TagAdapter<String>(cateList) {

            @Override
            public View getView(FlowLayout parent, final int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow_tag_drawer_select, flowOrderStatus, false);
                tv.setText(s);
                final boolean isSelect = selectStatus == position;
                tv.setChecked(isSelect);

                Typeface typeface = isSelect ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL);
                tv.setTypeface(typeface);
                return tv;
            }
        };

        TagFlowLayout.OnTagClickListener onTagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                selectStatus = position;
                tagStatusAdapter.notifyDataChanged();
                return true;
            }
        };

        flowOrderStatus.setAdapter(tagStatusAdapter);
        flowOrderStatus.setOnTagClickListener(onTagClickListener);
    }

    /**
     * Event 10012 re-sends the current day and filters to the lists; event 10024 re-reads the
     * current department for the header after it changes.
     */
    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        switch (event.getType()) {
            case 10012://刷新订单
                publishBaseOrderList();
                break;
            case 10024://选择部门回调
                initAuthPage();
                break;
        }
    }


    /**
     * Does nothing until mActivity has been set; empty logo or name values leave the previous
     * image or title on screen.
     */
    private void initAuthPage() {
        mCurentDep = SPUtil.getCurentDept();
        if (mActivity != null && mCurentDep != null) {
            if (StringUtils.isNotEmpty(mCurentDep.getDep_logo())) {
                ImageLoaderHelper.getInstance().load(getActivity(), mCurentDep.getDep_logo(), depLogo);
            }

            if (StringUtils.isNotEmpty(mCurentDep.getDep_comp_name())) {
                tvTitle.setText(mCurentDep.getDep_comp_name());
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order;
    }

    @Override
    protected String getCurentPageName() {
        return LanguageUtils.getResStr(R.string.tab_order);
    }

    @Override
    public OrderContract.View createView() {
        return this;
    }

    @Override
    public OrderContract.Presenter createPresenter() {
        // The presenter is built with this view and a null second argument.
        return new OrderPresenter(this, null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView inflates the layout, so the @BindView fields
        // refer to views inside that layout.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

        if(drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.END)){
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Only logs the page and refresh flag; it does not load or change any data.
     */
    @Override
    public void loadListData(boolean isRefresh, SmartRefreshLayout refreshLayout, int page, int pageSize) {
        L.d("数据page:" + page + "," + isRefresh);
    }

    /**
     * Handles the arrows, filter button, drawer buttons and tips icon; one handler serves all of
     * them, switching on the view id.
     */
    @OnClick({R.id.btn_left, R.id.btn_right, R.id.item_order_select, R.id.item_reset, R.id.item_sure, R.id.item_tips})
    public void onViewClicked(View view) {
        // Fast repeated taps on the same view are dropped before any state changes.
        if (ClickUtil.getInstance().isDoubleClick(view)) return;

        switch (view.getId()) {
            // timeList runs from today at index 0 to six days ago at index 6, so the left arrow
            // moves one day back by adding 1 to mIndex and the right arrow moves forward.
            case R.id.btn_left:
                switchDate(1);
                break;
            case R.id.btn_right:
                switchDate(-1);
                break;
            case R.id.item_order_select://筛选
                if (drawerLayout.isDrawerOpen(Gravity.END)) {
                    drawerLayout.closeDrawer(Gravity.END);
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            // Clears the order number and puts all three rows back on position 0, then publishes
            // at once, so the lists reload without the filters.
            case R.id.item_reset://重置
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
            case R.id.item_sure://确定
                // The tag choices were stored as they were tapped; only the typed order number is
                // read here, trimmed, before the filters are sent.
                selectOrder = etOrderNum.getText().toString().trim();
                publishBaseOrderList();
                closeDrawer();
                break;
            case R.id.item_tips: {//点击提示
                // The popup text joins two tip strings with a newline and is anchored to the
                // tapped icon.
                String tips = getString(R.string.order_list_tips1) + "\n";
                tips += getString(R.string.order_list_tips3);
                mActivity.showTipsPopuWindow(tips, view);
                break;
            }
        }
    }

    /**
     * Checks first so it only closes a drawer that is open.
     */
    private void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * 生成最近7天的日期列表并显示结算时间
     */
    private void brushTime() {
        BussinessResponse bussinessResponse = SPUtil.getBussinessInfo();
        if (bussinessResponse != null) {
            // Shown only when business info is stored; a settle time of 4 yields the label
            // followed by " 4:00".
            itemTimeEnd.setText(String.format(getString(R.string.settle_time) + "%s", " " + bussinessResponse.getSettle_time() + ":00"));
        }

        Calendar calendar = Calendar.getInstance();
        // index is one above the week index so the pre-decrement in the loop passes the week index
        // itself for today.
        int index = TimeUtils.weekIndex() + 1;
        for (int i = 0; i < 7; i++) {
            if (i > 0) {
                calendar.add(Calendar.DATE, -1);//每次向前推一日
            }
            Date date = calendar.getTime();
            String d = TimeUtils.DATE_FORMAT.format(date);

            // Fields are: left enabled ("0" only for the oldest day, i == 6), right enabled ("0"
            // only for today, i == 0), the display label, and the formatted date that is sent as
            // start_date and end_date.
            timeList.add(new FourBean(i == 6 ? "0" : "1", i == 0 ? "0" : "1", TimeUtils.weekStr(mActivity, d) + " (" + StringUtils.getWeek(mActivity, --index) + ")", d));
            // The weekday counter wraps: once it reaches 1 it is reset to 8 so the next
            // pre-decrement gives 7; starting from 3 the loop passes 2, 1, 7, 6, 5, 4, 3.
            if (index <= 1) {
                index = 8;
            }
        }
        // A step of 0 only draws the label and arrow states for today and publishes nothing.
        switchDate(0);
    }

    /**
     * Filled once by brushTime with seven days, newest first; mIndex selects one of them.
     */
    List<FourBean> timeList = new ArrayList<>();
    private int mIndex = 0;

    /**
     * Moves the selection by type (+1 older, -1 newer, 0 none) and redraws the label and both
     * arrows; an arrow is disabled at each end, so clicks keep mIndex within 0 to 6.
     */
    private void switchDate(int type) {
        mIndex += type;
        if (mIndex >= 0 && mIndex < timeList.size()) {
            FourBean res = timeList.get(mIndex);
            itemTime.setText(res.getStr3());
            // "1" in the first flag means an older day exists, so the left arrow gets its active
            // image and takes clicks; "0" greys it out and disables it.
            if (res.getStr1().equals("1")) {
                btnLeft.setImageResource(R.mipmap.icon_left_true);
                btnLeft.setEnabled(true);
            } else {
                btnLeft.setImageResource(R.mipmap.icon_left_false);
                btnLeft.setEnabled(false);
            }
            if (res.getStr2().equals("1")) {
                btnRight.setImageResource(R.mipmap.icon_right_true);
                btnRight.setEnabled(true);
            } else {
                btnRight.setImageResource(R.mipmap.icon_right_false);
                btnRight.setEnabled(false);
            }

            if (type != 0) {
                //左右切换时通知列表刷新
                publishBaseOrderList();
            }
        }
    }


    /**
     * Packs the current filters and selected day into a Bundle under fixed keys and posts it as
     * event 10031, so the list pages get the whole filter state every time.
     */
    private void publishBaseOrderList() {
        Bundle bundle = new Bundle();
        bundle.putString("parent", OrderFragment.class.getSimpleName());//列表父页面
        bundle.putString("selectOrder", selectOrder);//订单号
        bundle.putInt("selectStyle", selectStyle);//订单类型
        bundle.putInt("selectSource", selectSource);//订单来源
        bundle.putInt("selectStatus", selectStatus);//订单状态
        // Start and end date are the same single day; if mIndex has no entry in timeList both are
        // sent empty.
        String date = "";
        if (mIndex >= 0 && mIndex < timeList.size()) {
            date = timeList.get(mIndex).getStr4();
        }
        bundle.putString("start_date", date);
        bundle.putString("end_date", date);

        // 分发事件给需要的页面
        EventBus.getDefault().post(new BaseEventbusBean<>(10031, bundle));
    }


}
