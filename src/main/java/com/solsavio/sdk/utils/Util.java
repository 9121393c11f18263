/*
 * Gives a per-install device id. The first call creates a random UUID and saves it under "uuid" in
 * the private "gr_sdk" preferences, and later calls return the saved value. It reads the Activity
 * stored by GrSDK, so init must have run. apply writes to disk in the background, but the
 * preferences object already returns the new value.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsavio.sdk.common.GrSDK;

import java.util.UUID;

public class Util {
  /** 设备标识：第一次生成UUID并保存在SharedPreferences中 */
  public static String getDeviceParams() {
    SharedPreferences preferences = GrSDK.getInstance().getContext()
        .getSharedPreferences("gr_sdk", Context.MODE_PRIVATE);
    String uuid = preferences.getString("uuid", null);
    if (uuid == null) {
      uuid = UUID.randomUUID().toString();
      preferences.edit().putString("uuid", uuid).apply();
    }
    return uuid;
  }
}
