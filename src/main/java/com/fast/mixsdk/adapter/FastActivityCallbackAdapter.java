/*
 * Gives every IActivityCallback method an empty body, so a subclass handed to
 * FastMixSDK.setActivityCallback receives only the lifecycle events it overrides and ignores the
 * rest.
 */
package com.fast.mixsdk.adapter;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fast.mixsdk.interfaces.IActivityCallback;

/** Empty lifecycle callback: override only what is needed. */
public class FastActivityCallbackAdapter implements IActivityCallback {
    @Override public void onWindowFocusChanged(boolean hasFocus) {}
    /**
     * Permission results are ignored as well unless a subclass overrides this; the request code is
     * the one given to requestPermissions.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    @Override public void onCreate(Bundle savedInstanceState) {}
    @Override public void onStart() {}
    @Override public void onResume() {}
    @Override public void onPause() {}
    @Override public void onStop() {}
    @Override public void onDestroy() {}
    @Override public void onNewIntent(Intent newIntent) {}
    @Override public void onBackPressed() {}
    @Override public void onConfigurationChanged(Configuration newConfig) {}
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {}
    @Override public void onRestart() {}
}
