/*
 * Builder-style runtime permission request. with, requestCode and permission configure it, then
 * request checks each permission and either answers at once or asks the system. The static pending
 * field links the outgoing request to the later static onRequestPermissionsResult, so only one
 * request waits at a time and a newer request replaces an older one. The system's answer is split
 * into granted and denied lists for the callback.
 */
package com.solsavio.sdk.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 运行时权限申请：已有全部权限时立即回调，否则向系统申请并等待结果 */
public class GrPermissions {
  /**
   * The request waiting for a system answer; it is set only when something was missing and is
   * cleared once its result is handled.
   */
  private static GrPermissions pending;
  private final Activity activity;
  private int requestCode;
  private String[] permissions;
  private OnPermissionCallback callback;

  private GrPermissions(Activity activity) {
    this.activity = activity;
  }

  public static GrPermissions with(Activity activity) {
    return new GrPermissions(activity);
  }

  public GrPermissions requestCode(int requestCode) {
    this.requestCode = requestCode;
    return this;
  }

  public GrPermissions permission(String[] permissions) {
    this.permissions = permissions;
    return this;
  }

  public void request(OnPermissionCallback callback) {
    List<String> missing = new ArrayList<>();
    // permission() must have been called before request, because the loop reads the array
    // directly.
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        missing.add(permission);
      }
    }
    if (missing.isEmpty()) {
      // When every permission is already held, onGranted gets the full list with true, and nothing
      // is stored as pending.
      callback.onGranted(requestCode, Arrays.asList(permissions), true);
      return;
    }
    this.callback = callback;
    pending = this;
    // Only the missing permissions are requested, so the result arrays cover just those.
    activity.requestPermissions(missing.toArray(new String[0]), requestCode);
  }

  /** 由BaseConnectSDK转交的系统权限结果 */
  public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    GrPermissions request = pending;
    // A result with another request code, or with nothing pending, is ignored and leaves pending
    // unchanged.
    if (request == null || request.requestCode != requestCode) {
      return;
    }
    // pending is cleared before the callbacks run, so a callback may start a new request.
    pending = null;
    List<String> granted = new ArrayList<>();
    List<String> denied = new ArrayList<>();
    boolean never = false;
    for (int i = 0; i < permissions.length; i++) {
      if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
        granted.add(permissions[i]);
      } else {
        denied.add(permissions[i]);
        // never becomes true if any denied permission returns false from
        // shouldShowRequestPermissionRationale.
        never |= !request.activity.shouldShowRequestPermissionRationale(permissions[i]);
      }
    }
    // One result can fire both callbacks. For example, answers [granted, denied] give
    // onGranted([p0], false) and then onDenied([p1], never), which GrAPITest checks.
    if (!granted.isEmpty()) {
      request.callback.onGranted(requestCode, granted, denied.isEmpty());
    }
    if (!denied.isEmpty()) {
      request.callback.onDenied(requestCode, denied, never);
    }
  }
}
