/*
 * Routes the game's account, payment, role-report and exit calls straight to BajiuyouSDK.INSTANCE,
 * and keeps the Activity and callback that init stores so channel code can read getContext and
 * send results back through onResult. It also passes every Activity lifecycle event to each
 * registered IActivityCallback listener, in the order the listeners were added. init has to run
 * before onResult is used, and before getContext returns anything but null, because both fields
 * start unset.
 */
package com.fast.mixsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.fast.mixsdk.interfaces.IActivityCallback;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.fast.mixsdk.model.pay.FastPayParams;
import com.fast.mixsdk.model.user.FastGameData;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The game's entry point: hands each call to the channel adapter and its results back to the game.
 */
public class FastMixSDK {

    /**
     * Created on the first getInstance call and then shared, so context, callback and listeners
     * are one process-wide state.
     */
    private static FastMixSDK instance;
    private Activity context;
    private FastCommonCallback callback;
    /**
     * Kept in insertion order; the same listener added twice is called twice, and nothing here
     * removes one.
     */
    private final List<IActivityCallback> activityCallbacks = new ArrayList<>();

    public static FastMixSDK getInstance() {
        if (instance == null) {
            instance = new FastMixSDK();
        }
        return instance;
    }

    /**
     * A second init replaces the stored Activity and callback before the channel is initialised
     * again.
     */
    public void init(Activity activity, FastCommonCallback callback) {
        this.context = activity;
        this.callback = callback;
        BajiuyouSDK.INSTANCE.init();
    }

    public void login() {
        BajiuyouSDK.INSTANCE.login();
    }

    public void pay(FastPayParams payParams) {
        BajiuyouSDK.INSTANCE.pay(payParams);
    }

    public void submitGameData(FastGameData gameData) {
        BajiuyouSDK.INSTANCE.submitGameData(gameData);
    }

    public void logout() {
        BajiuyouSDK.INSTANCE.logout();
    }

    public void exit() {
        BajiuyouSDK.INSTANCE.exit();
    }

    public Activity getContext() {
        return context;
    }

    /**
     * The callback is set only by init, so a result sent before init fails with a
     * NullPointerException.
     */
    public void onResult(int code, String msg) {
        callback.onResult(code, msg);
    }

    public void setActivityCallback(IActivityCallback activityCallback) {
        activityCallbacks.add(activityCallback);
    }

    /**
     * A listener added during a pass is called only from the next event on, because the pass walks
     * a snapshot.
     */
    private void each(Consumer<IActivityCallback> call) {
        // A copy, since a callback may register another one while it runs.
        for (IActivityCallback activityCallback : new ArrayList<>(activityCallbacks)) {
            call.accept(activityCallback);
        }
    }

    /**
     * Each lifecycle method passes its arguments unchanged to every listener; an exception from
     * one listener stops the rest of that pass.
     */
    public void onWindowFocusChanged(boolean hasFocus) { each(c -> c.onWindowFocusChanged(hasFocus)); }
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { each(c -> c.onRequestPermissionsResult(requestCode, permissions, grantResults)); }
    public void onCreate(Bundle savedInstanceState) { each(c -> c.onCreate(savedInstanceState)); }
    public void onStart() { each(IActivityCallback::onStart); }
    public void onResume() { each(IActivityCallback::onResume); }
    public void onPause() { each(IActivityCallback::onPause); }
    public void onStop() { each(IActivityCallback::onStop); }
    public void onDestroy() { each(IActivityCallback::onDestroy); }
    public void onNewIntent(Intent newIntent) { each(c -> c.onNewIntent(newIntent)); }
    public void onBackPressed() { each(IActivityCallback::onBackPressed); }
    public void onConfigurationChanged(Configuration newConfig) { each(c -> c.onConfigurationChanged(newConfig)); }
    public void onActivityResult(int requestCode, int resultCode, Intent intent) { each(c -> c.onActivityResult(requestCode, resultCode, intent)); }
    public void onRestart() { each(IActivityCallback::onRestart); }
}
