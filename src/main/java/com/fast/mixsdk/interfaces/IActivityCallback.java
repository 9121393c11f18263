/*
 * Lists the thirteen lifecycle events that FastMixSDK passes to each registered listener; they
 * fire only when the host activity calls the matching FastMixSDK methods, and
 * FastActivityCallbackAdapter gives all of them empty defaults.
 */
package com.fast.mixsdk.interfaces;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** The game activity's lifecycle, as FastMixSDK hands it on. */
public interface IActivityCallback {
    void onWindowFocusChanged(boolean hasFocus);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent newIntent);

    void onBackPressed();

    void onConfigurationChanged(Configuration newConfig);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onRestart();
}
