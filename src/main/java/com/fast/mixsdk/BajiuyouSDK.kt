/*
 * Bridges FastMixSDK to the GrAPI channel SDK. init registers a lifecycle forwarder with
 * FastMixSDK and passes GrAPI one GrSDKCallBack, which turns channel results into numeric
 * FastMixSDK.onResult codes. login, pay, submitGameData, logout and exit call GrAPI with
 * FastMixSDK's context and return at once; their outcomes reach FastMixSDK only through the
 * callback installed by init. The only mutable state is lastClickTime, which throttles pay.
 */
package com.fast.mixsdk

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log

import com.fast.mixsdk.interfaces.IActivityCallback
import com.fast.mixsdk.model.pay.FastPayParams
import com.fast.mixsdk.model.user.FastGameData
import com.fast.mixsdk.utils.FastUtils
import com.fast.mixsdk.utils.Logger
import com.solsavio.sdk.GrAPI
import com.solsavio.sdk.bean.GrPayParams
import com.solsavio.sdk.bean.GrTokenBean
import com.solsavio.sdk.bean.GrUserExtraData
import com.solsavio.sdk.common.GrSDKCallBack
import kotlin.system.exitProcess

object BajiuyouSDK {
    const val TAG = "FastChannel_Solsavio"
    /**
     * Time in ms of the last accepted pay attempt. It starts at 0, so the first check passes,
     * because the current clock is far above 3000.
     */
    var lastClickTime: Long = 0

    //是否防重复支付（连点）
    fun isValidHits(): Boolean {
        val curTime = System.currentTimeMillis()
        // Accepts a call only when more than 3000 ms have passed since the last accepted one.
        // Rejected calls leave the timestamp alone, so with an accepted tap at 0 ms, taps at 2000
        // and 3500 ms are rejected and then accepted.
        if (curTime - lastClickTime > 3000) {
            lastClickTime = curTime
            return true
        }
        return false
    }

    /**
     * 初始化
     */
    fun init() {
        //绑定自定义的生命周期
        FastMixSDK.getInstance().setActivityCallback(bindActivityLifeCycle(FastMixSDK.getInstance().context))

        // This single callback object receives init, login, pay, logout, permission and exit
        // results for the whole session.
        GrAPI.getInstance().grInitSDK(FastMixSDK.getInstance().context, object : GrSDKCallBack() {
            override fun onInitResult(resultCode: Int) {
                // Result code 0 maps to 101, and any other code maps to 102 with a failure
                // message.
                if (resultCode == 0) {
                    Log.i(TAG, "init success")
                    FastMixSDK.getInstance().onResult(101, "")
                } else {
                    Log.i(TAG, "init fail")
                    FastMixSDK.getInstance().onResult(102, "sdk init failed")
                }
            }

            override fun onLoginResult(authResult: GrTokenBean) {
                Log.i(TAG,"get token success,  tokenInfo : $authResult")
                if (authResult.isSuc) {
                    Log.i(TAG, "channelID:" + authResult.channelID)
                    // The token is masked in logs; only whether it is empty is shown.
                    Log.i(TAG, "Token:" + if (authResult.token.isNullOrEmpty()) "empty" else "***")
                    Log.i(TAG, "userid : " + authResult.userID)
                    // On success, userID, token and the current time in ms are serialized to JSON
                    // as the payload for code 111.
                    val userMap: MutableMap<String,Any> = java.util.HashMap()
                    userMap["userID"] = authResult.userID
                    userMap["token"] = authResult.token
                    userMap["time"] = System.currentTimeMillis()
                    FastMixSDK.getInstance().onResult(111, FastUtils.createJsonDataFormHashMap(userMap))
                } else {
                    Log.i(TAG, "get Token fail")
                    FastMixSDK.getInstance().onResult(112, "Login fail, Please retry")
                }
            }

            override fun onLoginCancel() {
                Log.d(TAG, "onLoginCancel 取消登录成功")
                // A cancel reuses the failure code 112, so it differs from a failed login only by
                // its message.
                FastMixSDK.getInstance().onResult(112,"onLoginCancel")
            }

            override fun onPayResult(resultCode: Int) {
                // Only -962 (success) and -961 (failure) are mapped. Any other pay code sends
                // nothing to FastMixSDK.
                when (resultCode) {
                    -962 -> {
                        Log.d(TAG, "onPayResult 支付成功")
                        FastMixSDK.getInstance().onResult(121,"Pay Success")

                    }
                    -961 -> {
                        Log.d(TAG, "onPayResult 支付失败")
                        FastMixSDK.getInstance().onResult(122,"Pay Fail")
                    }
                }
            }

            override fun onLogoutResult(resultCode: Int) {
                // This logs "success" for every code, but only -981 produces 161; any other code
                // produces 162.
                Log.i(TAG, "onLogoutResult logout success")
                if (resultCode == -981)  {
                    FastMixSDK.getInstance().onResult(161,"Logout Success")
                } else {
                    FastMixSDK.getInstance().onResult(162,"Logout Failed")
                }
            }

            // Permission outcomes are only logged and never reported through onResult.
            override fun onDenied(requestCode: Int, permissions: MutableList<String>?, never: Boolean) {
                Log.d(TAG, "onDenied 授权失败")
            }

            override fun onGranted(requestCode: Int, permissions: MutableList<String>?, all: Boolean) {
                Log.d(TAG, "onGranted 授权成功")
            }

            override fun onExit() {
                Log.d(TAG, "channel onExit")
                // Finishes the host activity and then ends the process; exitProcess does not
                // return.
                FastMixSDK.getInstance().context.finish()
                exitProcess(0)
            }
        })
    }

    //生命周期
    private fun bindActivityLifeCycle(activity: Activity): IActivityCallback {
        // Each host lifecycle event is forwarded to the matching GrAPI hook. Window focus and
        // back-press are left empty, so the channel never sees them.
        return object : IActivityCallback {
            override fun onWindowFocusChanged(hasFocus: Boolean) {

            }

            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
                GrAPI.getInstance().grOnRequestPermissionsResult(FastMixSDK.getInstance().context, requestCode, permissions, grantResults)
            }

            override fun onCreate(savedInstanceState: Bundle?) {
                GrAPI.getInstance().grOnCreate(savedInstanceState)
            }

            override fun onStart() {
                GrAPI.getInstance().grOnStart()
            }

            override fun onResume() {
                GrAPI.getInstance().grOnResume()
            }

            override fun onPause() {
                GrAPI.getInstance().grOnPause()
            }

            override fun onStop() {
                GrAPI.getInstance().grOnStop()
            }

            override fun onDestroy() {
                GrAPI.getInstance().grOnDestroy()
            }

            override fun onNewIntent(newIntent: Intent?) {
                GrAPI.getInstance().grOnNewIntent(newIntent)
            }

            override fun onBackPressed() {

            }

            override fun onConfigurationChanged(newConfig: Configuration) {
                GrAPI.getInstance().grOnConfigurationChanged(newConfig)
            }

            override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                GrAPI.getInstance().grOnActivityResult(requestCode, resultCode, intent, FastMixSDK.getInstance().context)
            }
            override fun onRestart() {
                GrAPI.getInstance().grOnRestart()
            }

        }
    }

    //登录
    fun login() {
        // The outcome arrives later via onLoginResult or onLoginCancel in the init callback.
        Logger.i(TAG, "channel login")
        GrAPI.getInstance().grLogin(FastMixSDK.getInstance().context)
    }

    //支付
    fun pay(payParams: FastPayParams) {
        // A pay attempt within 3000 ms of the last accepted one is dropped silently, and no
        // onResult is sent for it.
        if (isValidHits()) {
            val grPP = GrPayParams()
            // The purchase count and coin number are fixed at 1 and 100 whatever the order
            // contains.
            grPP.buyNum = 1 //购买数量
            grPP.coinNum = 100

            // The game's order ID travels as the extension field, so the channel payment can be
            // matched to the game order.
            grPP.extension = payParams.orderID // CP方订单ID

            // The price is scaled down by 100 before it goes to the channel; for example, 600
            // becomes 6.
            grPP.price = payParams.price / 100 //   购买金额

            grPP.productDesc = payParams.productName //   商品描述
            grPP.productId = payParams.productId
            grPP.productName = payParams.productName // 商品名称
            grPP.roleId = payParams.roleId
            grPP.roleName = payParams.roleName
            grPP.roleLevel = payParams.roleLevel
            grPP.serverId = payParams.serverId
            grPP.serverName = payParams.serverName
            grPP.vip = payParams.vip

            Log.d(TAG, "createPayParams: $grPP")
            GrAPI.getInstance().grPay(FastMixSDK.getInstance().context, grPP)
        }
    }

    //上报
    fun submitGameData(gameData: FastGameData) {
        Logger.i(TAG, "reportRoleInfo--> $gameData")
        val data = GrUserExtraData()

        // Data types 2 through 6 pass through unchanged; any other value, including 1, is sent as
        // 0.
        data.setDataType(
            when (gameData.dataType) {
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                else -> 0
            }
        )
        data.setServerID(gameData.serverId)
        data.setServerName(gameData.serverName)
        data.setRoleName(gameData.roleName)
        data.setRoleLevel(gameData.roleLevel)
        data.setRoleID(gameData.roleId)
        // Fields with no game-side source are filled with fixed null, 0, "0" or "无" values.
        data.setOrderId(null)
        data.setMoney(0)
        data.setMoneyNum("0")
        // A creation time or VIP level that won't parse falls back to 0 instead of throwing; for
        // example, "" gives 0.
        data.setRoleCreateTime(gameData.createRoleTime.toLongOrNull() ?: 0L)
        data.setGuildId(null)
        data.setGuildName(null)
        data.setGuildLevel("0")
        data.setGuildLeader(null)
        data.setPower(gameData.power)
        data.setProfessionid(0)
        data.setProfession("无")
        data.setGender("无")
        data.setProfessionroleid(0)
        data.setProfessionrolename("无")
        data.setVip(gameData.vipLevel.toIntOrNull() ?: 0)
        data.setGuildroleid(0)
        data.setGuildrolename("无")
        data.setReincarnationLevel(0)
        data.setRealmCreateTime(0L)

        // The init callback has no handler for this submission, so nothing is reported back
        // through onResult.
        GrAPI.getInstance().grSubmitExtendData(FastMixSDK.getInstance().context, data)

    }

    //登出
    fun logout() {
        Logger.i(TAG, "channel logout ")
        // The logout outcome comes back through onLogoutResult as code 161 or 162.
        GrAPI.getInstance().grLogout( FastMixSDK.getInstance().context)
    }

    //退出
    fun exit() {
        Logger.i(TAG, "channel exit--")
        // Any response from the channel arrives through onExit in the init callback, which ends
        // the process.
        GrAPI.getInstance().grExit(FastMixSDK.getInstance().context)
    }

}
