/*
 * Sample Application that lets the superclass run first and then forwards its attach,
 * configuration and create callbacks to the GrAPI singleton.
 */
package com.solsavio.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.YouLongApplication;

public class DemoApplication extends YouLongApplication {
  private static Application instance;

  /** 获取当前应用的APPLication对象. */
  public static Application getApplication() {
    return instance;
  }

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    // Passes true to LogUtil.isDebug before the SDK receives the base context.
    LogUtil.isDebug(true);
    GrAPI.getInstance().grOnAppAttachBaseContext(this, base);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    GrAPI.getInstance().grOnAppConfigurationChanged(this, newConfig);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    GrAPI.getInstance().grOnAppCreate(this);
    // This is set only after grOnAppCreate returns, so getApplication yields null until then,
    // including during that call.
    instance = this;
  }
}
