/*
 * Checks or requests a single runtime permission; the answer to a request arrives later in the
 * activity's onRequestPermissionsResult with the same requestCode.
 */
package com.fast.mixsdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionUtil {
    public static boolean checkPermission(Activity activity, String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
