// Stand-in for the OUni channel SDK (outside code, not available here): the callback that YouLongSDK implements.
package com.oding.gamesdk.callback;

import com.oding.gamesdk.model.params.OUniUserInfo;

public interface OUniLoginCallBack {
    void onLoginCanceled();
    void onLoginFailed();
    void onLoginSuccess(OUniUserInfo userInfo);
}
