/* Stand-in for QMUI's QMUISwipeBackActivityManager (QMUI 1.x is not served for the support
 * library): only what this app calls. */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static QMUISwipeBackActivityManager sInstance;

    private final Application mApplication;

    private QMUISwipeBackActivityManager(Application application) {
        mApplication = application;
    }

    /** Records the application; the first call wins. */
    public static void init(Application application) {
        if (sInstance == null) {
            sInstance = new QMUISwipeBackActivityManager(application);
        }
    }
}
