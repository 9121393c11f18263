/*
 * Binds the BaseSDK hooks to OUniApi calls and reports results to the GrSDK singleton through
 * onResult codes: 1 and 2 for init success and failure, 7 for a login that did not complete, and
 * 10 and 11 for pay success and failure. init starts auth asynchronously; its success callback
 * marks the state inited, registers a logout listener and runs any login queued by
 * BaseSDK.loginSDK. A login success becomes a JSON token string handed to GrSDK.onLoginResult, and
 * the isLoggingIn flag blocks a second login until getTokenSuccess or a login failure clears it.
 * Activity lifecycle events arrive through GRActivityCallback and most are passed on to OUniApi.
 */
package com.gr.sdk.control;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.Util;
import com.gr.sdk.BaseSDK;
import com.oding.gamesdk.api.OUniApi;
import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;

import org.json.JSONObject;

/**
 * 渠道SDK具体接口
 */
public class YouLongSDK extends BaseSDK implements GRActivityCallback {

    /**
     * login sets and checks this to drop repeated taps; getTokenSuccess and a canceled or failed
     * login clear it.
     */
    private boolean isLoggingIn = false;
    private boolean isSwitchLogin = false;
    private String mAppId;
    private int mChannelId;
    private int mOrientation;
    private String userId;


    /**
     * Private, so the only instance is the one held by InstanceHolder and returned by getInstance.
     */
    private YouLongSDK() {
    }

    public static YouLongSDK getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Builds the login payload from the channel token and user name and passes it, with the GrSDK
     * context, to onLoginResult; isLoggingIn stays set until getTokenSuccess clears it.
     */
    private void loginGetToken(OUniUserInfo oUniUserInfo) {
        String thirdToken=getThirdToken(oUniUserInfo.getToken(),oUniUserInfo.getUserName());
        GrSDK.getInstance().onLoginResult(thirdToken,GrSDK.getInstance().getContext());
    }

    @Override
    protected void exit() {
        LogUtil.i("sdk exit");
        //游戏退出
        OUniApi.exit(GrSDK.getInstance().getContext(), new OUniExitCallBack() {
            @Override
            public void onExit() {
                LogUtil.i("OUniExitCallBack.onExit");
                System.exit(0);
            }
        });

    }

    @Override
    protected void getParams(GrSDKParams params) {
        LogUtil.i("sdk getParams");
        // Both values are read as ints from the GrSDK params; initSDK calls this before init, so
        // they are in place before auth starts.
        mOrientation = params.getInt("SCREEN_ORIENTATION");
        mChannelId = params.getInt("SOLSAVIO_CHANNELID");
        LogUtil.i("mOrientation = " + mOrientation + " mChannelId = " + mChannelId + " mAppId = " + mAppId);
    }

    /**
     * Returns a JSON object string with the keys openid2, username, uuid, agent_id and site_id; if
     * any put throws, the exception is printed and the string holds only the keys added before it.
     */
    public String getThirdToken(String token,String userName) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("openid2",token);
            jsonObject.put("username",userName);
            jsonObject.put("uuid", Util.getDeviceParams());
            jsonObject.put("agent_id",GrBaseInfo.getInstance().getAgentId());
            jsonObject.put("site_id",GrBaseInfo.getInstance().getSiteId());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }





    /**
     * Runs from the token callback that BaseSDK.loginSDK registers; it closes the progress dialog
     * and clears isLoggingIn so that a later login call is accepted again.
     */
    @Override
    protected void getTokenSuccess(String response) {
        LogUtil.i("sdk getTokenSuccess response = " + response);
        DialogHelper.hideProgressDialog();
        isLoggingIn = false;
    }

    /**
     * Marks StateIniting before the async auth so that a loginSDK call made meanwhile only sets
     * loginAfterInit instead of starting a second init; OUniApi.onCreate and registering this
     * object for activity callbacks both happen before auth.
     */
    @Override
    protected void init() {
        LogUtil.i("sdk init");
        state = SDKState.StateIniting;
        OUniApi.onCreate(GrSDK.getInstance().getContext());
        LogUtil.i("sdk init OUniApi.onCreate");
        GrSDK.getInstance().setActivityCallback(this);
        LogUtil.i("sdk init setActivityCallback");
        OUniApi.auth(GrSDK.getInstance().getContext(), null, new OUniAuthCallBack() {
            @Override
            public void onAuthFailed() {
                // Resetting to StateDefault lets a later loginSDK start init again, since loginSDK
                // skips init only while the state is StateIniting.
                LogUtil.i("OUniAuthCallBack.onAuthFailed");
                //sdk 初始化失败
                state = SDKState.StateDefault;
                GrSDK.getInstance().onResult(2, "init fail");
            }

            @Override
            public void onAuthSuccess() {
                // StateInited is set before code 1 is reported and before the queued login check;
                // otherwise loginSDK would defer again instead of calling login.
                LogUtil.i("OUniAuthCallBack.onAuthSuccess");
                //初始化成功
                state = SDKState.StateInited;
                //SDK初始化成功
                GrSDK.getInstance().onResult(1, "init success");
                //注册游戏内的切换回调
                OUniApi.registerLogoutCallBack(new OUniLogoutCallBack() {
                    // A logout and an in-game account switch both report to GrSDK.onLogout; a
                    // failed logout is only logged.
                    @Override
                    public void onLogoutFail() {
                        LogUtil.i("OUniLogoutCallBack.onLogoutFail");
                    }

                    @Override
                    public void onLogoutSuccess() {
                        LogUtil.i("OUniLogoutCallBack.onLogoutSuccess");
                        GrSDK.getInstance().onLogout();
                    }

                    @Override
                    public void onSwitch() {
                        LogUtil.i("OUniLogoutCallBack.onSwitch");
                        //游戏内进行了账号切换，回到登录界面
                        GrSDK.getInstance().onLogout();
                    }
                });
                // Clearing the flag before calling loginSDK means a later auth success does not
                // log in again unless loginSDK requests it once more.
                if (loginAfterInit) {
                    loginAfterInit = false;
                    loginSDK();
                }
            }
        });
    }

    @Override
    protected void login() {
        LogUtil.i("login isLoggingIn = " + isLoggingIn);
        // 正在登录中，防止重复连击
        if (isLoggingIn) {
            LogUtil.i("isLoggingIn");
            return;
        }

        // ==================== 登录接口
        isLoggingIn = true;
        // Cancel and failure clear isLoggingIn here and report code 7; success leaves the flag set
        // and hands the user info to loginGetToken, so on that path only getTokenSuccess reopens
        // login.
        OUniApi.login(GrSDK.getInstance().getContext(), new OUniLoginCallBack() {
            @Override
            public void onLoginCanceled() {
                LogUtil.i("OUniLoginCallBack.onLoginCanceled");
                isLoggingIn = false;
                GrSDK.getInstance().onResult(7, "login canceled");
            }

            @Override
            public void onLoginFailed() {
                LogUtil.i("OUniLoginCallBack.onLoginFailed");
                //Gr Login Fail
                isLoggingIn = false;
                GrSDK.getInstance().onResult(7, "login failed");
            }

            @Override
            public void onLoginSuccess(OUniUserInfo oUniUserInfo) {
                LogUtil.i("OUniLoginCallBack.onLoginSuccess oUniUserInfo = "+oUniUserInfo);
                //Gr Login Success
                loginGetToken(oUniUserInfo);
            }
        });

    }

    /**
     * Only asks the channel to log out; GrSDK.onLogout is reported later through the listener
     * registered in init.
     */
    @Override
    protected void logout() {
        LogUtil.i("sdk logout");
        //注销渠道账号
        OUniApi.logoutAccount();
    }

    /**
     * Copies the game order into OUniPayParams field by field, taking the user name from the
     * channel's current login and fixing the currency to CNY. Cancel and failure both report code
     * 11, success reports 10, and onPayChecking reports nothing.
     */
    @Override
    protected void pay(GrPayParams params) {
        LogUtil.i("sdk pay params = " + params);
        final OUniPayParams oUniPayParams = new OUniPayParams();
        oUniPayParams.setUserName(OUniApi.getUserName());//当前登录的用户名
        oUniPayParams.setAmount(params.getPrice());//充值金额
        oUniPayParams.setOrderId(params.getOrderID());//订单号
        oUniPayParams.setRoleName(params.getRoleName());//充值角色名称
        oUniPayParams.setRoleId(params.getRoleId());//充值角色ID
        oUniPayParams.setProductName(params.getProductName());//充值的商品名称
        oUniPayParams.setProductId(params.getProductId());//充值的商品ID
        oUniPayParams.setProductDesc(params.getProductDesc());//充值的商品描述
        oUniPayParams.setGameServerId(params.getServerId());//充值的区服ID
        oUniPayParams.setGameServerName(params.getServerName());//充值的区服名称
        oUniPayParams.setExtra(params.getExtension());//透传参数
        oUniPayParams.setCurrency("CNY");
        //充值
        OUniApi.pay(GrSDK.getInstance().getContext(), oUniPayParams, new OUniPayCallBack() {
            @Override
            public void onPayCancel() {
                LogUtil.i("onPayCancel");
                GrSDK.getInstance().onResult(11, "pay failed. error:");
            }

            @Override
            public void onPayChecking() {
                LogUtil.i("onPayChecking");
            }

            @Override
            public void onPayFailed() {
                //Gr Pay Fail
                LogUtil.i("onPayFailed");
                GrSDK.getInstance().onResult(11, "pay failed. error:");
            }

            @Override
            public void onPaySuccess() {
                //Gr Pay success
                LogUtil.i("onPaySuccess");
                GrSDK.getInstance().onResult(10, "pay success");
            }
        });
    }

    /**
     * Maps the game's extra data onto an OUniRoleInfo and submits it under the channel's current
     * user name. Numeric fields are turned into strings by concatenation with an empty string, and
     * the optional fields are sent empty or zero.
     */
    @Override
    protected void submitExtraData(GrUserExtraData grUserExtraData) {
        LogUtil.i("sdk submitExtraData");
        OUniRoleInfo oUniRoleInfo = new OUniRoleInfo();
        String username  = OUniApi.getUserName();
        oUniRoleInfo.setRoleId(grUserExtraData.getRoleID());//游戏中的角色ID
        oUniRoleInfo.setRoleName(grUserExtraData.getRoleName());//游戏中的角色名
        oUniRoleInfo.setServiceId(grUserExtraData.getServerID());//游戏中的区服ID
        oUniRoleInfo.setServiceName(grUserExtraData.getServerName());//游戏中的区服名称
        // Integer.parseInt throws NumberFormatException when the level string is not a decimal
        // integer, and the role is then not submitted.
        oUniRoleInfo.setRoleLevel(Integer.parseInt(grUserExtraData.getRoleLevel()));//角色等级
        oUniRoleInfo.setRoleCreateTime(grUserExtraData.getRoleCreateTime() +"");//角色的创建时间
        oUniRoleInfo.setBalance(grUserExtraData.getMoneyNum());//角色的余额
        oUniRoleInfo.setVipLevel(grUserExtraData.getVip()+"");//角色VIP等级
        oUniRoleInfo.setPartyRoleId(grUserExtraData.getGuildroleid()+"");//角色门派ID
        oUniRoleInfo.setPartyRoleName(grUserExtraData.getGuildrolename());//角色门派名称
        oUniRoleInfo.setPartyId(grUserExtraData.getGuildId());//角色所属组织ID
        oUniRoleInfo.setPartyName(grUserExtraData.getGuildName());//角色所属组织名
        oUniRoleInfo.setProfession(grUserExtraData.getProfession());//角色职业名
        oUniRoleInfo.setProfessionId(grUserExtraData.getProfessionid() + "");//角色职业ID
        oUniRoleInfo.setRoleGender(grUserExtraData.getGender() );//角色性别
        oUniRoleInfo.setRolePower(grUserExtraData.getPower() +"");//角色战力
        oUniRoleInfo.setOtherJsonData("");//额外字段
        oUniRoleInfo.setOnLineState(0);//角色关闭游戏时的在线状态（可选）
        oUniRoleInfo.setOffLineTime("");//角色离线时间（可选）
        oUniRoleInfo.setCountry("");//角色国籍（可选）
        oUniRoleInfo.setTowerLevel("");//角色排位等级（可选）
        oUniRoleInfo.setRoleCoord("");//角色当前所在游戏内坐标（可选）
        oUniRoleInfo.setRoleIP("");//角色登录IP（可选）
        // Game data types 2 to 5 each map to one less, so 4 becomes 3 and 5 becomes 4; any other
        // type, including 1, is sent as 0.
        int type ;
        if(2==grUserExtraData.getDataType()){
            type = 1;
        }else if(grUserExtraData.getDataType()==  4){
            type = 3;
        }else if(grUserExtraData.getDataType()==  5){
            type = 4;
        } else if(grUserExtraData.getDataType()==  3){
            type = 2;
        }else{
            type = 0;
        }
        oUniRoleInfo.setSubmitType(type);//提交的类型：0: 选择服务器，1: 创建角色，2: 数据更新，进入游戏，任务成就，角色升级等，3: 余额变化，4: VIP等级变化

        OUniApi.setUserGameRole(GrSDK.getInstance().getContext(),username, oUniRoleInfo);
    }

    /**
     * Each lifecycle hook logs, and all but configuration change, create and save-state forward
     * the event to the matching OUniApi method, passing the GrSDK context where that method takes
     * one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("sdk onActivityResult");
        OUniApi.onActivityResult(GrSDK.getInstance().getContext(),requestCode,resultCode,data);

    }

    @Override
    public void onBackPressed() {
        LogUtil.d("sdk onBackPressed");
        OUniApi.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil.d("sdk onConfigurationChanged");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.d("sdk onCreate:"+savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.d("sdk onDestroy");
        OUniApi.onDestroy(GrSDK.getInstance().getContext());

    }

    @Override
    public void onNewIntent(Intent data) {
        LogUtil.i("sdk onNewIntent");
        OUniApi.onNewIntent(GrSDK.getInstance().getContext(),data);
    }

    @Override
    public void onPause() {
        LogUtil.d("sdk onPause");
        OUniApi.onPause(GrSDK.getInstance().getContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d("sdk onRequestPermissionsResult");
        OUniApi.onRequestPermissionsResult(GrSDK.getInstance().getContext(),requestCode,permissions,grantResults);
    }

    @Override
    public void onRestart() {
        LogUtil.d("sdk onRestart");
        OUniApi.onRestart(GrSDK.getInstance().getContext());
    }

    @Override
    public void onResume() {
        LogUtil.d("sdk onResume");
        OUniApi.onResume(GrSDK.getInstance().getContext());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtil.d("sdk onSaveInstanceState");
    }

    @Override
    public void onStart() {
        LogUtil.d("sdk onStart");
        OUniApi.onStart(GrSDK.getInstance().getContext());
    }

    @Override
    public void onStop() {
        LogUtil.d("sdk onStop");
        OUniApi.onStop(GrSDK.getInstance().getContext());
    }

    /**
     * The JVM initializes this nested class on first use inside getInstance, so INSTANCE is
     * created once, lazily, without explicit locking.
     */
    private static final class InstanceHolder {
        static final YouLongSDK INSTANCE = new YouLongSDK();
    }

}
