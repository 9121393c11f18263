/*
 * Returns a new array of the two runtime permissions, in the order GrAPITest expects them to be
 * requested.
 */
package com.solsavio.sdk.utils;

import android.Manifest;

public class CheckPermissionUtil {
  /** SDK需要的运行时权限 */
  public static String[] getPermissions() {
    return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
  }
}
