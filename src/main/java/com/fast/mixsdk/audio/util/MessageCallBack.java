/*
 * Single-method callback that AudioUtil and AudioRecorder2Mp3Util reach through Audio's mCallback
 * field.
 */
package com.fast.mixsdk.audio.util;

/** A voice result: one of Audio's keys and its message. */
public interface MessageCallBack {
    void callBack(String key, String message);
}
