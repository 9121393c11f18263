/*
 * Channel user operations that GrSDK delegates to; isSupportMethod lets GrSDK.exit choose between
 * the channel's exit and the game's onExit.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrUserExtraData;

/** 渠道用户接口 */
public abstract class GrUserAdapter {
  public abstract boolean isSupportMethod(String name);

  public abstract void login();

  public abstract void logout();

  public abstract void exit();

  public abstract void submitExtraData(GrUserExtraData extraData);
}
