/*
 * Runs a search screen where the user picks a time range and an optional type before pressing the
 * select button. Two tag flow layouts each hold one selection in a one-element array: tapping a
 * time tag fills the start and end date text through changeTime, while a type tag toggles on and
 * off. Tapping a date text opens a picker, and the picked date is checked against the other end of
 * the range. A rejected choice shows a tip bar, which mHandler hides two seconds later. The list
 * below is filled from mList through WalletBalanceItemAdapter.
 */
package com.alvolio.waiter.activity.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.alvolio.waiter.R;
import com.alvolio.waiter.adapter.WalletBalanceItemAdapter;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.interfaces.QMLayoutConstance;
import com.alvolio.waiter.net.response.BalanceListResponse;
import com.alvolio.waiter.util.PickerUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/wallet/search/activity")
public class WalletSearchActivity extends BaseVcActivity {


    @BindView(R.id.flow_select_time)
    TagFlowLayout mTagFlowLayoutSelectTime;
    @BindView(R.id.item_satart_date)
    TextView itemSatartDate;
    @BindView(R.id.item_end_date)
    TextView itemEndDate;
    @BindView(R.id.flow_select_type)
    TagFlowLayout mTagFlowLayoutSelectType;
    @BindView(R.id.item_layout)
    QMUILinearLayout itemLayout;
    @BindView(R.id.btn_select)
    QMUIRoundButton btnSelect;
    @BindView(R.id.item_search_result)
    QMUILinearLayout itemSearchResult;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_msg)
    TextView itemMsg;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_tips_msg)
    LinearLayout llTipsMsg;
    @BindView(R.id.layout_home)
    LinearLayout layoutHome;
    @BindView(R.id.mTopBar)
    QMUITopBarLayout mTopBar;

    /**
     * One-element arrays hold the selected tag index, so each tag adapter and its click listener
     * read and write one shared slot; the time slot starts at 0 (first tag), and the type slot is
     * set to -1, meaning none.
     */
    private int[] positionArrayTime = null;
    private List<String> tagsTime = null;
    private int[] positionArrayType = null;
    private List<String> tagsType = null;


    private List<BalanceListResponse> mList=new ArrayList<>();
    private WalletBalanceItemAdapter mAdapter = null;

    /**
     * Parsed forms of the range that the picker callbacks compare against, so they must be set
     * before any callback runs; changeTime(0) in initView sets them.
     */
    private Date startDate = null;
    private Date endDate = null;

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_search;
    }

    @Override
    protected void initTitle() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnBackPressed();
            }
        });
        mTopBar.setTitle("自定义查询");

    }




    @Override
    protected void initView() {
        itemLayout.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);
        itemSearchResult.setRadiusAndShadow(QMLayoutConstance.mRadius, QMLayoutConstance.mShadowElevation, 0.08F);

        // The result panel and tip bar start hidden; the select button and showTips reveal them.
        itemSearchResult.setVisibility(View.GONE);

        llTipsMsg.setVisibility(View.GONE);
        initTagViewTime();
        // Must follow initTagViewTime and match its default slot of 0, so the date text and
        // startDate/endDate agree with the tag shown as checked.
        changeTime(0);
        initTagViewType();

        initRecyclerView();

    }

    private void initRecyclerView(){
        // Clearing first keeps a repeated call from stacking another ten rows onto the list.
        mList.clear();

        for(int i=0;i<10;i++){
            mList.add(new BalanceListResponse("转账"+i));
        }

        mAdapter = new WalletBalanceItemAdapter(mActivity, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
                    return;
                }
            }
        });
        // The adapter shows this in place of rows when its data is empty.
        mAdapter.setEmptyView(createEmptyView());

        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);

    }

    //构建数据为空View
    protected View createEmptyView() {
        View view = View.inflate(mActivity, R.layout.layout_recycle_empty, null);
        ImageView ivEmptyView = view.findViewById(R.id.iv_empty_view);
        TextView tvEmptyTitle = view.findViewById(R.id.tv_empty_title);
        QMUIRoundButton btnEmpty = view.findViewById(R.id.btn_empty);
        ivEmptyView.setImageResource(R.mipmap.zanwuxiaoxi);
        tvEmptyTitle.setText("暂时还没有消息哦！");

        // Hides the layout's action button, leaving only the image and title.
        btnEmpty.setVisibility(View.GONE);
        return view;
    }

    private void initTagViewTime() {
        tagsTime = new ArrayList<>();
        tagsTime.clear();
        tagsTime.add("近24小时");
        tagsTime.add("本周");
        tagsTime.add("本月");


        positionArrayTime = new int[1];

        final TagAdapter adapter = new TagAdapter<String>(tagsTime) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow,
                        mTagFlowLayoutSelectTime, false);
                tv.setText(s);

                // Each rebuild checks only the tag whose index matches the stored slot, which is
                // how the single selection is shown.
                tv.setChecked(positionArrayTime[0] == position);
                return tv;
            }
        };

        final TagFlowLayout.OnTagClickListener listener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The index is stored before notifyDataChanged so the rebuilt views read the new
                // choice. Tapping the tag that is already chosen keeps it selected and resets the
                // dates again.
                positionArrayTime[0] = position;
                adapter.notifyDataChanged();
                changeTime(position);
                return true;
            }
        };

        mTagFlowLayoutSelectTime.setAdapter(adapter);
        mTagFlowLayoutSelectTime.setOnTagClickListener(listener);

    }

    private void changeTime(int position) {
        // Positions 0, 1 and 2 take the start from getTimeLastDay, getTimeLastWeek and
        // getTimeLastMonth; any other value leaves the start text as it was.
        switch (position) {
            case 2:
                itemSatartDate.setText(TimeUtils.getTimeLastMonth());
                break;
            case 0:
                itemSatartDate.setText(TimeUtils.getTimeLastDay());
                break;
            case 1:
                itemSatartDate.setText(TimeUtils.getTimeLastWeek());
                break;
        }
        // The end is reset to the current time for every tag, replacing any end the user had
        // picked.
        itemEndDate.setText(TimeUtils.getTimeNow());


        // Both Date fields are parsed back from the text just set, so later picker checks compare
        // against the range on screen.
        startDate = TimeUtils.shortString2Date(itemSatartDate.getText().toString().trim());
        endDate = TimeUtils.shortString2Date(itemEndDate.getText().toString().trim());
    }

    private void initTagViewType() {
        tagsType = new ArrayList<>();
        tagsType.clear();
        tagsType.add("收入");
        tagsType.add("支出");

        positionArrayType = new int[1];
        // -1 matches no tag index, so no type is checked at first.
        positionArrayType[0] = -1;

        final TagAdapter adapter = new TagAdapter<String>(tagsType) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                CheckBox tv = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.layout_item_flow,
                        mTagFlowLayoutSelectType, false);
                tv.setText(s);

                tv.setChecked(positionArrayType[0] == position);
                return tv;
            }
        };

        final TagFlowLayout.OnTagClickListener listener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Toggles the selection: with the slot at 0, tapping tag 0 sets it to -1 and
                // clears it, while tapping tag 1 moves it to 1.
                if (positionArrayType[0] == position) {
                    positionArrayType[0] = -1;
                } else {
                    positionArrayType[0] = position;
                }
                adapter.notifyDataChanged();
                return true;
            }
        };

        mTagFlowLayoutSelectType.setAdapter(adapter);
        mTagFlowLayoutSelectType.setOnTagClickListener(listener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages, including a delayed hide, so handleMessage cannot touch the
        // tip bar after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick ids to onViewClicked through
        // WalletSearchActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    private void showTips(String msg) {
        itemMsg.setText(msg);
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * activity, the main thread, which lets handleMessage change views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    llTipsMsg.setVisibility(View.VISIBLE);
                    // Message 1 hides the bar 2000 ms later unless iv_close removes it first.
                    mHandler.sendEmptyMessageDelayed(1, 2000L);
                    break;
                case 1:
                    llTipsMsg.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @OnClick({R.id.item_satart_date, R.id.item_end_date, R.id.btn_select, R.id.iv_close})
    public void onViewClicked(View view) {
        // Ignores a second click on the same id within 800 ms, on top of the debouncing that the
        // binding's listeners already do.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_satart_date:
                PickerUtils.showTimePicker(mActivity, null, null, itemSatartDate.getText().toString().trim(), new PickerUtils.TimePickerCallBack() {
                    @Override
                    public void returnDate(Date date) {
                        // A start after endDate is rejected; an equal time passes, because the
                        // difference is then 0.
                        if (endDate.getTime() - date.getTime() < 0) {
                            showTips("开始时间必须小于结束时间");
                        } else {
                            // 31 days in milliseconds
                            if (endDate.getTime() - date.getTime() > 31L * 24 * 60 * 60 * 1000) {
                                showTips("目前仅支持开始时间起31日内的查询");
                            } else {
                                // Example: with endDate at day 40, a start at day 9 is exactly 31
                                // days earlier and is accepted, while day 8 is 32 days earlier and
                                // shows the tip. Only an accepted date updates startDate and its
                                // text.
                                startDate = date;
                                itemSatartDate.setText(TimeUtils.date2String(startDate));
                            }
                        }
                    }
                });
                break;
            case R.id.item_end_date:
                PickerUtils.showTimePicker(mActivity, null, null, itemEndDate.getText().toString().trim(), new PickerUtils.TimePickerCallBack() {
                    @Override
                    public void returnDate(Date date) {
                        // Compared against the time when the callback runs; the end is not checked
                        // against startDate here, so the 31-day limit is enforced only when the
                        // start is picked.
                        if (date.getTime() > new Date().getTime()) {
                            showTips("不可查询今日之后的数据");
                            return;
                        }
                        endDate = date;
                        itemEndDate.setText(TimeUtils.date2String(endDate));
                    }
                });
                break;
            case R.id.btn_select:
                // Shows a toast and reveals the result panel that initView hid.
                ToastUtils.showTipsWarning(BaseApplication.getAppContext(), "查询");

                itemSearchResult.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_close:
                llTipsMsg.setVisibility(View.GONE);
                // Removing message 1 drops the pending hide, since the bar is already hidden.
                mHandler.removeMessages(1);
                break;
        }
    }
}
