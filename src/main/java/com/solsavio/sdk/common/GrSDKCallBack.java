/*
 * Abstract listener the game passes to GrSDK.init. GrSDK turns channel events into the init,
 * login, cancel, pay, logout and exit calls here. The permission methods report runtime permission
 * outcomes. Only onPermissionsResult has a default, which is empty, so every other method must be
 * implemented.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;

import java.util.List;

/** sdk监听接口 */
public abstract class GrSDKCallBack {
  public abstract void onInitResult(int resultCode);

  public abstract void onLoginResult(GrTokenBean authResult);

  public abstract void onLoginCancel();

  public abstract void onPayResult(int resultCode);

  public abstract void onLogoutResult(int resultCode);

  public abstract void onDenied(int requestCode, List<String> permissions, boolean never);

  public abstract void onGranted(int requestCode, List<String> permissions, boolean all);

  public abstract void onExit();

  public void onPermissionsResult(int resultCode) {}
}
