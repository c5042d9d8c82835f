package com.alvolio.waiter.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * Detects a screen notch (cut-out) on the brands that report it through their own APIs, and keeps
 * the page content below it.
 */
public class NotchPhoneHelper {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * vivo: android.util.FtFeature.isFeatureSupport(0x20).
     */
    public static boolean HasNotchVivo(Context context) {
        try {
            Class<?> ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method method = ftFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) method.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * HUAWEI: com.huawei.android.util.HwNotchSizeUtil.hasNotchInScreen().
     */
    public static boolean hasNotchAtHuawei(Context context) {
        try {
            Class<?> notchUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = notchUtil.getMethod("hasNotchInScreen");
            return (boolean) method.invoke(notchUtil);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * OPPO: the com.oppo.feature.screen.heteromorphism system feature.
     */
    public static boolean HasNotchOPPO(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * Xiaomi: the system property ro.miui.notch is 1.
     */
    public static boolean HasNotchXiaoMi() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method method = properties.getMethod("getInt", String.class, int.class);
            return (int) method.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * On a notched screen the content is moved below the status bar, where the notch sits; type
     * is the brand found (1 vivo, 2 HUAWEI, 3 OPPO, 4 Xiaomi, 0 other).
     */
    public static void onConfigurationChanged(Activity activity, boolean isNotch, int type, ViewGroup content) {
        if (!isNotch || type == 0 || content == null) {
            return;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        content.setPadding(content.getPaddingLeft(), statusBarHeight, content.getPaddingRight(), content.getPaddingBottom());
    }
}
