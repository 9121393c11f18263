/*
 * Audio singleton that connects the SDK audio interface to AudioUtil and reports results through a
 * callback. The FastCommonCallback form of init clears the audio cache directory and installs a
 * MessageCallBack that turns string event keys into numeric result codes. startRecordVideo blocks
 * overlapping starts with the isRecord flag. It checks the RECORD_AUDIO permission and either
 * records at once or asks for the permission through an activity callback. mCallback is set only
 * by init, and stopPlayVideo and the permission-denied path call it, so init must run first.
 */
package com.fast.mixsdk.audio;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.fast.mixsdk.FastMixSDK;
import com.fast.mixsdk.adapter.FastActivityCallbackAdapter;
import com.fast.mixsdk.audio.util.AudioUtil;
import com.fast.mixsdk.audio.util.MessageCallBack;
import com.fast.mixsdk.interfaces.IYKAudio;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.fast.mixsdk.utils.FileUtils;
import com.fast.mixsdk.utils.Logger;
import com.fast.mixsdk.utils.PermissionUtil;

public class Audio implements IYKAudio {

    private static volatile Audio audio;

    private Audio() {
        audio = this;
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first callers get one instance.
     */
    public static Audio getInstance() {
        if (audio == null) {
            synchronized (Audio.class) {
                if (audio == null) {
                    Log.i("Audio", "2.0.0-beta1");
                    audio = new Audio();
                }
            }
        }
        return audio;
    }

    public final String TAG = "Audio";
    public final int Permission_Audio_Request_Code = 3125;
    /**
     * Field initializer runs when the singleton is built, so FastMixSDK must already hold its
     * context before the first getInstance call.
     */
    public final Activity activity = FastMixSDK.getInstance().getContext();
    public MessageCallBack mCallback;

    public String record_video_failed = "record_video_failed";
    public String record_video_start = "record_video_start";
    public String record_video_cancel = "record_video_cancel";
    public String record_video_success = "record_video_success";
    public String start_play_video = "start_play_video";
    public String complete_play_video = "complete_play_video";
    public String stop_play_video = "stop_play_video";
    public String need_permission = "need_permission";

    public String rejectPermission = "rejectPermission";
    public String record_too_short = "record_too_short";
    public String net_error = "net_error";
    private final String permission = Manifest.permission.RECORD_AUDIO;
    /**
     * While true, startRecordVideo returns at once. Any callback message clears it, and so does a
     * granted permission.
     */
    boolean isRecord = false;

    public void init(MessageCallBack callBack) {
        mCallback = callBack;
    }

    @Override
    public void init(FastCommonCallback callback) {
        FileUtils.deleteAllInDir(AudioUtil.getInstance().getAudioCacheDir());
        // Keys are matched case-insensitively. For example, record_video_success becomes 500, and
        // both record_video_failed and need_permission become 501. An unmatched key sends no
        // result but still clears isRecord.
        init((key, message) -> {
            isRecord = false;
            if (key.equalsIgnoreCase(record_video_success)) {
                callback.onResult(500, message);
            } else if (key.equalsIgnoreCase(record_video_start)) {
                callback.onResult(505, message);
            } else if (key.equalsIgnoreCase(record_video_failed)) {
                callback.onResult(501, message);
            } else if (key.equalsIgnoreCase(record_video_cancel)) {
                callback.onResult(502, message);
            } else if (key.equalsIgnoreCase(start_play_video)) {
                callback.onResult(503, message);
            } else if (key.equalsIgnoreCase(need_permission)) {
                callback.onResult(501, message);
            } else if (key.equalsIgnoreCase(stop_play_video)) {
                callback.onResult(504, message);
            } else if (key.equalsIgnoreCase(complete_play_video)) {
                callback.onResult(506, message);
            }
        });
    }


    @Override
    public void startPlayVideo(String url) {
        Logger.w(TAG, "playVideo url=" + url);
        AudioUtil.getInstance().startPlayVideo(url);
    }


    @Override
    public void startRecordVideo(String url, String type, String time) {
        Logger.d(TAG, "startRecordVideo url=" + url + " type=" + type + " video time=" + time);
        if (isRecord) {
            return;
        }
        // Set before the permission check, so a second call made while the permission dialog is
        // open is ignored.
        isRecord = true;
        if (PermissionUtil.checkPermission(FastMixSDK.getInstance().getContext(), permission)) {
            Logger.d(TAG, "startRecordVideo 有权限");
            AudioUtil.getInstance().startRecordVideo(url, type, time);
        } else {
            Logger.d(TAG, "startRecordVideo 申请权限");
            // Registered before the request is sent so the result reaches this handler. When the
            // permission is granted, only isRecord is cleared and nothing is recorded, so the
            // caller has to call startRecordVideo again.
            FastMixSDK.getInstance().setActivityCallback(new FastActivityCallbackAdapter() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    // Ignores permission results for other request codes. 3125 is the code passed
                    // to requestPermission below.
                    if (requestCode == Permission_Audio_Request_Code) {
                        if (PermissionUtil.checkPermission(FastMixSDK.getInstance().getContext(), permission)) {
                            Logger.d(TAG, "startRecordVideo 申请权限成功");
                            isRecord = false;
                        } else {
                            // The init mapping turns record_video_failed into result code 501 and
                            // clears isRecord.
                            mCallback.callBack(record_video_failed, rejectPermission);
                        }
                    }
                }
            });

            PermissionUtil.requestPermission(FastMixSDK.getInstance().getContext(), permission, Permission_Audio_Request_Code);
        }


    }

    @Override
    public boolean hasMethod(String methodName) {
        // Returns false for every method name.
        return false;
    }

    @Override
    public void stopPlayVideo() {
        AudioUtil.getInstance().StopPlayVideo();

        // Sent after the stop call returns. The init mapping reports it as code 504.
        mCallback.callBack(stop_play_video, "停止播放成功");
    }


    @Override
    public void stopRecordVideo() {
        AudioUtil.getInstance().stopRecordVideo();
    }


    @Override
    public void cancelRecordVideo() {
        AudioUtil.getInstance().cancelRecordVideo();
    }


}
