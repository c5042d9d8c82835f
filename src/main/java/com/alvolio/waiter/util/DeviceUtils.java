package com.alvolio.waiter.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.alvolio.waiter.base.constants.BaseApplication;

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
     * The hardware serial number. From Android 8 on, where apps read only "unknown" as the serial,
     * the device's ANDROID_ID when it has one.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String androidId = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                return androidId;
            }
        }
        return Build.SERIAL;
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
