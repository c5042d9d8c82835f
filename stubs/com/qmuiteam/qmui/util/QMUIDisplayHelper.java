/* Stand-in for QMUI's QMUIDisplayHelper (QMUI 1.x is not served for the support library): only
 * what this app calls. */
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class QMUIDisplayHelper {

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(Context context, int dp) {
        return (int) (getDisplayMetrics(context).density * dp + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
}
