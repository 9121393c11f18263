// Stand-in for the OUni channel SDK (outside code, not available here). A plain replacement that lets
// YouLongSDK run: auth succeeds unless a test sets authFails (or, with deferAuth, keeps the callback in
// pendingAuth for the test to answer); login signs in a test account with a new
// random token, or cancels when a test sets cancelLogin; billing answers unpaid unless a test's own
// call to setPaid(true) says otherwise; role reports and lifecycle calls are recorded for tests to
// read; exit shows a dialog whose confirm calls onExit.
package com.oding.gamesdk.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.oding.gamesdk.callback.OUniAuthCallBack;
import com.oding.gamesdk.callback.OUniExitCallBack;
import com.oding.gamesdk.callback.OUniLoginCallBack;
import com.oding.gamesdk.callback.OUniLogoutCallBack;
import com.oding.gamesdk.callback.OUniPayCallBack;
import com.oding.gamesdk.model.params.OUniPayParams;
import com.oding.gamesdk.model.params.OUniRoleInfo;
import com.oding.gamesdk.model.params.OUniUserInfo;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class OUniApi {
    public static final String TEST_ACCOUNT = "ouni_test_account";
    public static boolean authFails;
    public static boolean deferAuth;
    public static OUniAuthCallBack pendingAuth;
    public static boolean cancelLogin;
    public static OUniRoleInfo lastRole;
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private static boolean paid;
    private static String userName;
    private static OUniLogoutCallBack logoutCallBack;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void auth(Context context, String extra, OUniAuthCallBack callBack) {
        if (deferAuth) {
            pendingAuth = callBack;
        } else if (authFails) {
            callBack.onAuthFailed();
        } else {
            callBack.onAuthSuccess();
        }
    }

    public static void registerLogoutCallBack(OUniLogoutCallBack callBack) {
        logoutCallBack = callBack;
    }

    public static void login(Context context, OUniLoginCallBack callBack) {
        if (cancelLogin) {
            callBack.onLoginCanceled();
            return;
        }
        userName = TEST_ACCOUNT;
        callBack.onLoginSuccess(new OUniUserInfo(userName, UUID.randomUUID().toString()));
    }

    public static String getUserName() {
        return userName;
    }

    public static void logoutAccount() {
        userName = null;
        if (logoutCallBack != null) {
            logoutCallBack.onLogoutSuccess();
        }
    }

    public static void pay(Context context, OUniPayParams params, OUniPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFailed();
        }
    }

    public static void setUserGameRole(Context context, String userName, OUniRoleInfo roleInfo) {
        lastRole = roleInfo;
    }

    public static void exit(Context context, OUniExitCallBack callBack) {
        new AlertDialog.Builder(context)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callBack.onExit())
                .setNegativeButton("Cancel", null)
                .show();
    }

    public static void onCreate(Context context) { calls.add("onCreate"); }
    public static void onStart(Context context) { calls.add("onStart"); }
    public static void onRestart(Context context) { calls.add("onRestart"); }
    public static void onResume(Context context) { calls.add("onResume"); }
    public static void onPause(Context context) { calls.add("onPause"); }
    public static void onStop(Context context) { calls.add("onStop"); }
    public static void onDestroy(Context context) { calls.add("onDestroy"); }
    public static void onBackPressed() { calls.add("onBackPressed"); }
    public static void onNewIntent(Context context, Intent intent) { calls.add("onNewIntent"); }
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) { calls.add("onActivityResult"); }
    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) { calls.add("onRequestPermissionsResult"); }
}
