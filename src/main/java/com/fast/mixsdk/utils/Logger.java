/*
 * Thin wrappers over android.util.Log: the one-argument forms log under the fixed FastMixSDK tag,
 * the others under the tag the caller gives.
 */
package com.fast.mixsdk.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "FastMixSDK";

    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void d(String msg) { Log.d(TAG, msg); }
    public static void e(String msg) { Log.e(TAG, msg); }
}
