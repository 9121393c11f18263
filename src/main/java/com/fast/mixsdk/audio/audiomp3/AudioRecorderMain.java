/*
 * Static wrappers that share one lazily created AudioRecorder2Mp3Util for recording to MP3,
 * playback and stopping. bitRate picks the constructor argument: 2 gives 24, 3 gives 48, and any
 * other value gives 12. Only startRecordVideo changes bitRate, and util is built only once, so a
 * later bRate has no effect on an existing util. File paths are built by plain string
 * concatenation of a directory and a name.
 */
package com.fast.mixsdk.audio.audiomp3;

import android.content.Context;

import com.fast.mixsdk.utils.Logger;

import java.io.File;

public class AudioRecorderMain {
    private static AudioRecorder2Mp3Util util;
    /**
     * The default of 1 falls to the 12 branch.
     */
    private static int bitRate = 1;
    /**
     * Stays false until the first recording starts without an exception, so the first recording
     * skips cleanFile.
     */
    private static boolean canClean;

    /**
     * 停止播放
     */
    public static void StopPlayVideo(Context context) {
        try {

            // Creates util here if playback is stopped before any recording, using the current
            // bitRate.
            if (util == null) {
                switch (bitRate) {
                    case 2:
                        util = new AudioRecorder2Mp3Util(24, context);
                        break;
                    case 3:
                        util = new AudioRecorder2Mp3Util(48, context);
                        break;
                    default:
                        util = new AudioRecorder2Mp3Util(12, context);
                        break;
                }
            }
            util.stopPlayingVideo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing for an existing directory. Otherwise mkdirs runs and its result is not checked.
     */
    private static void mkdir(String path) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            return;
        }
        file.mkdirs();
    }

    /**
     * 播放录音，路径为目录加文件名称
     */
    public static void playRecording(Context context, String fileName, String dirPath) {
        try {

            if (util == null) {
                switch (bitRate) {
                    case 2:
                        util = new AudioRecorder2Mp3Util(24, context);
                        break;
                    case 3:
                        util = new AudioRecorder2Mp3Util(48, context);
                        break;
                    default:
                        util = new AudioRecorder2Mp3Util(12, context);
                        break;
                }
            }
            // Plain concatenation, so dirPath needs a trailing separator, e.g. "/cache/" + "a.mp3".
            util.startPlayPath(dirPath + fileName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean startRecordVideo(Context context, int bRate, String rawName, String mp3Name, String dirPath) {
        boolean recordSuccess = true;
        try {
            // Stored before the null check, but it only takes effect if util has not been created
            // yet.
            bitRate = bRate;
            if (util == null) {
                switch (bitRate) {
                    case 2:
                        util = new AudioRecorder2Mp3Util(24, context);
                        break;
                    case 3:
                        util = new AudioRecorder2Mp3Util(48, context);
                        break;
                    default:
                        util = new AudioRecorder2Mp3Util(12, context);
                        break;
                }
            }

            mkdir(dirPath);

            // For example, dirPath "/rec/" and mp3Name "v.mp3" give "/rec/v.mp3". Without a
            // trailing separator the name is joined directly to the folder name.
            util.setMp3Path(dirPath + mp3Name);
            util.setRawPath(dirPath + rawName);
            // Runs from the second recording onward.
            if (canClean) util.cleanFile(3);

            util.startRecording();
            // Set only when startRecording returns without throwing, so a failed first start keeps
            // cleanup off.
            canClean = true;

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above makes the method return false.
            recordSuccess = false;
            Logger.e("..........录音有错误  " + "无法录音" + "  没有权限！！！！");
        }
        Logger.d("return recordSuccess; =" + recordSuccess);
        return recordSuccess;
    }


    public static long stopRecordVideo(Context context) {

        try {

            if (util == null) {
                switch (bitRate) {
                    case 2:
                        util = new AudioRecorder2Mp3Util(24, context);
                        break;
                    case 3:
                        util = new AudioRecorder2Mp3Util(48, context);
                        break;
                    default:
                        util = new AudioRecorder2Mp3Util(12, context);
                        break;
                }
            }
            // Returns the value from stopRecordingAndConvertFile, which is printed and passed back
            // to the caller.
            long videoTime = util.stopRecordingAndConvertFile();
            System.out.println("video time = " + videoTime);
            return videoTime;


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached only after an exception, so 0 also stands for a failed stop.
        return 0;
    }
}
