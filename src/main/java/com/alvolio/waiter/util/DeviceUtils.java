package com.alvolio.waiter.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Device identity (sent as the terminal id with logins and payments) and features.
 */
public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The hardware serial number.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
