/*
 * Thin wrappers over android.util.Log that write debug and error messages under the "http" tag or
 * a caller's tag; LOG_ENABLE is a constant true, so every call logs.
 */
package com.dalneno.http;

import android.util.Log;

public class Logger {
    public static final String TAG = "http";

    private static final boolean LOG_ENABLE = true;

    public static void d(String message) {
        if (LOG_ENABLE) {
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (LOG_ENABLE) {
            Log.d(tag, message);
        }
    }

    public static void e(String message) {
        if (LOG_ENABLE) {
            Log.e(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (LOG_ENABLE) {
            Log.e(tag, message);
        }
    }

}
