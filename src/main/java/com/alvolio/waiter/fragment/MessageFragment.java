package com.alvolio.waiter.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TestAdapter;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvp.BaseVpListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.CustomMesssageSettingDialogListener;
import com.alvolio.waiter.interfaces.MessageSettingEnums;
import com.alvolio.waiter.mvp.contract.MessageContract;
import com.alvolio.waiter.mvp.presenter.MessagePresenter;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.MessageResponse;
import com.alvolio.waiter.util.DensityUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.widget.BgClickText;
import com.alvolio.waiter.widget.CustomMessageSettingDialog;
import com.alvolio.waiter.widget.CustomViewPager;
import com.alvolio.waiter.widget.StateButton;

import dev.utils.app.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/message/fragment")
public class MessageFragment extends BaseVpListFragment<MessageContract.View, MessageContract.Presenter> implements MessageContract.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.item_message_setting)
    TextView itemMessageSetting;
    @BindView(R.id.middle_tab)
    SmartTabLayout middleTab;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.item_message_type)
    TextView itemMessageType;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.ll_take_away_content)
    LinearLayout llTakeAwayContent;
    Unbinder unbinder;
    private FragmentPagerItems mFragmentPagerItems = null;
    private FragmentPagerItemAdapter mFragmentPagerItemAdapter = null;
    private MainActivity mActivity = null;
    private int curentIndex = 0;

    boolean[] mChecks = {true, true, true, true};

    private List<String> messageTypeList = new ArrayList<>();
    private TestAdapter mMessageTypeAdapter = null;
    private QMUIPopup mMessageTypePopup;
    private int curentMessageType = 0;
    private String messageType = "";
    private TakeAwayMessageFragment mTakeAwayMessageFragment;
    private int unHandlerCount = 0;
    private Map<Integer, StateButton> stateButtonMap = new HashMap<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();

    }

    @Override
    protected String getCurentPageName() {
        return LanguageUtils.getResStr(R.string.tab_message);
    }

    @Override
    protected void initView() {
        regEvent = true;
        initAuthPage();
    }

    /**
     * EnentBus事件接收
     *
     * @param event 事件Bean
     */
    @Override
    protected void onEvent(BaseEventbusBean event) {
        super.onEvent(event);
        int type = event.getType();
        if (10027 == type) {
            initAuthPage();
        } else if (10007 == type) {
            //初始化消息通知
            initMessagesTop();
        }
    }

    private void initAuthPage() {
        boolean showDelivery = ViewShowUtils.showDelivery();
        if (showDelivery) {
            if (itemMessageType != null) {
                itemMessageType.setVisibility(View.VISIBLE);
            }
            initTakeAwayMessageFragment();
        } else {
            if (itemMessageType != null) {
                itemMessageType.setVisibility(View.GONE);
            }
            if (mTakeAwayMessageFragment != null) {
                getChildFragmentManager().beginTransaction().remove(mTakeAwayMessageFragment).commitAllowingStateLoss();
                mTakeAwayMessageFragment = null;
            }
        }
        initTopTabs();
        initMessagesTop();
        initFirstIn();
        initDepListPopupIfNeed();
        curentMessageType = 0;
        initMessageType();
    }

    private void initTakeAwayMessageFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (mTakeAwayMessageFragment == null) {
            mTakeAwayMessageFragment = (TakeAwayMessageFragment) RouterCenter.getTakeAwayMessageFragment();
            if (mTakeAwayMessageFragment != null) {
                fragmentTransaction.add(R.id.ll_take_away_content, mTakeAwayMessageFragment, "TAG_FRAGMENT_TAKEAWAY_MESSAGE");
                mTakeAwayMessageFragment.showCurentPage(true);
                fragmentTransaction.show(mTakeAwayMessageFragment).commitAllowingStateLoss();
            }

        }
    }

    private void initMessagesTop() {
        // 消息通知
        if (stateButtonMap != null && stateButtonMap.get(0) != null) {
            StateButton stateButton = stateButtonMap.get(0);
            Object o = mActivity.lodeNativeCache("UnHandlerMessage");
            if (o == null) {
                unHandlerCount = 0;
            } else {
                unHandlerCount = ((MessageResponse) o).getCount();
            }
            if (stateButton != null) {
                if (unHandlerCount == 0) {
                    stateButton.setVisibility(View.GONE);
                } else {
                    stateButton.setText(unHandlerCount < 100 ? String.valueOf(unHandlerCount) : "99+");
                    ViewGroup.LayoutParams layoutParams = stateButton.getLayoutParams();
                    layoutParams.width = unHandlerCount < 100 ? layoutParams.height : (int) (layoutParams.height * 1.5);
                    stateButton.setLayoutParams(layoutParams);
                    stateButton.setVisibility(View.VISIBLE);
                }
            }

        }
    }


    private void initTopTabs() {
        if (mActivity != null && middleTab != null) {
            mFragmentPagerItems = new FragmentPagerItems(mActivity);
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.pending_message), BaseMessageHandlerFragment.class));
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.solved_message), BaseMessageHandlerFragment.class));
            FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
            viewPager.setAdapter(adapter);
            final LayoutInflater inflaterTitle = LayoutInflater.from(mActivity);
            middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    View mView = inflaterTitle.inflate(R.layout.layout_message_custom_indicator_with_bubble, container, false);
                    BgClickText tab_name = mView.findViewById(R.id.indicator_text);
                    StateButton tab_badge = mView.findViewById(R.id.float_bubble);
                    stateButtonMap.put(position, tab_badge);

                    tab_name.setBg(true);
                    tab_name.setPadding(getPx(20), getPx(5), getPx(20), getPx(5));
                    tab_name.setText(mFragmentPagerItems.get(position).getTitle());
                    return mView;
                }
            });
            middleTab.setViewPager(viewPager);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    curentIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void initFirstIn() {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                showFirstInView();
            }
        });
    }

    private void showFirstInView() {
        if (mActivity == null) {
            return;
        }

        if (isHidden()) {
            return;
        }
        try {
            if (isHidden()) {
                return;
            }

            SharedPreferences sp = mActivity.getSharedPreferences("NewbieGuide", 0);
            int hasShow = sp.getInt(TAG, 0);
            if (hasShow > 0) {
                return;
            }
            NewbieGuide.with(this)
                    .setLabel(TAG)
                    .alwaysShow(false)
                    .addGuidePage(GuidePage.newInstance()
                            .addHighLight(llIndicator, HighLight.Shape.OVAL, 20)
                            .setLayoutRes(R.layout.layout_view_firstin_tips_message_select))
                    .show();
        } catch (Exception e) {

        }
    }

    private void initTab() {
        FragmentPagerItems mFragmentPagerItems = new FragmentPagerItems(mActivity);
        mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.tab_canteen), BaseMessageHandlerFragment.class));
        boolean showDelivery = ViewShowUtils.showDelivery();
        if (showDelivery) {
            mFragmentPagerItems.add(FragmentPagerItem.of(getString(R.string.tab_take_away), TakeAwayMessageFragment.class));
            llIndicator.setVisibility(View.VISIBLE);
        } else {
            llIndicator.setVisibility(View.INVISIBLE);
        }
        itemMessageType.setVisibility(ViewShowUtils.showDelivery() ? View.VISIBLE : View.GONE);
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        viewPager.setAdapter(adapter);

        final LayoutInflater inflaterTitle = LayoutInflater.from(mActivity);
        middleTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View mView = inflaterTitle.inflate(R.layout.layout_custom_indicator_with_bubble, container, false);
                BgClickText tab_name = mView.findViewById(R.id.indicator_text);
                tab_name.setBg(false);
                mView.setPadding(getPx(5), getPx(0), getPx(5), getPx(0));
                tab_name.setText(mFragmentPagerItems.get(position).getTitle());
                return mView;
            }
        });
        middleTab.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int getPx(float value) {
        return DensityUtils.dip2px(mActivity, value);
    }

    @Override
    public void loadListData(boolean ispull, SmartRefreshLayout refreshLayout, int page, int pageSize) {

    }

    @Override
    public MessageContract.Presenter createPresenter() {
        return new MessagePresenter(this, null);
    }

    @Override
    public MessageContract.View createView() {
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // 消息设置与消息类型切换
    @OnClick({R.id.item_message_setting, R.id.item_message_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_message_setting:
                showMessageSettingDialog();
                break;

            case R.id.item_message_type:
                showMoreMessageType(view);
                break;
        }
    }

    private void showMoreMessageType(View view) {
        initDepListPopupIfNeed();
        mMessageTypePopup.setPopupLeftRightMinMargin(-10);
        mMessageTypePopup.setAnimStyle(1);
        mMessageTypePopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        mMessageTypePopup.show(view);
    }

    private void initDepListPopupIfNeed() {
        if (mMessageTypePopup == null) {
            mMessageTypePopup = new QMUIPopup(getContext(), 1);
            messageTypeList.clear();
            messageTypeList.add(getString(R.string.tab_canteen));
            messageTypeList.add(getString(R.string.tab_take_away));

            curentMessageType = 0;
            messageType = messageTypeList.get(curentMessageType);
            mMessageTypeAdapter = new TestAdapter("0",mActivity, messageTypeList);
            mMessageTypeAdapter.setSelectText(messageType);
            mMessageTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickUtils.get(view.getId()).isFastDoubleClick(view.getId(), 800)) {
                        return;
                    }
                    String selectItem = messageTypeList.get(position);
                    if (mMessageTypePopup != null) {
                        mMessageTypePopup.dismiss();
                    }
                    if (messageType.equals(selectItem)) {
                        return;
                    }
                    curentMessageType = position;
                    initMessageType();
                }
            });

            View mView = View.inflate(mActivity, R.layout.layout_item_popuview_select, null);
            final RecyclerView mSelectRecyclerView = (RecyclerView) mView.findViewById(R.id.item_select_recyclerView);
            mSelectRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
            mSelectRecyclerView.setAdapter(mMessageTypeAdapter);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.topMargin = DensityUtils.dip2px(mActivity, 5);
            mView.setLayoutParams(linearParams);
            mMessageTypePopup.setContentView(mView);
            mMessageTypePopup.setPositionOffsetYWhenBottom(DensityUtils.dip2px(mActivity, -15));
            mMessageTypePopup.setAnimStyle(3);
            mMessageTypePopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        }
    }

    private void initMessageType() {
        switch (curentMessageType) {
            case 0:
                llIndicator.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                llTakeAwayContent.setVisibility(View.GONE);
                break;
            case 1:
                llIndicator.setVisibility(View.INVISIBLE);
                viewPager.setVisibility(View.GONE);
                llTakeAwayContent.setVisibility(View.VISIBLE);
                break;
        }

        if (messageTypeList != null && messageTypeList.size() > 0) {
            messageType = messageTypeList.get(curentMessageType);
            if (itemMessageType != null) {
                itemMessageType.setText(messageType);
            }
            if (mMessageTypeAdapter != null) {
                mMessageTypeAdapter.setSelectText(messageType);
                mMessageTypeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showMessageSettingDialog() {
        mChecks[0] = SPUtil.getIsRepeteNotify(mActivity);
        mChecks[1] = SPUtil.getCustomKey(MessageSettingEnums.SCAN_ORDER.getKey());
        mChecks[2] = SPUtil.getCustomKey(MessageSettingEnums.SERVICE_BELL.getKey());
        mChecks[3] = SPUtil.getCustomKey(MessageSettingEnums.DELIVERY_ORDER.getKey());

        CustomMessageSettingDialog customMessageSettingDialog = new CustomMessageSettingDialog(mActivity);
        customMessageSettingDialog.setCanceledOnTouchOutside(false);
        customMessageSettingDialog.setChecks(mChecks);
        customMessageSettingDialog.setCustomMesssageSettingDialogListener(new CustomMesssageSettingDialogListener() {
            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickSure(boolean[] checks) {
                mChecks = checks;
                setMessageSetting(mChecks, null);
            }

            @Override
            public void onRepeteChange(boolean isRepete) {
                setMessageSetting(mChecks, isRepete);
            }
        });
        customMessageSettingDialog.show();
    }

    private void setMessageSetting(boolean[] checks, final Boolean repete) {
        Map map = new HashMap();
        if (repete != null) {
            map.put("repeat_bell", repete ? "1" : "0");
        } else {
            String keyset = "";
            if (checks[1]) {
                keyset = keyset + MessageSettingEnums.SCAN_ORDER.getKey() + ",";
            }
            if (checks[2]) {
                keyset = keyset + MessageSettingEnums.SERVICE_BELL.getKey() + ",";
            }
            if (checks[3]) {
                keyset = keyset + MessageSettingEnums.DELIVERY_ORDER.getKey();
            }
            if (keyset.endsWith(",")) {
                keyset = keyset.substring(0, keyset.lastIndexOf(","));
            }
            map.put("message_set", keyset);
        }
        String token = SPUtil.getToken();
        map.put("token", token);
        HttpUtil.sendRequest(map, "updateMsgSet", new BaseVpObserver<BaseObj<Object>>() {

            @Override
            public void onNextSuccess(BaseObj<Object> baseObj) {
                if (baseObj.getCode() > 0) {
                    if (repete != null) {
                        SPUtil.setIsRepeteNotify(mActivity, repete);
                        EventBus.getDefault().post(new BaseEventbusBean(10007, ""));
                    } else {
                        SPUtil.setCustomKey(MessageSettingEnums.SCAN_ORDER.getKey(), checks[1]);
                        SPUtil.setCustomKey(MessageSettingEnums.SERVICE_BELL.getKey(), checks[2]);
                        SPUtil.setCustomKey(MessageSettingEnums.DELIVERY_ORDER.getKey(), checks[3]);
                    }
                    if (mActivity != null) {
                        mActivity.getWaiterInfo();
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, baseObj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                onComplete();
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
