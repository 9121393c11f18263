/*
 * Receives GrPermissions results. In onGranted, isPermanent means all were granted; in onDenied,
 * it carries the never flag.
 */
package com.solsavio.sdk.permission;

import java.util.List;

/** 权限申请结果 */
public interface OnPermissionCallback {
  void onGranted(int requestCode, List<String> permissions, boolean isPermanent);

  void onDenied(int requestCode, List<String> permissions, boolean isPermanent);
}
