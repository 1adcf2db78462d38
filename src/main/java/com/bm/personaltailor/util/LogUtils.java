package com.bm.personaltailor.util;

import android.util.Log;

/**
 * Log output under one tag; set DEBUG to false to silence it.
 */
public class LogUtils {
    private static final String TAG = "PersonalTailor";
    private static final boolean DEBUG = true;

    public static void d(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }
}
