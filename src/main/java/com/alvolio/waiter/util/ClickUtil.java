package com.alvolio.waiter.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against double taps: a second click on the same view within 800 ms is reported.
 */
public class ClickUtil {

    private static final long INTERVAL = 800;

    private static ClickUtil instance;

    private int lastViewId = View.NO_ID;
    private long lastClickTime = 0;

    public static synchronized ClickUtil getInstance() {
        if (instance == null) {
            instance = new ClickUtil();
        }
        return instance;
    }

    /**
     * True when the same view was clicked less than 800 ms ago; the caller then ignores the
     * click. Every call counts as the latest click.
     */
    public boolean isDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int viewId = view.getId();
        boolean doubleClick = viewId == lastViewId && now - lastClickTime < INTERVAL;
        lastViewId = viewId;
        lastClickTime = now;
        return doubleClick;
    }
}
