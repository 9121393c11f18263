/*
 * Application subclass that runs OUniApplication's startup unchanged and adds one log line in
 * onCreate; the int constructor always passes 0 upward.
 */
package com.gr.sdk;

import com.solsavio.sdk.utils.LogUtil;
import com.oding.gamesdk.api.OUniApplication;

/**
 * 集成渠道各方法接口　这里为自定义方法 渠道对外调用
 */

public class YouLongApplication extends OUniApplication {

    public YouLongApplication() {
    }

    public YouLongApplication(int flag) {
        super(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("plugin--YouLong--onCreate");
    }

}
