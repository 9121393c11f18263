/*
 * Channel pay plugin that claims support for every method name and forwards each payment to the
 * YouLongSDK singleton; the Activity passed in is not kept.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.control.YouLongSDK;

/**
 * 集成渠道各方法接口　这里为自定义方法 渠道对外调用
 */
public class SDKPay implements GRPay {

    public SDKPay(Activity activity) { }

    @Override
    public boolean isSupportMethod(String name)
    {
        return true;
    }

    @Override
    public void pay(GrPayParams params) {
        LogUtil.i("tool pay");
        YouLongSDK.getInstance().paySDK(params);
    }
}
