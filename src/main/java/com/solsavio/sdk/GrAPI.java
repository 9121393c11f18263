/*
 * Singleton front that the game calls; each method hands off to the matching GrSDK method on
 * GrSDK.getInstance(), and grInitSDK passes the Activity and callback on to GrSDK.init.
 */
package com.solsavio.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;

/** 游戏调用的SDK入口，各方法交给GrSDK */
public class GrAPI extends BaseApi {
  /**
   * Created on the first getInstance call and then reused.
   */
  private static GrAPI instance;

  public static GrAPI getInstance() {
    if (instance == null) {
      instance = new GrAPI();
    }
    return instance;
  }

  public void grInitSDK(Activity activity, GrSDKCallBack callback) {
    GrSDK.getInstance().init(activity, callback);
  }

  public void grLogin(Activity activity) {
    GrSDK.getInstance().login();
  }

  public void grPay(Activity activity, GrPayParams params) {
    GrSDK.getInstance().pay(params);
  }

  public void grSubmitExtendData(Activity activity, GrUserExtraData data) {
    GrSDK.getInstance().submitExtraData(data);
  }

  public void grLogout(Activity activity) {
    GrSDK.getInstance().logout();
  }

  public void grExit(Activity activity) {
    GrSDK.getInstance().exit();
  }
}
