/*
 * Plain Activity lifecycle events for channel code. GrSDK only stores and returns one instance
 * through setActivityCallback and getActivityCallback and never calls these methods itself.
 */
package com.solsavio.sdk.interfaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** 渠道SDK接收的Activity生命周期 */
public interface GRActivityCallback {
  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onBackPressed();

  void onConfigurationChanged(Configuration newConfig);

  void onCreate(Bundle savedInstanceState);

  void onDestroy();

  void onNewIntent(Intent data);

  void onPause();

  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  void onRestart();

  void onResume();

  void onSaveInstanceState(Bundle outState);

  void onStart();

  void onStop();
}
