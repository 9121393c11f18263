// Stand-in for the OUni channel SDK (outside code, not available here): the callback that YouLongSDK implements.
package com.oding.gamesdk.callback;

public interface OUniAuthCallBack {
    void onAuthFailed();
    void onAuthSuccess();
}
