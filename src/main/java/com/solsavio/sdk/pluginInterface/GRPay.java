/*
 * Channel payment contract; GrSDK.pay forwards the game's GrPayParams to pay unchanged.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;

/** 渠道支付接口 */
public interface GRPay {
  boolean isSupportMethod(String name);

  void pay(GrPayParams params);
}
