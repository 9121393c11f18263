/*
 * Holds GetTokenData, through which GrSDK.onLoginResult passes the raw login token string before
 * the game's callback.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRAddNewCallBack {
  interface GetTokenData {
    void onGetTokenData(String json);
  }
}
