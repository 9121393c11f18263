/*
 * Keeps one static progress dialog. hideProgressDialog dismisses it only while it is showing, then
 * always drops the reference, so a second call does nothing.
 */
package com.solsavio.sdk.utils;

import android.app.Dialog;

/** SDK的进度框 */
public class DialogHelper {
  private static Dialog progressDialog;

  public static void hideProgressDialog() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    progressDialog = null;
  }
}
