/*
 * Channel user plugin whose constructor starts SDK init with the shared params, and whose login,
 * logout, exit and extra-data calls forward to the YouLongSDK singleton.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.utils.AppUtils;
import com.gr.sdk.control.YouLongSDK;

/**
 * 集成渠道各方法接口　这里为自定义方法 渠道对外调用
 */
public class SDKUser extends GrUserAdapter {

    /**
     * Only these four names report as supported; isSupportMethod looks the requested name up in
     * this array.
     */
    private String[] supportedMethods = new String[]{"login", "logout", "exit", "submitExtraData"};

    public SDKUser(Activity activity) {
        // Creating this adapter triggers initSDK, so init begins as soon as the plugin is
        // constructed.
        YouLongSDK.getInstance().initSDK(GrSDK.getInstance().getSDKParams());
    }

    @Override
    public boolean isSupportMethod(String name)
    {
        return AppUtils.contain(supportedMethods, name);
    }

    @Override
    public void login() {
        YouLongSDK.getInstance().loginSDK();
    }

    @Override
    public void logout() {
        YouLongSDK.getInstance().logoutSDK();
    }

    @Override
    public void exit() {
        YouLongSDK.getInstance().exitSDK();
    }

    @Override
    public void submitExtraData(GrUserExtraData grUserExtraData) {
        YouLongSDK.getInstance().submitExtraDataSDK(grUserExtraData);
    }
}
