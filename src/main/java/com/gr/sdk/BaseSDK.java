/*
 * Wraps a channel SDK behind public ...SDK entry points, each of which logs and then delegates to
 * a protected hook that a subclass implements. A shared SDKState field, advanced by the subclass,
 * is declared in progress order, so ordinal comparisons answer whether init or login has been
 * reached. initSDK must run first: it loads parameters, starts init, and logs in if a login was
 * already requested. loginSDK defers itself through the loginAfterInit flag until the subclass
 * reports init success and calls it again.
 */
package com.gr.sdk;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.NetWorkUtil;

import org.json.JSONObject;

/**
 * 游戏SDK基类，省去每次集成SDK时的样板代码
 */
public abstract class BaseSDK {

	/**
	 * Declared in progress order; isInited and isLogined compare ordinals, so reordering these
	 * constants changes both answers.
	 */
	public enum SDKState {
		StateDefault,
		StateIniting,
		StateInited,
		StateLogin,
		StateLogined
	}
	protected SDKState state = SDKState.StateDefault;
	private static String VERSION = "1.0.0";
	/**
	 * Set by loginSDK when it is called before init succeeds; the subclass clears it once init
	 * completes and then retries the login.
	 */
	protected boolean loginAfterInit ;
	public static String getVERSION() { return VERSION; }

	public static void setVERSION(String value) { VERSION = value; }

	public void initSDK(GrSDKParams params){
		getParams(params);
		LogUtil.i("f init sdk");
		init();
		if (loginAfterInit) {
			loginSDK();
		}
	}

	protected boolean isInited() {
		// True for StateInited, StateLogin and StateLogined, since all three sit at or after
		// StateInited.
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	public boolean isLogined() {
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}

	public void loginAuthResultSDK(GrTokenBean tokenBean){
		LogUtil.i("f pay sdk");
		loginAuthResult(tokenBean);
	}
	public void loginSDK(){
		LogUtil.i("f login sdk");
		// The token callback is replaced on every call, even when the login is then deferred or
		// skipped.
		GrSDK.getInstance().setTokenCallBack(new GRAddNewCallBack.GetTokenData() {
			@Override
			public void onGetTokenData(String json) {
				LogUtil.i("f gettoken success");
				getTokenSuccess(json);
			}
		});

		// Before init has succeeded, login is not attempted: the flag is recorded, init is started
		// again unless it is still running, and the auth success callback then logs in.
		if (!isInited()) {
			loginAfterInit = true;
			if (state != SDKState.StateIniting) {
				init();
			}
			return;
		}

		// With no network the call returns without changing state or reporting any result.
		if (!NetWorkUtil.isConnected()) {
			return;
		}
		state = SDKState.StateLogin;
		login();
	}

	public void logoutSDK(){

		LogUtil.i("f logout sdk");
		logout();
	}

	public void paySDK(GrPayParams payParams){
		LogUtil.i("f pay sdk");
		pay(payParams);
	}

	public void exitSDK(){
		LogUtil.i("f exit sdk");
		exit();
	}

	public void submitExtraDataSDK(GrUserExtraData userExtraData){
		LogUtil.i("f submitExtraData sdk");
		submitExtraData(userExtraData);
	}

	public void submitMediaDataSDK(String taskType, JSONObject jsonObject){
		LogUtil.i("f submitMediaData sdk");
		submitMediaData(taskType, jsonObject);
	}

	public void reportAgentSDK(GrAgentReportBean grAgentReportBean){
		LogUtil.i("f reportAgent sdk");
		reportAgent(grAgentReportBean);
	}

	protected void loginAuthResult(GrTokenBean tokenBean){}

	protected abstract void getParams(GrSDKParams params);
	/**
	 * Required 初始化
	 */
	protected abstract void init();

	/**
	 * Required 登录
	 */
	protected abstract void login();

	/**
	 * Required 登出
	 */
	protected abstract void logout();

	/**
	 * Required 退出游戏
	 */
	protected abstract void exit();

	/**
	 * Required 获取token
	 */
	protected abstract void getTokenSuccess(String token);

	/**
	 * Required 支付
	 */
	protected abstract void pay(GrPayParams params);

	/**
	 * Required 行为回调
	 */
	protected abstract void submitExtraData(GrUserExtraData extraData);

	protected void submitMediaData(String taskType, JSONObject jsonObject){}

	protected void reportAgent(GrAgentReportBean grAgentReportBean){}
}
