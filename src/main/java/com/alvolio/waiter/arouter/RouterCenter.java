/*
 * Static entry points that build ARouter routes from RouterURLS paths and add extras where needed.
 * Each one either starts an activity or returns the routed fragment instance. Screens that must
 * return a result are launched from a caller Activity with a fixed request code.
 * finishiAllToMainActivity resets state for the current order mode, through EventBus posts or
 * SPUtil, and then calls the activity control's method of the same name.
 */
package com.alvolio.waiter.arouter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvolio.waiter.R;
import com.alvolio.waiter.application.MainApplication;
import com.alvolio.waiter.base.bean.BaseEventbusBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.interfaces.OrderMode;
import com.alvolio.waiter.util.SPUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class RouterCenter implements Serializable {


    //***通用路由跳转
    public static void toMainActivity() {
        ARouter.getInstance().build(RouterURLS.ACTIVITY_MAIN).navigation();
    }

    public static void toMainActivity(int checkedId) {
        // The receiver must read checkedId as an int under K_TAB_CHECKED, for example
        // R.id.tab_home.
        ARouter.getInstance().build(RouterURLS.ACTIVITY_MAIN).withInt(IntentKV.K_TAB_CHECKED,checkedId).navigation();
    }

    public static void toWebActivity(String url) {
        // The address goes under the literal key "URL", not an IntentKV constant, so the web
        // screen has to read exactly that text.
        ARouter.getInstance().build(RouterURLS.ACTIVITY_WEB).withString("URL",url).navigation();
    }

    public static void toScanCodeActivity(Activity context) {
        // Passing an Activity and a request code starts the screen for a result, so the caller's
        // onActivityResult sees 10000 and must check that same number.
        ARouter.getInstance().build(RouterURLS.ACTIVITY_SCAN_CODE).navigation(context,10000);
    }

    public static void toScanDishActivity(Activity context) {
        // Same pattern with request code 10007, which keeps this result apart from the scan-code
        // screen's 10000.
        ARouter.getInstance().build(RouterURLS.ACTIVITY_SCAN_DISH).navigation(context,10007);
    }

    public static void toLoginActivity() {
        ARouter.getInstance().build(RouterURLS.ACTIVITY_LOGIN).navigation();
    }

    public static void finishiAllToMainActivity(Context context){
        if (MainApplication.getOrderMode() == OrderMode.ORDER_MODE_CALLING) {
            //清除各tab的缓存，再切换到菜单tab
            EventBus.getDefault().post(new BaseEventbusBean<>(10000, ""));
            EventBus.getDefault().post(new BaseEventbusBean<>(10012, ""));
            // Unlike the two events above, which carry empty strings, this one carries a view id
            // as its payload.
            EventBus.getDefault().post(new BaseEventbusBean<>(10001, R.id.tab_menu));

        }else{
            // Marks the current table for clearing with the string "true" and drops the saved
            // table before the switch to the home tab.
            SPUtil.setClearCurentTable(context,"true");
            SPUtil.setCurentTabble(context,null);
            EventBus.getDefault().post(new BaseEventbusBean<>(10001, R.id.tab_home));
        }
        // Runs in both branches and only after the posts above have been issued.
        BaseApplication.getAppContext().getActivityControl().finishiAllToMainActivity();
    }


    //***通用fragment获取
    public static Fragment getHomeFragment() {
        // navigation() returns Object, and the cast throws ClassCastException if the path is
        // registered to something other than a support Fragment. A null result passes through the
        // cast as null.
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_HOME).navigation();
    }

    public static Fragment getMenuFragment() {
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_MENU).navigation();
    }


    public static Fragment getOrderFragment() {
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_ORDER).navigation();
    }

    public static Fragment getTakeawayFragment() {
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_TAKEAWAY).navigation();
    }

    public static Fragment getTakeAwayMessageFragment() {
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_TAKEAWAY_MESSAGE).navigation();
    }


    public static Fragment getMessageFragment() {
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_MESSAGE).navigation();
    }

    public static Fragment getSelfFragment() {
        return (Fragment) ARouter.getInstance().build(RouterURLS.FRAGMENT_MYSELF).navigation();
    }





}
