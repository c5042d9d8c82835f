package com.alvolio.waiter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvolio.waiter.R;
import com.alvolio.waiter.activity.login.LoginActivity;
import com.alvolio.waiter.activity.login.SplashActivity;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.arouter.IntentKV;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.arouter.RouterURLS;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.bean.BaseObj;
import com.alvolio.waiter.base.bean.Dict;
import com.alvolio.waiter.base.bean.DictBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.base.mvc.BaseVcActivity;
import com.alvolio.waiter.base.mvp.BaseVpObserver;
import com.alvolio.waiter.interfaces.OrderMode;
import com.alvolio.waiter.net.api.HttpUtil;
import com.alvolio.waiter.net.response.BussinessResponse;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.net.response.LoginResponse.WaiterInfoBean.DeptList;
import com.alvolio.waiter.net.response.ReceiveTipsSettingResponse;
import com.alvolio.waiter.net.response.WaiterInfoResponse;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.SPUtil;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.ToastUtils;
import com.alvolio.waiter.util.ViewShowUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面: the tab fragments that RouterCenter hands out, under a bottom tab bar whose buttons carry
 * the tab ids (R.id.tab_home ...). Which tabs show follows the order mode (home for table modes,
 * orders for calling mode) and whether the department takes delivery orders. It also keeps the
 * department's settings up to date for the fragments: permissions, business settings, the
 * waiter's info and the daily report print settings.
 */
@Route(path = RouterURLS.ACTIVITY_MAIN)
public class MainActivity extends BaseVcActivity {

    private RadioGroup rgTab;
    /**
     * Fragments already added, by tab id.
     */
    private Map<Integer, Fragment> mFragments = new HashMap<>();
    private int mCurentTabId = -1;
    /**
     * The department's logo for printed receipts; null until it has loaded.
     */
    private Bitmap mDeptLogo = null;
    private GetBitmapTask mGetBitmapTask = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        regEvent = true;
        // The Bluetooth cash box is connected from here (getBlueTooth).
        initBlooth = true;
        rgTab = findViewById(R.id.rg_tab);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });

        // The first department of the login is the current one until the waiter picks another.
        DeptList curentDept = SPUtil.getCurentDept();
        List<DeptList> depList = getDepList();
        if (curentDept == null && !depList.isEmpty()) {
            curentDept = depList.get(0);
            SPUtil.setCurentDept(curentDept);
        }
        // Stored business settings give the order mode until the department's are loaded again.
        applyBussinessInfo(SPUtil.getBussinessInfo());
        initTabs();
        if (!checkTab(getIntent().getIntExtra(IntentKV.K_TAB_CHECKED, getDefaultTabId()))) {
            checkTab(getDefaultTabId());
        }

        if (curentDept != null) {
            chooseDepAuth(false, curentDept.getDep_ID());
        }
        getWaiterInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(IntentKV.K_TAB_CHECKED)) {
            checkTab(intent.getIntExtra(IntentKV.K_TAB_CHECKED, getDefaultTabId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screens that led here close now that the main screen is up.
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, SplashActivity.class.getSimpleName()));
        EventBus.getDefault().post(new BaseEventbusBean<>(-10000, LoginActivity.class.getSimpleName()));
    }

    @Override
    protected void onEvent(BaseEventbusBean s) {
        super.onEvent(s);
        // 10001 first drops the current table once if it is flagged to be cleared, then switches
        // to the tab whose id it carries; any other value (-1) leaves the tab.
        if (10001 == s.getType() && "true".equals(SPUtil.getClearCurentTable())) {
            SPUtil.setClearCurentTable(mActivity, "false");
            SPUtil.setCurentTabble(mActivity, null);
        }
        if (10001 == s.getType() && s.getObj() instanceof Integer) {
            checkTab((Integer) s.getObj());
        }
    }

    /**
     * Results of screens that the fragments start through this activity (scan code 10000, scan
     * dish 10007, the picture picker) arrive here; each fragment gets them. A fragment's own
     * request (its index in the code's upper bits) already reached it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        for (Fragment fragment : mFragments.values()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mGetBitmapTask != null) {
            mGetBitmapTask.cancel(true);
        }
        super.onDestroy();
    }

    // ---- tabs ----

    private int getDefaultTabId() {
        return MainApplication.getOrderMode() == OrderMode.ORDER_MODE_CALLING ? R.id.tab_menu : R.id.tab_home;
    }

    /**
     * Home (tables) in the table modes, orders in calling mode, takeaway only with delivery. A
     * checked tab that goes away gives way to the default one.
     */
    private void initTabs() {
        boolean calling = MainApplication.getOrderMode() == OrderMode.ORDER_MODE_CALLING;
        findViewById(R.id.tab_home).setVisibility(calling ? View.GONE : View.VISIBLE);
        findViewById(R.id.tab_order).setVisibility(calling ? View.VISIBLE : View.GONE);
        findViewById(R.id.tab_takeaway).setVisibility(ViewShowUtils.showDelivery() ? View.VISIBLE : View.GONE);
        if (mCurentTabId != -1 && findViewById(mCurentTabId).getVisibility() != View.VISIBLE) {
            checkTab(getDefaultTabId());
        }
    }

    /**
     * Checks the tab with that id when it is one of the shown tabs (false otherwise); the bar's
     * listener then shows its fragment.
     */
    private boolean checkTab(int tabId) {
        View tab = rgTab.findViewById(tabId);
        if (tab == null || tab.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (rgTab.getCheckedRadioButtonId() == tabId) {
            showTab(tabId);
        } else {
            rgTab.check(tabId);
        }
        return true;
    }

    private void showTab(int tabId) {
        if (tabId == mCurentTabId || tabId == -1) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment curent = mFragments.get(mCurentTabId);
        if (curent != null) {
            transaction.hide(curent);
        }
        Fragment fragment = mFragments.get(tabId);
        if (fragment == null) {
            // One the system restored with the activity is reused.
            fragment = fragmentManager.findFragmentByTag("TAG_FRAGMENT_" + tabId);
        }
        if (fragment == null) {
            fragment = createTabFragment(tabId);
            if (fragment == null) {
                return;
            }
            transaction.add(R.id.fl_content, fragment, "TAG_FRAGMENT_" + tabId);
        } else {
            transaction.show(fragment);
            // A tab shown again refreshes as it does when the screen comes back.
            fragment.onResume();
        }
        mFragments.put(tabId, fragment);
        transaction.commitAllowingStateLoss();
        mCurentTabId = tabId;
    }

    private Fragment createTabFragment(int tabId) {
        if (tabId == R.id.tab_home) {
            return RouterCenter.getHomeFragment();
        } else if (tabId == R.id.tab_menu) {
            return RouterCenter.getMenuFragment();
        } else if (tabId == R.id.tab_order) {
            return RouterCenter.getOrderFragment();
        } else if (tabId == R.id.tab_takeaway) {
            return RouterCenter.getTakeawayFragment();
        } else if (tabId == R.id.tab_message) {
            return RouterCenter.getMessageFragment();
        } else if (tabId == R.id.tab_self) {
            return RouterCenter.getSelfFragment();
        }
        return null;
    }

    /**
     * Shows the tab bar plain or dimmed; the home tab dims it to match the dimmed layer of its
     * guide, which covers only the tab's own content.
     */
    public void setBottomNavigationView(boolean plain) {
        rgTab.setAlpha(plain ? 1f : 0.4f);
    }

    // ---- login data ----

    /**
     * The departments of the signed-in waiter; empty, never null, without login data.
     */
    public List<DeptList> getDepList() {
        LoginResponse loginInfo = SPUtil.getLoginInfo();
        if (loginInfo != null && loginInfo.getWaiter_info() != null
                && loginInfo.getWaiter_info().getDept_list() != null) {
            return loginInfo.getWaiter_info().getDept_list();
        }
        return new ArrayList<>();
    }

    public Bitmap getmDeptLogo() {
        return mDeptLogo;
    }

    /**
     * Connects the saved Bluetooth cash box, or opens the device list when none is saved or it is
     * already connected (to pick another).
     */
    public void getBlueTooth() {
        getBlueTooth(!ViewShowUtils.hasConnectBloothBox());
    }

    /**
     * Loads the waiter's permissions in department depId (event 10024 when stored), then its
     * business settings. isChange is true when the waiter switched to another department: the
     * table picked in the old one is dropped.
     */
    public void chooseDepAuth(final boolean isChange, final int depId) {
        if (isChange) {
            SPUtil.setClearCurentTable(mActivity, "true");
            SPUtil.setCurentTabble(mActivity, null);
        }
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", depId);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "chooseDepAuth", new BaseVpObserver<BaseObj<List<String>>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showHUD();
            }

            @Override
            public void onNextSuccess(BaseObj<List<String>> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1) {
                    SPUtil.setPermissions(obj.getData() != null ? obj.getData() : new ArrayList<String>());
                    //选择部门回调
                    EventBus.getDefault().post(new BaseEventbusBean<>(10024, ""));
                    getBussinessInfo(depId);
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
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
    }

    /**
     * The department's business settings: stored, the order mode taken from them, the tabs and
     * the logo updated, then event 10027.
     */
    private void getBussinessInfo(int depId) {
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", depId);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getBussinessInfo", new BaseVpObserver<BaseObj<BussinessResponse>>() {

            @Override
            public void onNextSuccess(BaseObj<BussinessResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1 && obj.getData() != null) {
                    SPUtil.setBussinessInfo(obj.getData());
                    getDicts(depId);
                    applyBussinessInfo(obj.getData());
                    initTabs();
                    //更新经营模式视图
                    EventBus.getDefault().post(new BaseEventbusBean<>(10027, ""));
                } else if (obj.getCode() != 1) {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }
        });
    }

    /**
     * The department's dictionaries, kept for the screens that offer their notes and reasons
     * (SPUtil.getDictBean, SPUtil.getDictByKey).
     */
    private void getDicts(int depId) {
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", depId);
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getDictBean", new BaseVpObserver<BaseObj<DictBean>>() {

            @Override
            public void onNextSuccess(BaseObj<DictBean> obj) {
                if (obj.getCode() == 1) {
                    SPUtil.setDictBean(obj.getData());
                }
            }
        });
        HttpUtil.sendRequest(request, "getDictLists", new BaseVpObserver<BaseObj<Map<String, List<Dict>>>>() {

            @Override
            public void onNextSuccess(BaseObj<Map<String, List<Dict>>> obj) {
                if (obj.getCode() == 1 && obj.getData() != null) {
                    for (Map.Entry<String, List<Dict>> entry : obj.getData().entrySet()) {
                        SPUtil.setDictByKey(entry.getKey(), entry.getValue());
                    }
                }
            }
        });
    }

    /**
     * business_model is the order mode (OrderMode); a missing or non-numeric one keeps the current
     * mode.
     */
    private void applyBussinessInfo(BussinessResponse bussiness) {
        if (bussiness == null) {
            return;
        }
        try {
            MainApplication.setOrderMode(Integer.parseInt(StringUtils.getStringText(bussiness.getBusiness_model())));
        } catch (NumberFormatException e) {
            L.e(TAG, e.toString());
        }
        if (StringUtils.isNotEmpty(bussiness.getDep_logo())) {
            if (mGetBitmapTask != null) {
                mGetBitmapTask.cancel(true);
            }
            mGetBitmapTask = new GetBitmapTask();
            mGetBitmapTask.execute(bussiness.getDep_logo());
        }
    }

    /**
     * Reloads the signed-in waiter's info (profile and print settings); event 10027 once stored.
     */
    public void getWaiterInfo() {
        Map<String, Object> request = new HashMap<>();
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getWaiterInfo", new BaseVpObserver<BaseObj<WaiterInfoResponse>>() {

            @Override
            public void onNextSuccess(BaseObj<WaiterInfoResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() == 1 && obj.getData() != null) {
                    SPUtil.setWaiterInfo(obj.getData());
                    EventBus.getDefault().post(new BaseEventbusBean<>(10027, ""));
                } else if (obj.getCode() != 1) {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
                ToastUtils.showTimeOut(mActivity);
            }
        });
    }

    /**
     * Reloads the current department's daily report print settings (顾客应答提醒) into SPUtil.
     */
    public void getReceiveTipsSetting() {
        DeptList curentDept = SPUtil.getCurentDept();
        if (curentDept == null) {
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("dep_id", curentDept.getDep_ID());
        request.put("token", SPUtil.getToken());
        HttpUtil.sendRequest(request, "getReceiveTipsSetting", new BaseVpObserver<BaseObj<ReceiveTipsSettingResponse>>() {

            @Override
            public void onNextSuccess(BaseObj<ReceiveTipsSettingResponse> obj) {
                L.d("成功返回数据" + obj.getData());
                if (obj.getCode() >= 1) {
                    SPUtil.setReceiveTips(mActivity, obj.getData());
                } else {
                    ToastUtils.showTipsFail(mActivity, obj.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                L.e(TAG, e.toString());
            }
        });
    }

    /**
     * Glide's get() blocks, so the logo loads off the main thread; a failure leaves it null.
     */
    private class GetBitmapTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap bitmap = null;
            try {
                RequestOptions mRequestOptions = new RequestOptions().centerCrop()
                        .override(200, 200).diskCacheStrategy(DiskCacheStrategy.ALL);
                bitmap = Glide.with(BaseApplication.getAppContext())
                        .asBitmap().load(strings[0]).apply(mRequestOptions)
                        .into(200, 200).get();
            } catch (Exception e) {
                L.e("==>" + e.toString());
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                mDeptLogo = bitmap;
            }
        }
    }
}
