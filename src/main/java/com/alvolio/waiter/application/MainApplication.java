/*
 * Process-wide application object. It exposes itself as a static singleton and holds static screen
 * metrics, the queue number and the current order mode. onCreate runs the startup steps in order:
 * URLs, screen size, Places, the face SDK, device info, the printer service and the swipe-back
 * manager. clearData logs the user out: it wipes stored preferences and module caches, restores
 * the settings that must survive, then closes every activity and opens the login screen.
 */
package com.alvolio.waiter.application;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.facesdk.FaceTracker;
import com.facebook.stetho.common.LogUtil;
import com.google.android.libraries.places.api.Places;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.alvolio.waiter.R;
import com.alvolio.waiter.arouter.RouterCenter;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.face.Config;
import com.alvolio.waiter.interfaces.OrderMode;
import com.alvolio.waiter.net.response.LoginResponse;
import com.alvolio.waiter.print.utils.AidlUtil;
import com.alvolio.waiter.util.DeviceUtils;
import com.alvolio.waiter.util.L;
import com.alvolio.waiter.util.NativeCacheHelper;
import com.alvolio.waiter.util.SPUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainApplication extends BaseApplication {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MainApplication mainApplication;
    /**
     * Filled once by initScreenSize from the display metrics at startup; rotation or later
     * configuration changes do not update it.
     */
    public static float screenDensity;
    public static int screenWidth;
    public static int screenHeight;

    private String BUGLY_ID = "YOUR_BUGLY_APP_ID";
    private String APP_CHANNEL = "main";


    public boolean getReStart() {
        return isReStart;
    }

    public void setIsReStart(boolean restart) {
        this.isReStart = restart;
    }

    /**
     * Set to true by clearData before returning to login.
     */
    public boolean isReStart = false;

    public static String getQueue_num() {
        return queue_num;
    }

    public static void setQueue_num(String queue_num) {
        MainApplication.queue_num = queue_num;
    }

    protected String TAG = "MainApplication";

    public static String queue_num = "";

    /**
     * Starts in table mode and is changed only through setOrderMode.
     */
    public static int mOrderMode = OrderMode.ORDER_MODE_TABLE;

    public static int getOrderMode() {
        return mOrderMode;
    }

    public static void setOrderMode(int mOrderMode) {
        MainApplication.mOrderMode = mOrderMode;
    }

    public static MainApplication getInstance() {
        return mainApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mainApplication = this;
        initServerUrl();
        initScreenSize();
        initGooglePlace();
        initFace();
        initDeviceInfo();
        AidlUtil.getInstance().connectPrinterService(this);
        QMUISwipeBackActivityManager.init(this);
        LogUtil.d("===应用初始化进入===");
    }

    /**
     * Each stored URL is read and passed straight back to its setter, so the setters run at launch
     * with the current values.
     */
    private void initServerUrl() {
        SPUtil.setBaseUrl(SPUtil.getBaseUrl());
        SPUtil.setBaseH5Url(SPUtil.getBaseH5Url());
    }

    /**
     * Serialises brand, model and serial to JSON and logs the result. onCreate ignores the
     * returned string.
     */
    private String initDeviceInfo() {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("Brand", DeviceUtils.getDeviceBrand());
        deviceInfo.put("Model", DeviceUtils.getDeviceModel());
        deviceInfo.put("Serial", DeviceUtils.getDeviceSerial());
        String result = JSON.toJSONString(deviceInfo);
        L.e("deviceInfo==>" + result);
        return result;
    }

    private void initFace() {
        // 为了android和ios 区分授权，appId=appname_face_android ,其中appname为申请sdk时的应用名
        // 应用上下文
        // 申请License取得的APPID
        // assets目录下License文件名

        FaceSDKManager.getInstance().init(this, Config.licenseID, Config.licenseFileName);
        // setFaceConfig fetches the tracker from FaceSDKManager, so it has to run after init.
        setFaceConfig();
    }

    /**
     * Quality checking is on and liveness checking is off. Faces are cropped to 100 and the
     * minimum face size is also 100.
     */
    private void setFaceConfig() {
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(this);
        // 设置模糊度阈值
        tracker.set_blur_thr(0.5f);
        // 设置光照阈值（范围0-255）
        tracker.set_illum_thr(40.0f);
        // 裁剪人脸大小
        tracker.set_cropFaceSize(100);
        // 左右偏移角度阈值
        tracker.set_eulur_angle_thr(45, 45, 45);
        // 设置最小人脸
        tracker.set_min_face_size(100);
        // 判断人脸为非人脸的阈值
        tracker.set_notFace_thr(0.6f);
        // 设置人脸遮挡的阈值
        tracker.set_occlu_thr(0.5f);
        // 设置是否进行人脸采集的质量检测
        tracker.set_isCheckQuality(true);
        // 设置是否进行活体校验(构造函数中设置的值)
        tracker.set_isVerifyLive(false);
    }

    private void initGooglePlace() {
        String apiKey = getString(R.string.google_maps_key);
        // The isInitialized check stops a second initialise call if the Places client is already
        // set up.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
    }

    private void initScreenSize() {
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenDensity = dm.density;
    }

    /**
     * curentDepId is added only when a current department is stored. The other keys are always
     * present and hold whatever SPUtil returns.
     */
    private String getOtherInfo() {
        Map<String, String> extrasMap = new HashMap<>();

        LoginResponse.WaiterInfoBean.DeptList curentDept = SPUtil.getCurentDept();
        if (curentDept != null) {
            extrasMap.put("curentDepId", String.valueOf(curentDept.getDep_ID()));
        }
        extrasMap.put("pushToken", SPUtil.getPushToken());
        extrasMap.put("token", SPUtil.getToken());
        extrasMap.put("isRepeteNotify", "" + SPUtil.getIsRepeteNotify(BaseApplication.getAppContext().getBaseContext()));
        return JSON.toJSONString(extrasMap);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex in attachBaseContext makes classes from the secondary dex files
        // loadable before onCreate and the initialisers run.
        MultiDex.install(base);
    }

    private void initBugly() {
    }


    @TargetApi(9)
    protected void setStrictMode() {
        // Both policies detect every violation and only log it, so nothing crashes.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

    public void clearData() {
        // Everything kept is read from SPUtil before SPUtil.clear, because reading it afterwards
        // would return cleared values.
        getInstance().setIsReStart(true);
        List<String> accountList = SPUtil.getAccountList();
        Map<String, String> map = new HashMap();
        // For each account in the saved list, its stored password is captured so it can be written
        // back after the wipe.
        if (accountList.size() > 0) {
            for (String s : accountList) {
                //1、保存多个账号密码  Map<账号，密码>
                map.put(s, SPUtil.getSavePassValue(s));
            }
        }
        //是否保存账号密码
        boolean isSavePass = SPUtil.getSavePass();
        //语言
        String localeStr = SPUtil.getLocaleStr();
        //服务器正式测试地址
        String baseUrl1 = SPUtil.getBaseUrl();
        String baseH5Url = SPUtil.getBaseH5Url();
        boolean voiceBroadcast = SPUtil.getVoiceBroadcast();
        SPUtil.clear(BaseApplication.getAppContext());
        //清除模块数据
        NativeCacheHelper.get(BaseApplication.getAppContext()).clear();
        //保存账号列表
        SPUtil.setAccountList(BaseApplication.getAppContext(), accountList);
        SPUtil.setLocale(BaseApplication.getAppContext(), localeStr);
        //语音播报
        SPUtil.setVoiceBroadcast(voiceBroadcast);
        SPUtil.setSavePass(isSavePass);
        SPUtil.setBaseUrl(baseUrl1);
        SPUtil.setBaseH5Url(baseH5Url);
        SPUtil.setBaseH5Url(baseH5Url);

        if (!map.isEmpty()) {
            for (String mapKey : map.keySet()) {
                SPUtil.setSavePassValue(mapKey, map.get(mapKey));
            }
        }
        // All open activities are finished before routing to login, so the back stack holds only
        // the login screen.
        BaseApplication.getAppContext().getActivityControl().finishiAll();
        RouterCenter.toLoginActivity();
    }

}
