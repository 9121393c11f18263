/*
 * Central singleton that stores the Application, the game Activity, the game's GrSDKCallBack and
 * the parameters read from assets, and hands game calls to channel objects. The Application must
 * call onAppAttachBaseContext and onAppCreate first. init then creates the SDKPay and SDKUser
 * objects. login, logout, submitExtraData, pay and exit delegate to those objects, so they rely on
 * init having run. Channel code reports back through onResult, onLoginResult and onLogout, which
 * turn channel events into calls on the stored callback.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.gr.sdk.SDKPay;
import com.gr.sdk.SDKUser;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Properties;

/** SDK核心：保存应用、参数与回调，把游戏的调用交给渠道插件 */
public class GrSDK {
  private static GrSDK instance;
  private Application application;
  private Activity context;
  private GrSDKCallBack callback;
  private GrSDKParams sdkParams;
  private GrUserAdapter user;
  private GRPay pay;
  private GRAddNewCallBack.GetTokenData tokenCallBack;
  private GRActivityCallback activityCallback;

  public static GrSDK getInstance() {
    // The first call creates the instance; every later call returns that same object, so all
    // callers share the fields below.
    if (instance == null) {
      instance = new GrSDK();
    }
    return instance;
  }

  public void onAppAttachBaseContext(Application application, Context base) {
    this.application = application;
  }

  public void onAppCreate(Application application) {
    Properties properties = new Properties();
    // try-with-resources closes the asset stream. A missing or unreadable file is only printed,
    // and sdkParams is still built from whatever was loaded, possibly nothing.
    try (InputStream in = application.getAssets().open("gr_sdk_config.properties")) {
      properties.load(in);
    } catch (Exception e) {
      e.printStackTrace();
    }
    sdkParams = new GrSDKParams(properties);
    // GrBaseInfo takes the agent and site ids from the config here; GrAPITest expects "88" and "6"
    // after start-up.
    GrBaseInfo.getInstance().setAgentId(sdkParams.getString("SOLSAVIO_AGENTID"));
    GrBaseInfo.getInstance().setSiteId(sdkParams.getString("SOLSAVIO_SITEID"));
  }

  public void onAppConfigurationChanged(Application application, Configuration configuration) {
    LogUtil.i("onAppConfigurationChanged " + configuration);
  }

  public void init(Activity activity, GrSDKCallBack callback) {
    this.context = activity;
    this.callback = callback;
    // Each init replaces pay and user, so a second init drops the previous channel objects.
    pay = new SDKPay(activity);
    user = new SDKUser(activity);
  }

  public void login() {
    user.login();
  }

  public void logout() {
    user.logout();
  }

  public void submitExtraData(GrUserExtraData data) {
    user.submitExtraData(data);
  }

  public void pay(GrPayParams params) {
    pay.pay(params);
  }

  public void exit() {
    // The channel gets the first chance to handle exit; when it does not support "exit", the
    // game's onExit is called directly.
    if (user.isSupportMethod("exit")) {
      user.exit();
    } else {
      callback.onExit();
    }
  }

  public Application getApplication() { return application; }
  public Activity getContext() { return context; }
  public GrSDKParams getSDKParams() { return sdkParams; }
  public void setTokenCallBack(GRAddNewCallBack.GetTokenData tokenCallBack) { this.tokenCallBack = tokenCallBack; }
  public GRActivityCallback getActivityCallback() { return activityCallback; }
  public void setActivityCallback(GRActivityCallback activityCallback) { this.activityCallback = activityCallback; }

  /** 渠道结果：1 初始化成功，2 初始化失败，7 取消登录，10 支付成功，11 支付失败 */
  public void onResult(int code, String msg) {
    // Codes not listed below fall to default and are only logged. For example, onResult(10, "x")
    // logs and then calls callback.onPayResult(-962).
    LogUtil.i("onResult code = " + code + " msg = " + msg);
    switch (code) {
      case 1:
        callback.onInitResult(0);
        break;
      case 2:
        callback.onInitResult(2);
        break;
      case 7:
        callback.onLoginCancel();
        break;
      case 10:
        callback.onPayResult(-962);
        break;
      case 11:
        callback.onPayResult(-961);
        break;
      default:
        break;
    }
  }

  public void onLoginResult(String thirdToken, Context context) {
    JSONObject json;
    try {
      // Text that is not valid JSON is not an error here; an empty object replaces it.
      json = new JSONObject(thirdToken);
    } catch (Exception e) {
      json = new JSONObject();
    }
    // optString returns "" for a missing key. So {"username":"a","openid2":"b"} gives
    // GrTokenBean(true, "a", "b", channel id), while invalid JSON gives (false, "", "", channel
    // id).
    GrTokenBean bean = new GrTokenBean(json.has("openid2"), json.optString("username"),
        json.optString("openid2"), sdkParams.getInt("SOLSAVIO_CHANNELID"));
    // The token listener receives the raw string before the game's login callback runs.
    if (tokenCallBack != null) {
      tokenCallBack.onGetTokenData(thirdToken);
    }
    callback.onLoginResult(bean);
  }

  public void onLogout() {
    // Every logout from the channel is reported to the game with the same code, -981.
    callback.onLogoutResult(-981);
  }
}
