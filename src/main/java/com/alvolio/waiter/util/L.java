package com.alvolio.waiter.util;

import android.util.Log;

/**
 * Log shortcuts over android.util.Log. The one-argument forms log under the tag "waiter"; a
 * message that is not text (e.g. an exception) is logged as its toString().
 */
public class L {

    private static final String TAG = "waiter";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
