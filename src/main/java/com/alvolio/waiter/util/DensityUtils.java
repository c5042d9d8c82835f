package com.alvolio.waiter.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp/px conversion, the screen width, and the screen adaptation every activity applies on
 * creation.
 */
public class DensityUtils {

    /**
     * The layouts are designed for a screen 360 dp wide.
     */
    private static final float DESIGN_WIDTH_DP = 360f;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Scales the activity's density so that the screen is DESIGN_WIDTH_DP wide, keeping the
     * user's font scale.
     */
    public static void setDefault(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        float targetScaledDensity = targetDensity * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetScaledDensity;
        activityMetrics.densityDpi = (int) (160 * targetDensity);
    }
}
