/*
 * Gives a game one shared entry object for the SDK: it reports the SDK version, asks for runtime
 * permissions, and relays host Activity and Application lifecycle events. Activity events and
 * behavior uploads go unchanged to the BaseConnectSDK singleton, and Application events go to the
 * GrSDK singleton. Apart from its own instance, the class keeps no state. The host must call each
 * gr method from the matching callback of its own Activity or Application, or those singletons
 * never see the event.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.interfaces.ActivityCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

/** sdk接入基础功能方法集合 */
public class BaseApi implements ActivityCallBack {
  private static BaseApi instance;

  public static BaseApi getInstance() {
    // The object is created on the first call, and every later call returns that same object, so
    // all callers share one BaseApi.
    if (instance == null) {
      instance = new BaseApi();
    }
    return instance;
  }

  //----------------------------------------------------------------
  /**
   * SDK版本信息
   */
  public String getVersion() {
    // The same literal is hardcoded in the log message of grPrintVersion, so both must be edited
    // together.
    return "2.7.7";
  }

  public void grPrintVersion() {
    Log.i("solsavio", "solsavio sdk version 2.7.7");
  }

  //----------------------------------------------------------------

  /**
   * 在启动游戏的Activity中检查版本权限
   * @param activity 启动的游戏activity对象
   * @param callback sdk监听接口实例
   */
  public void checkSDKPermissions(Activity activity, GrSDKCallBack callback) {
    LogUtil.i("enter permissions");
    // Runtime permissions only exist from API 23. On older systems the method returns without
    // touching the callback, so callers must not wait for a result there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断系统版本
      // Requests every permission from CheckPermissionUtil.getPermissions under request code 10027
      // and reports the outcome through the anonymous OnPermissionCallback below.
      GrPermissions.with(activity)
              .requestCode(10027) //权限请求码
              .permission(CheckPermissionUtil.getPermissions()) //权限集合
              .request(new OnPermissionCallback() {
                @Override
                public void onGranted(int requestCode, List<String> permissions, boolean isPermanent) {
                  callback.onGranted(requestCode, permissions, isPermanent);
                  // After the grant is forwarded, the callback also gets onPermissionsResult with
                  // the fixed code -270. The denied path below sends no such extra call.
                  callback.onPermissionsResult(-270);
                }

                @Override
                public void onDenied(int requestCode, List<String> permissions, boolean isPermanent) {
                  callback.onDenied(requestCode, permissions, isPermanent);
                }
              });
    }
  }

  //----------------------------------------------------------------

  /** Activity管理方法实现 */
  @Override
  public void grOnCreate(Bundle savedInstanceState) {
    BaseConnectSDK.getInstance().onCreate(savedInstanceState);
  }

  @Override
  public void grOnNewIntent(Intent intent) {
    BaseConnectSDK.getInstance().onNewIntent(intent);
  }

  @Override
  public void grOnRestart() {
    BaseConnectSDK.getInstance().onRestart();
  }

  @Override
  public void grOnStart() {
    BaseConnectSDK.getInstance().onStart();
  }

  @Override
  public void grOnResume() {
    BaseConnectSDK.getInstance().onResume();
  }

  @Override
  public void grOnPause() {
    BaseConnectSDK.getInstance().onPause();
  }

  @Override
  public void grOnStop() {
    BaseConnectSDK.getInstance().onStop();
  }

  @Override
  public void grOnSaveInstanceState(Bundle outState) {
    BaseConnectSDK.getInstance().onSaveInstanceState(outState);
  }

  @Override
  public void grOnDestroy() {
    BaseConnectSDK.getInstance().onDestroy();
  }

  @Override
  public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity parent) {
    // The parent Activity is not passed on. Only the request code, result code and data reach
    // BaseConnectSDK.
    BaseConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void grOnConfigurationChanged(Configuration newConfig) {
    BaseConnectSDK.getInstance().onConfigurationChanged(newConfig);
  }

  @Override
  public void grOnRequestPermissionsResult(
      Activity parent, int requestCode, String[] permissions, int[] grantResults) {
    BaseConnectSDK.getInstance()
        .onRequestPermissionsResult(parent, requestCode, permissions, grantResults);
  }

  //----------------------------------------------------------------

  /** Application管理方法实现 */
  @Override
  public void grOnAppCreate(Application application) {
    // Application-level events go to GrSDK rather than BaseConnectSDK.
    GrSDK.getInstance().onAppCreate(application);
  }

  @Override
  public void grOnAppAttachBaseContext(Application application, Context base) {
    GrSDK.getInstance().onAppAttachBaseContext(application, base);
  }

  @Override
  public void grOnAppConfigurationChanged(Application application, Configuration configuration) {
    GrSDK.getInstance().onAppConfigurationChanged(application, configuration);
  }

  //----------------------------------------------------------------

  public void uploadSDKBehavior(GrSDKBehavior sdkBehavior) {
    BaseConnectSDK.getInstance().uploadSDKBehavior(sdkBehavior);
  }

  public void uploadSDKBehavior(int actionId) {
    // Wraps the bare id in a fresh GrSDKBehavior via sdkActionId, then takes the same upload path
    // as the overload above.
    BaseConnectSDK.getInstance().uploadSDKBehavior(new GrSDKBehavior().sdkActionId(actionId));
  }
}
