/*
 * Logging wrapper that writes under one tag. debug starts false, so i and d print nothing until
 * isDebug(true) is called, but callers still build their message strings either way.
 */
package com.solsavio.sdk.utils;

import android.util.Log;

/** SDK日志，isDebug(true) 后输出 */
public class LogUtil {
  private static final String TAG = "solsavio";
  private static boolean debug;

  public static void isDebug(boolean isDebug) {
    debug = isDebug;
  }

  public static void i(String msg) {
    if (debug) Log.i(TAG, msg);
  }

  public static void d(String msg) {
    if (debug) Log.d(TAG, msg);
  }
}
