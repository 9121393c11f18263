/*
 * One abstract method carries every result, so the game subclasses it once and passes the instance
 * to FastMixSDK.init.
 */
package com.fast.mixsdk.listener;

/**
 * The game's callback: every result arrives here as a code and a message. An abstract class, so
 * that a lambda given to Audio.init is its MessageCallBack.
 */
public abstract class FastCommonCallback {
    public abstract void onResult(int code, String msg);
}
