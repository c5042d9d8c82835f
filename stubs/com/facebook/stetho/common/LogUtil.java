/*
 * Stand-in for Stetho's LogUtil (Stetho is not served for this support-library build): only
 * what this app calls, written to android.util.Log under Stetho's tag.
 */
package com.facebook.stetho.common;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "stetho";

    private LogUtil() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
