/*
 * Receives the host activity's lifecycle events and hands each one to the GRActivityCallback that
 * GrSDK currently returns, skipping the event when there is none. Permission results go to
 * GrPermissions first and then to that callback. uploadSDKBehavior sends a behavior's JSON to the
 * SOLSAVIO_REPORT_URL entry of the SDK parameters on a new thread and only logs the outcome.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.utils.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/** 把Activity生命周期交给渠道插件，并上报SDK行为 */
public class BaseConnectSDK {
  private static BaseConnectSDK instance;

  public static BaseConnectSDK getInstance() {
    if (instance == null) {
      instance = new BaseConnectSDK();
    }
    return instance;
  }

  private void forward(Consumer<GRActivityCallback> call) {
    // Looked up on every event, so a callback set later receives events from then on, and events
    // that arrive while none is set are dropped.
    GRActivityCallback callback = GrSDK.getInstance().getActivityCallback();
    if (callback != null) {
      call.accept(callback);
    }
  }

  public void onCreate(Bundle savedInstanceState) { forward(c -> c.onCreate(savedInstanceState)); }
  public void onNewIntent(Intent intent) { forward(c -> c.onNewIntent(intent)); }
  public void onRestart() { forward(GRActivityCallback::onRestart); }
  public void onStart() { forward(GRActivityCallback::onStart); }
  public void onResume() { forward(GRActivityCallback::onResume); }
  public void onPause() { forward(GRActivityCallback::onPause); }
  public void onStop() { forward(GRActivityCallback::onStop); }
  public void onSaveInstanceState(Bundle outState) { forward(c -> c.onSaveInstanceState(outState)); }
  public void onDestroy() { forward(GRActivityCallback::onDestroy); }
  public void onActivityResult(int requestCode, int resultCode, Intent data) { forward(c -> c.onActivityResult(requestCode, resultCode, data)); }
  public void onConfigurationChanged(Configuration newConfig) { forward(c -> c.onConfigurationChanged(newConfig)); }

  public void onRequestPermissionsResult(Activity parent, int requestCode, String[] permissions, int[] grantResults) {
    // GrPermissions sees the result before the channel callback does.
    GrPermissions.onRequestPermissionsResult(parent, requestCode, permissions, grantResults);
    forward(c -> c.onRequestPermissionsResult(requestCode, permissions, grantResults));
  }

  public void uploadSDKBehavior(GrSDKBehavior sdkBehavior) {
    // Read on the calling thread; a missing key gives null, and the URL constructor then throws
    // inside the thread, where the error is only logged.
    String url = GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_REPORT_URL");
    String body = sdkBehavior.toJson();
    new Thread(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the status, which is logged but not
        // checked.
        LogUtil.i("uploadSDKBehavior " + body + " -> " + connection.getResponseCode());
        connection.disconnect();
      } catch (Exception e) {
        // Failures go only to the log; the caller gets no result either way.
        LogUtil.i("uploadSDKBehavior failed: " + e);
      }
    }).start();
  }
}
