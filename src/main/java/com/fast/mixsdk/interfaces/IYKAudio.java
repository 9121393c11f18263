package com.fast.mixsdk.interfaces;

import com.fast.mixsdk.listener.FastCommonCallback;

/** Voice messages: record, upload and play. */
public interface IYKAudio {
    void init(FastCommonCallback callback);

    void startPlayVideo(String param);

    void startRecordVideo(String param, String url, String time);

    boolean hasMethod(String param);

    void stopPlayVideo();

    void stopRecordVideo();

    void cancelRecordVideo();
}
