package com.alvolio.waiter.util;

import android.content.Context;
import android.widget.Toast;

import com.alvolio.waiter.R;
import com.alvolio.waiter.base.constants.BaseApplication;

/**
 * Short toasts for the outcome of an action: success, failure, warning and info tips, and the
 * network time-out notice. The forms without a Context use the application.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTipsSuccess(String msg) {
        showTipsSuccess(BaseApplication.getAppContext(), msg);
    }

    public static void showTipsSuccess(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showTipsFail(String msg) {
        showTipsFail(BaseApplication.getAppContext(), msg);
    }

    public static void showTipsFail(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showTipsWarning(String msg) {
        showTipsWarning(BaseApplication.getAppContext(), msg);
    }

    public static void showTipsWarning(Context context, String msg) {
        showShort(context, msg);
    }

    public static void showTipsInfo(String msg) {
        showTipsInfo(BaseApplication.getAppContext(), msg);
    }

    public static void showTipsInfo(Context context, String msg) {
        showShort(context, msg);
    }

    /**
     * Shown when a request fails before the server answers.
     */
    public static void showTimeOut(Context context) {
        showShort(context, context.getString(R.string.util_net_time_out));
    }
}
