/*
 * Checks connectivity through the Activity that GrSDK stored at init, so GrSDK.init must run
 * first. getActiveNetworkInfo returns null when there is no network, which yields false, as does a
 * network that is not connected.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solsavio.sdk.common.GrSDK;

/** 网络状态 */
public class NetWorkUtil {
  public static boolean isConnected() {
    ConnectivityManager manager = (ConnectivityManager) GrSDK.getInstance().getContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
