/*
 * Declares the voice operations the game drives; startRecordVideo takes its type and time as
 * strings rather than numbers.
 */
package com.fast.mixsdk.interfaces;

import com.fast.mixsdk.listener.FastCommonCallback;

/** Voice messages: record, upload and play. */
public interface IYKAudio {
    void init(FastCommonCallback callback);

    void startPlayVideo(String url);

    void startRecordVideo(String url, String type, String time);

    boolean hasMethod(String methodName);

    void stopPlayVideo();

    void stopRecordVideo();

    void cancelRecordVideo();
}
