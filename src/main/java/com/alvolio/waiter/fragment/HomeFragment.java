/*
 * Builds the waiter's home screen: a tab strip over a pager with one tab per dining area, each
 * page a TablesFragment given that area's id. Table data goes from the getTables call into
 * setTables, which splits it by area and status and saves the lists and a "DeptList" into the
 * activity's native cache. notifyTopTabs then rebuilds the pages from that cache and posts event
 * 10003. EventBus events 10002, 10017, 10024 and 10027 start reloads, the delayed newbie guide,
 * the store header and the unpaid-order badge. The isCreate flag suppresses the table request and
 * the refresh post during the first create-then-resume pass.
 */
package com.alvolio.waiter.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.MainActivity;
import com.alvolio.waiter.adapter.TableItemAdapter;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.mvp.BaseVpListFragment;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.base.staticBean.Dept;
import com.alvolio.waiter.base.staticBean.Tables;
import com.alvolio.waiter.interfaces.CustomAttentionTableListener;
import com.alvolio.waiter.mvp.contract.HomeContract;
import com.alvolio.waiter.mvp.presenter.HomePresenter;
import com.alvolio.waiter.net.api.ApiService;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.request.AttentionTableRequest;
import com.alvolio.waiter.net.request.BaseRequest;
import com.alvolio.waiter.net.response.AttentionTableListResponse;
import com.alvolio.waiter.net.response.CompleteOrderResponse;
import com.alvolio.waiter.net.response.HomeTableResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.util.ImageLoaderHelper;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.LanguageUtils;
import com.alvolio.waiter.util.ListUtil;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.alvolio.waiter.util.ViewUtils;
import com.alvolio.waiter.widget.CircularImageView;
import com.alvolio.waiter.widget.CustomAttentionTableDialog;
import com.alvolio.waiter.widget.CustomViewPager;

import dev.utils.app.ClickUtils;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首页：
 * TabLayout+ViewPager 列出来所有的区域
 * 显示区域对应的tables列表
 */
@Route(path = "/home/fragment")
public class HomeFragment extends BaseVpListFragment<HomeContract.View, HomeContract.Presenter> implements HomeContract.View
        , EasyPermissions.PermissionCallbacks {
    /**
     * ButterKnife binding handle created in onCreateView and released in onDestroyView; the bound
     * view fields below are only valid between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.dep_logo)
    CircularImageView depLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_dep_list)
    LinearLayout llDepList;
    @BindView(R.id.iv_qrcode)
    FrameLayout ivQrcode;
    @BindView(R.id.iv_more)
    FrameLayout ivMore;
    @BindView(R.id.top_tab)
    SmartTabLayout topTab;
    @BindView(R.id.top_viewpager)
    ViewPager topViewpager;
    @BindView(R.id.layout_home)
    RelativeLayout layoutHome;
    @BindView(R.id.item_unpay_order)
    RelativeLayout itemUnpayOrder;
    @BindView(R.id.item_unpay_order_num)
    TextView itemUnpayOrderNum;
    @BindView(R.id.fl_top_indicator)
    FrameLayout flTopIndicator;


    /**
     * Current store read from SPUtil in initAuthPage; getAttentionTableList reads its id, and it
     * is only reached after initAuthPage has found it non-null.
     */
    private LoginResponse.WaiterInfoBean.DeptList mCurentDep;
    /**
     * Page descriptors shared between initTopTabs and notifyTopTabs; notifyTopTabs clears and
     * refills this same instance, so initTopTabs must have created it first.
     */
    private FragmentPagerItems mFragmentPagerItems = null;
    private FragmentStatePagerItemAdapter mFragmentStatePagerItemAdapter = null;
    private MainActivity mActivity = null;
    /**
     * Replaced wholesale by each successful getTables response, so it may become null; setTables
     * checks for null and empty before iterating.
     */
    private List<HomeTableResponse> mHomeTablesResponseList = new ArrayList<>();
    /**
     * Guide target views found while walking the pager's children; they are only reassigned when
     * found, so a view found in an earlier call stays in use otherwise.
     */
    private FrameLayout cenIndictor = null;
    private View firstChildView = null;
    /**
     * Created at most once per fragment instance; once set, showCustomAttentionTableDialog does
     * nothing on later calls.
     */
    private CustomAttentionTableDialog mCustomAttentionTableDialog = null;
    /**
     * Filled asynchronously by getAttentionTableList and read by attentionAll when the user taps
     * the dialog's all-tables button.
     */
    private List<AttentionTableListResponse> mAttentionTableList = new ArrayList<>();
    /**
     * True only when the waiter's main_receipt field equals "1"; it hides the follow-table popup
     * item and skips the attention dialog.
     */
    private boolean isMainReceipt = false;
    /**
     * Set at the end of notifyTopTabs; initFirstIn2 needs it true, so the guide waits until tabs
     * have been built from network data rather than from the startup cache.
     */
    private boolean hasNetData = false;
    /**
     * True from initView until the first onResume; while true, initTables returns without
     * requesting.
     */
    private boolean isCreate = false;

    /**
     * Reset to -1 and then filled from the login info in initWaiterInfo on every setTables pass.
     */
    private int waiterInfoId = -1;
    /**
     * Read on each setTables pass and passed to ListUtil.reSortTableList to choose the ordering of
     * the combined all-area lists.
     */
    private boolean isOrderSynergy = false;
    /**
     * Built lazily on first use; its item list is fixed at that moment from isMainReceipt.
     */
    private QMUIListPopup mListPopup;


    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initTitle() {
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView() {
        // Sets regEvent on the base fragment before any other setup.
        regEvent = true;
        L.d(TAG, "initView=====》");
        // Order matters here: isCreate is raised before initLogin, so the initTables call inside
        // initAuthPage returns early in this pass. initTopTabs must run before notifyTopTabs,
        // because notifyTopTabs clears mFragmentPagerItems.
        isCreate = true;
        initTopTabs();
        // Builds tabs from any DeptList already held in the activity cache; false keeps the guide
        // from starting on this cached data.
        notifyTopTabs(false);
        initLogin();
    }

    /**
     * Lets other code tell whether the first resume after view creation has happened yet.
     */
    public boolean isCreated() {
        return isCreate;
    }

    /**
     * 首次进来，延迟显示新手引导
     */
    private void initFirstIn2() {
        // Removing before re-sending makes repeated 10017 events collapse: two events 300 ms apart
        // leave a single message, which fires 800 ms after the second event.
        if (hasNetData && mActivity != null && layoutHome != null) {
            L.d(TAG, "[测试引导]开始加载initFirstIn2");
            mHandler.removeMessages(1212);
            mHandler.sendEmptyMessageDelayed(1212, 800);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        L.d(TAG, "onResume=====》");
        // The first resume after initView only clears the flag. Later resumes post 10002, which
        // this fragment's onEvent turns into a table reload and an unpaid count in order mode 2.
        if (isCreate) {
            isCreate = false;
            return;
        }
        EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
    }

    @Override
    public void onPause() {
        super.onPause();
        L.d(TAG, "onPause=====》");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Cancels a pending guide message when the fragment is hidden; showFirstInView2 also
        // re-checks isHidden.
        if (hidden) {
            mHandler.removeMessages(1212);
        }
    }

    /**
     * Collects up to four guide pages: area tabs, the status indicator, the first table cell and
     * the scan button. Each page is added only if its view exists and is visible, and any
     * exception ends the attempt silently.
     */
    private void showFirstInView2() {
        L.d(TAG, "[测试引导]调用showFirstInView2");
        try {
            if (isHidden()) {
                return;
            }
            L.d(TAG, "[测试引导]调用====>2");
            SharedPreferences shares = mActivity.getSharedPreferences("NewbieGuide", 0);
            // Reads the same preferences file and label key that the builder is given below; a
            // positive count means this guide is skipped.
            if (shares.getInt(TAG + "guide2", 0) > 0) {
                return;
            }
            if (mActivity != null) {
                mActivity.setBottomNavigationView(false);
            }
            Builder mBuilder;
            //引导页1：点击区域
            mBuilder = NewbieGuide.with(mActivity)
                    .anchor(layoutHome)//默认是Decro,也就是底层View
                    .setLabel(TAG + "guide2")//避免重复引导
                    .alwaysShow(false)
            ;

            // The tab and table steps are only attempted when the pager has pages.
            if (mFragmentPagerItems != null && mFragmentPagerItems.size() > 0) {
                if (flTopIndicator != null && flTopIndicator.getVisibility() == View.VISIBLE) {
                    // Pixel padding added around the oval highlight of the tab indicator.
                    int padding = 30;
                    mBuilder.addGuidePage(GuidePage.newInstance()
                            //高亮参数对象
                            .addHighLight(flTopIndicator, HighLight.Shape.OVAL, padding)
                            .setLayoutRes(R.layout.layout_view_firstin_tips_select_position)
                    );
                }
                if (topViewpager != null && topViewpager.getChildCount() > 0) {
                    // Looks inside the pager's first attached child, the view of a TablesFragment
                    // page, for its status indicator and inner pager. getChildAt(0) is the first
                    // attached child, which is not necessarily the selected page.
                    cenIndictor = topViewpager.getChildAt(0).findViewById(R.id.fl_center_indicator);
                    CustomViewPager customViewPager = topViewpager.getChildAt(0).findViewById(R.id.middle_viewpager);
                    if (customViewPager != null && customViewPager.getChildCount() > 0) {
                        RecyclerView recyclerView = (RecyclerView) customViewPager.getChildAt(0).findViewById(com.luck.picture.lib.R.id.recyclerView);
                        TableItemAdapter tableItemAdapter = recyclerView != null ? (TableItemAdapter) recyclerView.getAdapter() : null;
                        // A first table cell is taken only when the adapter shows no empty view,
                        // so the guide never points at an empty placeholder.
                        if (recyclerView != null && tableItemAdapter != null && tableItemAdapter.getEmptyViewCount() == 0) {
                            if (recyclerView.getChildCount() > 0) {
                                firstChildView = recyclerView.getChildAt(0);
                            }
                        }
                    }
                }
            }
            //引导页2：点击状态
            if (cenIndictor != null && cenIndictor.getVisibility() == View.VISIBLE) {
                //设置偏移量
                RectF rectF = ViewUtils.fetchLocation(layoutHome, cenIndictor, 30);
                if (rectF != null) {
                    mBuilder.addGuidePage(GuidePage.newInstance()
                            //高亮参数对象
                            .addHighLight(rectF, HighLight.Shape.OVAL, 30)
                            .setLayoutRes(R.layout.layout_view_firstin_tips_select_status)
                    );
                }
            }
            //引导页3：点击桌位
            if (firstChildView != null && firstChildView.getVisibility() == View.VISIBLE) {
                //设置偏移量
                RectF rectF = ViewUtils.fetchLocation(layoutHome, firstChildView, 20);
                L.d(TAG, "rectF===》" + JSON.toJSONString(rectF));
                if (rectF != null) {
                    mBuilder.addGuidePage(GuidePage.newInstance()
                            //高亮参数对象
                            .addHighLight(rectF, HighLight.Shape.OVAL, 20)
                            .setLayoutRes(R.layout.layout_view_firstin_tips_click_table)
                    );
                }
            }
            //引导页4：扫码
            if (ivQrcode != null && ivQrcode.getVisibility() == View.VISIBLE) {
                mBuilder.addGuidePage(GuidePage.newInstance()
                        //高亮参数对象
                        .addHighLight(ivQrcode, HighLight.Shape.OVAL, 10)
                        .setLayoutRes(R.layout.layout_view_firstin_tips_scan_code)
                );
            }
            // Shows the guide only if the fragment is still visible after the pages are collected.
            if (mActivity != null && !isHidden()) {
                mBuilder.show();
                L.d(TAG, "[测试引导]调用====>show");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Event types handled here: 10002 reloads tables and, in order mode 2, the unpaid count; 10017
     * schedules the guide; 10024 refreshes the store header; 10027 updates the order-mode view.
     * Other types only reach the superclass.
     */
    @Override
    protected void onEvent(BaseEventbusBean baseEventbusBean) {
        super.onEvent(baseEventbusBean);
        int type = baseEventbusBean.getType();
        if (10002 == type) {
            // Returns without a request while isCreate is still true.
            initTables();
            if (MainApplication.getOrderMode() == 2) {
                //获取未支付订单数量
                getUnPayOrderCount();
            }
        } else if (10017 == type) {
            //执行第二次引导
            initFirstIn2();
        } else if (10024 == type) {
            //初始化权限进来的页面
            initAuthPage();
        } else if (10027 == type) {
            //更新经营模式视图
            initOpenOrderView();
        }
    }

    /**
     * Asks for order page 0 with size 1 and order_status "0". The badge uses the response's count
     * field rather than the list length, so one item per page is enough.
     */
    private void getUnPayOrderCount() {
        LoginResponse loginIfno = SPUtil.getLoginInfo();
        // With no stored login there is nothing to query; doFinal still runs so the base class
        // finishes its loading state.
        if (loginIfno == null) {
            doFinal();
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("dept_id", SPUtil.getCurentDept().getDep_ID());
        request.put("page", 0);
        request.put("size", 1);
        request.put("waiter_id", loginIfno.getWaiter_info().getId());
        request.put("token", SPUtil.getToken());
        if (SPUtil.getBussinessInfo() != null) {
            request.put("business_model", SPUtil.getBussinessInfo().getBusiness_model());
        }
        request.put("order_status", "0");
        HttpUtil.sendRequest(request, "getOrderList", new BaseVpObserver<BaseObj<List<CompleteOrderResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<List<CompleteOrderResponse>> response) {
                L.d("成功返回数据" + String.valueOf(response.getData()));
                // A code of 1 means success; anything else shows the server message and leaves the
                // badge unchanged.
                if (response.getCode() == 1) {
                    int unPayCount = response.getCount();
                    setUnPayOrderCount(unPayCount);
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
                // RxJava never calls onComplete after onError, so it is called by hand to make
                // doFinal run on failure too.
                onComplete();
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });

    }

    private void setUnPayOrderCount(int unPayCount) {
        // Null after ButterKnife unbinds, for example when the response arrives after
        // onDestroyView.
        if (itemUnpayOrderNum != null) {
            itemUnpayOrderNum.setText(String.valueOf(unPayCount));
        }
    }

    /**
     * 初始化经营项目视图
     */
    private void initOpenOrderView() {
        // The unpaid-order row is shown only in order mode 2, and in that mode the count is
        // fetched right away.
        if (itemUnpayOrder != null) {
            itemUnpayOrder.setVisibility(MainApplication.getOrderMode() == 2 ? View.VISIBLE : View.GONE);
        }
        if (MainApplication.getOrderMode() == 2) {
            //获取未支付订单数量
            getUnPayOrderCount();
        }
    }

    /**
     * Loads the stored store and login info into the header and checks whether this is the
     * waiter's first login, then requests tables. It returns early when the activity or store is
     * missing, and the visibility of the unpaid row is set again afterwards.
     */
    private void initAuthPage() {
        mCurentDep = SPUtil.getCurentDept();
        if (mActivity == null || mCurentDep == null) {
            return;
        }
        if (StringUtils.isNotEmpty(mCurentDep.getDep_logo())) {
            ImageLoaderHelper.getInstance().load(getActivity(), mCurentDep.getDep_logo(), depLogo);
        }
        if (StringUtils.isNotEmpty(mCurentDep.getDep_comp_name())) {
            tvTitle.setText(mCurentDep.getDep_comp_name());
        }
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null) {
            LoginResponse.WaiterInfoBean waiterInfobean = loginInfo.getWaiter_info();
            // A null or empty main_receipt gives false; only the exact string "1" gives true.
            isMainReceipt = StringUtils.isNotEmpty(waiterInfobean.getMain_receipt()) && waiterInfobean.getMain_receipt().equals("1") ? true : false;
            if (!isMainReceipt) {
                // An empty last_login_time is treated as first login. The time is stamped in
                // memory and persisted inside showCustomAttentionTableDialog, so a later check
                // finds it set and no second dialog appears.
                if (StringUtils.isEmpty(waiterInfobean.getLast_login_time())) {
                    waiterInfobean.setLast_login_time(TimeUtils.getTimeNowZh());
                    //拉取关注桌位列表
                    showCustomAttentionTableDialog(loginInfo);
                }
            }
        }
        //刷新桌位
        initTables();
        if (itemUnpayOrder != null) {
            itemUnpayOrder.setVisibility(MainApplication.getOrderMode() == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts the attention-list request before showing the dialog. The list arrives
     * asynchronously, and attentionAll checks whether it is empty at the moment of the tap.
     */
    private void showCustomAttentionTableDialog(LoginResponse loginInfo) {
        if (mCustomAttentionTableDialog == null) {
            getAttentionTableList();
            mCustomAttentionTableDialog = new CustomAttentionTableDialog(getActivity());
            mCustomAttentionTableDialog.setCanceledOnTouchOutside(false);
            mCustomAttentionTableDialog.setCustomAttentionTableListener(new CustomAttentionTableListener() {
                @Override
                public void onClickAll() {
                    attentionAll();
                }

                @Override
                public void onClickPart() {
                    toAttentionTableActivity();
                }
            });
            mCustomAttentionTableDialog.show();
            // Saves the login info carrying the new last_login_time.
            SPUtil.setLoginInfo(mActivity, loginInfo);
        }
    }

    /**
     * 关注所有的桌位
     */
    private void attentionAll() {
        // Flattens every area's list into one request of TableBean(1, table_id) entries: two areas
        // with 3 and 2 tables give 5 entries. On success it posts 10002 so the table lists reload.
        if (mAttentionTableList != null && mAttentionTableList.size() != 0) {
            AttentionTableRequest request = new AttentionTableRequest();
            List<AttentionTableRequest.TableBean> atList = new ArrayList<>();
            for (AttentionTableListResponse attentionTableListResponse : mAttentionTableList) {
                for (AttentionTableListResponse.ListBean listBean : attentionTableListResponse.getList()) {
                    AttentionTableRequest.TableBean tableBean = new AttentionTableRequest.TableBean(1, listBean.getTable_id());
                    atList.add(tableBean);
                }
            }
            request.setDep_id(SPUtil.getCurentDept().getDep_ID());
            request.setList(atList);
            HttpUtil.sendRequest(new HttpUtil.MethodSelect<Object>() {
                @Override
                public Observable<BaseObj<Object>> selectM(ApiService service) {
                    return service.attentionTable(request);
                }
            }).subscribeWith(new BaseVpObserver<BaseObj<Object>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    showHUD();
                }

                @Override
                public void onNextSuccess(BaseObj<Object> response) {
                    L.d("成功返回数据" + String.valueOf(response.getData()));
                    if (response.getCode() == 1) {
                        //刷新桌位数据
                        EventBus.getDefault().post(new BaseEventbusBean(10002, ""));
                    } else {
                        ToastUtils.showTipsFail(mActivity, response.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    L.e(TAG, e.toString());
                    ToastUtils.showTimeOut(mActivity);
                    onComplete();
                }

                @Override
                public void onComplete() {
                    hideHUD();
                }
            });
        } else {
            // With no attention list loaded, or an empty one, only a tip dialog is shown.
            mActivity.showTipsDialog(getString(R.string.no_avaliable_attention_table));
        }

    }

    private void toAttentionTableActivity() {
        ARouter.getInstance()
                .build("/attention_table/activity").navigation();
    }

    /**
     * 查询可关注的桌位列表
     */
    private void getAttentionTableList() {
        // Fetches the areas and tables that can be followed for the current store. A null data
        // field keeps the previous list. doFinal runs only on normal completion, because onError
        // here does not call onComplete.
        Map<String, Object> request = new HashMap<>();
        request.put("dept_id", mCurentDep.getDep_ID());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<AttentionTableListResponse>>() {
            @Override
            public Observable<BaseObj<List<AttentionTableListResponse>>> selectM(ApiService service) {
                return service.getAttentionTableList(request);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<AttentionTableListResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onNextSuccess(BaseObj<List<AttentionTableListResponse>> response) {
                L.d("成功返回数据" + String.valueOf(response.getData()));
                if (response.getCode() == 1) {
                    List<AttentionTableListResponse> data = response.getData();
                    if (data != null) {
                        mAttentionTableList.clear();
                        mAttentionTableList.addAll(data);
                    }
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }

            @Override
            public void onComplete() {
                doFinal();
            }
        });
    }

    /**
     * Requests every area's tables. On code 1 it hands them to setTables. On a failure code or
     * error it posts 10004 in place of the tab rebuild.
     */
    private void initTables() {
        if (isCreate) {
            return;
        }
        BaseRequest tablesRequest = new BaseRequest();
        HttpUtil.sendRequest(new HttpUtil.MethodSelect<List<HomeTableResponse>>() {
            @Override
            public Observable<BaseObj<List<HomeTableResponse>>> selectM(ApiService service) {
                return service.getTables(tablesRequest);
            }
        }).subscribeWith(new BaseVpObserver<BaseObj<List<HomeTableResponse>>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<HomeTableResponse>> response) {
                L.d("成功返回数据" + String.valueOf(response.getData()));
                if (response.getCode() == 1) {
                    // Replaces the field with the server list, which may be null.
                    mHomeTablesResponseList = response.getData();
                    setTables();
                } else {
                    ToastUtils.showTipsFail(mActivity, response.getMsg());
                    EventBus.getDefault().post(new BaseEventbusBean(10004, ""));
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                // Hides the HUD, since the observer gets no onComplete after onError.
                onComplete();
                ToastUtils.showTimeOut(mActivity);
                EventBus.getDefault().post(new BaseEventbusBean(10004, ""));
            }

            @Override
            public void onComplete() {
                hideHUD();
            }
        });
    }

    private void initWaiterInfo() {
        // Defaults are reset first so a missing login or waiter leaves -1 and false rather than
        // the previous waiter's values; isOrderSynergy is refreshed either way.
        waiterInfoId = -1;
        isMainReceipt = false;
        isOrderSynergy = ViewShowUtils.isOrderSynergy();

        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo == null) {
            return;
        }
        LoginResponse.WaiterInfoBean waiterInfobean = loginInfo.getWaiter_info();
        if (waiterInfobean == null) {
            return;
        }
        waiterInfoId = waiterInfobean.getId();
        isMainReceipt = StringUtils.isNotEmpty(waiterInfobean.getMain_receipt()) && StringUtils.getStringText(waiterInfobean.getMain_receipt()).equals("1") ? true : false;
    }

    /**
     * Writes cache keys "TablesList_<k>_<positionId>", where k 0 holds all tables and k 1 to 4
     * hold statuses 0 to 3; positionId 0 is the made-up all-areas tab. Example: area 5 with
     * statuses [0,2,2] stores 3 tables under _0_5, 1 under _1_5, 2 under _3_5 and empty lists
     * under _2_5 and _4_5. Statuses outside 0–3 appear only in k 0.
     */
    private void setTables() {
        // The response can arrive after the activity starts finishing; then nothing is cached or
        // rebuilt.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        initWaiterInfo();
        List<Dept> deps = new ArrayList<>();
        List<Tables> allTables = new ArrayList<>();//所有桌位
        List<Tables> oneTables = new ArrayList<>();//状态0
        List<Tables> twoTables = new ArrayList<>();//状态1
        List<Tables> threeTables = new ArrayList<>();//状态2
        List<Tables> fourTables = new ArrayList<>();//状态3

        // Sums the server's tables_num for each area rather than counting list entries, and that
        // total decides whether the combined lists are saved or cleared.
        int allPositionNum = 0;
        if (mHomeTablesResponseList != null && mHomeTablesResponseList.size() > 0) {
            for (HomeTableResponse positionTable : mHomeTablesResponseList) {
                int positionId = positionTable.getPosition_id();
                Dept de = new Dept(positionTable.getPosition_name(), positionId, positionTable.getTables_num());
                deps.add(de);
                allPositionNum += positionTable.getTables_num();

                List<Tables> positionTables = positionTable.getTables();
                if (positionTables != null && positionTables.size() > 0) {
                    //按状态分别缓存该区域的桌位
                    List<Tables> positionAll = new ArrayList<>();
                    List<Tables> positionS0 = new ArrayList<>();
                    List<Tables> positionS1 = new ArrayList<>();
                    List<Tables> positionS2 = new ArrayList<>();
                    List<Tables> positionS3 = new ArrayList<>();

                    for (Tables table : positionTables) {
                        int tablesStatus = table.getTable_status();
                        positionAll.add(table);

                        allTables.add(table);
                        switch (tablesStatus) {
                            case 0:
                                positionS0.add(table);
                                oneTables.add(table);
                                break;
                            case 1:
                                positionS1.add(table);
                                twoTables.add(table);
                                break;
                            case 2:
                                positionS2.add(table);
                                threeTables.add(table);
                                break;
                            case 3:
                                positionS3.add(table);
                                fourTables.add(table);
                                break;
                            default:
                                break;
                        }
                    }
                    // Per-area lists keep server order; only the combined lists below are
                    // re-sorted.
                    mActivity.saveNativeCache("TablesList_0_" + positionId, (Serializable) positionAll);
                    mActivity.saveNativeCache("TablesList_1_" + positionId, (Serializable) positionS0);
                    mActivity.saveNativeCache("TablesList_2_" + positionId, (Serializable) positionS1);
                    mActivity.saveNativeCache("TablesList_3_" + positionId, (Serializable) positionS2);
                    mActivity.saveNativeCache("TablesList_4_" + positionId, (Serializable) positionS3);
                } else {
                    // An area without tables gets null entries, so lists from an earlier load do
                    // not remain under its keys.
                    mActivity.saveNativeCache("TablesList_0_" + positionId, null);
                    mActivity.saveNativeCache("TablesList_1_" + positionId, null);
                    mActivity.saveNativeCache("TablesList_2_" + positionId, null);
                    mActivity.saveNativeCache("TablesList_3_" + positionId, null);
                    mActivity.saveNativeCache("TablesList_4_" + positionId, null);
                }

            }
        }
        //重新排序
        if (allPositionNum > 0) {
            // Combined lists across areas, re-sorted by ListUtil.reSortTableList according to
            // isOrderSynergy.
            mActivity.saveNativeCache("TablesList_0_" + 0, (Serializable) ListUtil.reSortTableList(allTables, isOrderSynergy));
            mActivity.saveNativeCache("TablesList_1_" + 0, (Serializable) ListUtil.reSortTableList(oneTables, isOrderSynergy));
            mActivity.saveNativeCache("TablesList_2_" + 0, (Serializable) ListUtil.reSortTableList(twoTables, isOrderSynergy));
            mActivity.saveNativeCache("TablesList_3_" + 0, (Serializable) ListUtil.reSortTableList(threeTables, isOrderSynergy));
            mActivity.saveNativeCache("TablesList_4_" + 0, (Serializable) ListUtil.reSortTableList(fourTables, isOrderSynergy));
        }
        //手动创建的第一个
        Dept dep_all = new Dept(getString(R.string.all_position), 0, allPositionNum);

        if (allPositionNum > 0) {
            deps.add(0, dep_all);
        } else {
            deps.add(0, dep_all);

            // With a total of zero, the combined keys are cleared so pages for id 0 find no old
            // tables.
            mActivity.saveNativeCache("TablesList_0_" + 0, null);
            mActivity.saveNativeCache("TablesList_1_" + 0, null);
            mActivity.saveNativeCache("TablesList_2_" + 0, null);
            mActivity.saveNativeCache("TablesList_3_" + 0, null);
            mActivity.saveNativeCache("TablesList_4_" + 0, null);
        }
        // DeptList is the list that notifyTopTabs reads back to build one tab per entry.
        mActivity.saveNativeCache("DeptList", (Serializable) deps);
        notifyTopTabs(true);
    }

    private void initLogin() {
        //拉取关注桌位列表
        initAuthPage();
    }

    /**
     * Creates an empty page list and adapter and attaches the pager to the tab strip;
     * notifyTopTabs later replaces the adapter.
     */
    private void initTopTabs() {
        mFragmentPagerItems = new FragmentPagerItems(getActivity());
        mFragmentStatePagerItemAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
        topViewpager.setAdapter(mFragmentStatePagerItemAdapter);
        topTab.setViewPager(topViewpager);
    }

    /**
     * Clears the pages first. If no DeptList is cached, it returns with the list emptied, the
     * adapter not replaced, hasNetData unchanged and no 10003 event.
     */
    private void notifyTopTabs(boolean hasNetData) {
        mFragmentPagerItems.clear();
        Object obListDep = mActivity.lodeNativeCache("DeptList");
        if (obListDep == null) {
            return;
        }
        // Unchecked cast; the cache entry is written only by setTables as a List of Dept.
        List<Dept> deps = (List<Dept>) obListDep;
        for (int i = 0; i < deps.size(); i++) {
            // The tab title is the area name followed by its table count, for example an area of
            // 12 tables gives "name(12)". Each page gets that area's id as curentPositionId, with
            // 0 for the all-areas tab.
            String title = String.format("%s(%d)", deps.get(i).getPosition_name(), deps.get(i).getTables_num());
            //构造Bundler，设置页面数据,注意使用的是Fragment包下的。
            Bundler b = new Bundler();
            b.putInt("curentPositionId", deps.get(i).getPosition_id());
            FragmentPagerItem f = FragmentPagerItem.of(title, TablesFragment.class, b.get());
            mFragmentPagerItems.add(f);
        }
        if (topTab != null && topViewpager != null) {
            // A new adapter is built on each rebuild, rather than notifying the old one, so the
            // pager recreates its pages from the new items.
            mFragmentStatePagerItemAdapter = new FragmentStatePagerItemAdapter(getChildFragmentManager(), mFragmentPagerItems);
            topViewpager.setAdapter(mFragmentStatePagerItemAdapter);
            topTab.setViewPager(topViewpager);
        }
        // Posted only after the pages are rebuilt; hasNetData is stored last, so a guide requested
        // through 10017 sees the tabs already in place.
        EventBus.getDefault().post(new BaseEventbusBean(10003, ""));
        this.hasNetData = hasNetData;
    }

    @Override
    protected String getCurentPageName() {
        return LanguageUtils.getResStr(R.string.tab_home);
    }

    @Override
    public HomeContract.View createView() {
        return this;
    }

    @Override
    public HomeContract.Presenter createPresenter() {
        // The presenter is created with this fragment as its view.
        return new HomePresenter(this, null);
    }

    /**
     * Only logs the page values; this fragment loads no paged list itself.
     */
    @Override
    public void loadListData(boolean isRefresh, SmartRefreshLayout refresh, int next, int pagesize) {
        L.d("数据page:" + next + "," + isRefresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound after the superclass inflates the layout, so every @BindView field refers to this
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every handler message keeps a pending 1212 from running the guide against a
        // destroyed view.
        unbinder.unbind();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * EasyPermissions calls this method again once all permissions for request code 1 are granted,
     * so the scanner opens without code in onPermissionsGranted.
     */
    @AfterPermissionGranted(1)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Have permission, do the thing!
            goToScanActivity();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "扫描二维码需要打开相机和闪光灯的权限",
                    1, perms);
        }
    }

    /**
     * Created without a Looper argument, so it uses the Looper of the thread that constructs the
     * fragment. It only reacts to message 1212, which opens the guide.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1212) {
                showFirstInView2();
            }
        }
    };

    /**
     * Same pattern as the scan request, with request code 2 leading to gallery selection.
     */
    @AfterPermissionGranted(2)
    private void requestCodePhotoLibraryPermissions() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Have permission, do the thing!
            goSelectLibrary();

        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "拍照录菜需要打开相机权限",
                    2, perms);
        }
    }

    private void goToScanActivity() {
        RouterCenter.toScanCodeActivity(getActivity());
    }

    private void goSelectLibrary() {
        mActivity.selectGalary(1, true, true, true
                , true, false, true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @OnClick({R.id.item_unpay_order, R.id.iv_qrcode, R.id.iv_more})
    public void onViewClicked(View view) {
        // Ignores a second tap on the same view id within 800 ms.
        if (ClickUtils.get(this).isFastDoubleClick(view.getId(), 800)) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_unpay_order:
                ARouter.getInstance()
                        .build("/order/list/activity").navigation();
                break;
            case R.id.iv_qrcode:
                requestCodeQRCodePermissions();
                break;
            case R.id.iv_more:
                showMore(view);
                break;
        }
    }

    /**
     * Builds the popup on first use, then shows it below the tapped view with animation style 2
     * and a side margin of -10.
     */
    private void showMore(View view) {
        initListPopupIfNeed();
        mListPopup.setPopupLeftRightMinMargin(-10);
        mListPopup.setAnimStyle(2);
        mListPopup.setPreferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        mListPopup.show(view);
    }

    private void initListPopupIfNeed() {
        // The items are fixed at first build: without main receipt rights the list is follow-table
        // and Bluetooth check, otherwise only Bluetooth check. A later change of isMainReceipt is
        // not reflected.
        if (mListPopup == null) {
            final List<String> data = new ArrayList<>();
            if (!isMainReceipt) {
                data.add(mActivity.getString(R.string.fllow_table));
            }
            data.add(mActivity.getString(R.string.check_blutooth_box));

            ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, data);
            // The popup is 120 dp wide and 150 dp high; a tap passes the item label to
            // clickPopupItem and then closes the popup.
            mListPopup = new QMUIListPopup(getContext(), 1, adapter);
            mListPopup.create(QMUIDisplayHelper.dp2px(getContext(), 120), QMUIDisplayHelper.dp2px(getContext(), 150), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    clickPopupItem(data.get(i));
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
        }
    }

    private void clickPopupItem(String title) {
        // Actions are chosen by comparing the tapped label with the same string resources used to
        // build the list.
        if (title.equals(mActivity.getString(R.string.fllow_table))) {
            toAttentionTableActivity();
        } else if (title.equals(mActivity.getString(R.string.check_blutooth_box))) {
            if (mActivity != null) {
                mActivity.getBlueTooth();
            }
        }
    }

    /**
     * 对没有权限的回调提示
     */
    @Override
    public void onPermissionsDenied(final int requestCode, List<String> perms) {
        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only when a permission is permanently denied does this open the dialog that leads to
            // app settings; an ordinary denial does nothing.
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
