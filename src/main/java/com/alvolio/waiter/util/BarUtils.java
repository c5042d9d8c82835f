package com.alvolio.waiter.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * The system navigation bar at the bottom of the screen.
 */
public class BarUtils {

    /**
     * True when the navigation bar takes part of the screen, i.e. the usable height is less than
     * the real height.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y > size.y;
    }

    /**
     * The navigation bar's height in px, 0 when the system defines none.
     */
    public static int getBottomNavigatorHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
