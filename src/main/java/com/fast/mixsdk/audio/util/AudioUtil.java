/*
 * Runs the voice flow on top of AudioRecorderMain, keeping its files in the audio folder of the
 * cache dir. startRecordVideo stores the upload url and may schedule autoStop. stopRecordVideo,
 * called by the game or the timer, checks the stop result and POSTs the MP3 on a new thread.
 * startPlayVideo downloads a file and then plays it. Every outcome reaches Audio's callback
 * through send, on the main thread. FastMixSDK.init must have run, because every path is built
 * from its Activity.
 */
package com.fast.mixsdk.audio.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fast.mixsdk.FastMixSDK;
import com.fast.mixsdk.audio.Audio;
import com.fast.mixsdk.audio.audiomp3.AudioRecorderMain;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Records a voice message into the cache dir, uploads it, and downloads and plays one; every
 * result goes to Audio's callback on the main thread.
 */
public class AudioUtil {
    private static final String RAW_NAME = "record.raw";
    private static final String MP3_NAME = "record.mp3";
    private static final String PLAY_NAME = "play.mp3";
    private static AudioUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can cancel exactly the pending auto stop.
     */
    private final Runnable autoStop = this::stopRecordVideo;
    private String uploadUrl;

    public static AudioUtil getInstance() {
        if (instance == null) {
            instance = new AudioUtil();
        }
        return instance;
    }

    private static Activity context() {
        return FastMixSDK.getInstance().getContext();
    }

    /**
     * Null, blank or non-numeric text gives the fallback, because the catch also takes the
     * NullPointerException; " 5 " gives 5.
     */
    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    public String getAudioCacheDir() {
        // Ends with a separator so file names can be appended directly.
        return context().getCacheDir().getPath() + File.separator + "audio" + File.separator;
    }

    /** type picks the bit rate (AudioRecorderMain); time, in seconds, stops the recording by itself. */
    public void startRecordVideo(String url, String type, String time) {
        Audio audio = Audio.getInstance();
        uploadUrl = url;
        if (!AudioRecorderMain.startRecordVideo(context(), toInt(type, 1), RAW_NAME, MP3_NAME, getAudioCacheDir())) {
            send(audio.record_video_failed, "record failed");
            return;
        }
        send(audio.record_video_start, "");
        int seconds = toInt(time, 0);
        if (seconds > 0) {
            // Seconds become ms as a long, e.g. "30" schedules the stop after 30000 ms; a time of
            // 0, blank or unparsable sets no timer.
            handler.postDelayed(autoStop, seconds * 1000L);
        }
    }

    public void stopRecordVideo() {
        // Cleared first so a manual stop is not followed by a second stop from the timer.
        handler.removeCallbacks(autoStop);
        Audio audio = Audio.getInstance();
        // A result under 1000 from AudioRecorderMain.stopRecordVideo is reported as
        // record_too_short, and nothing is uploaded.
        if (AudioRecorderMain.stopRecordVideo(context()) < 1000) {
            send(audio.record_video_failed, audio.record_too_short);
            return;
        }
        File mp3 = new File(getAudioCacheDir() + MP3_NAME);
        // Copied into a local before the thread starts, so a later startRecordVideo cannot change
        // where this file goes.
        String url = uploadUrl;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "audio/mpeg");
                try (OutputStream out = connection.getOutputStream()) {
                    Files.copy(mp3.toPath(), out);
                }
                // Any status outside 200 to 299 is thrown, so it ends in the same net_error report
                // as a connection failure.
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("upload answered " + connection.getResponseCode());
                }
                try (InputStream in = connection.getInputStream()) {
                    // The server's reply body, read as UTF-8, is the success message the game
                    // receives.
                    send(audio.record_video_success, new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                send(audio.record_video_failed, audio.net_error);
            }
        }).start();
    }

    public void cancelRecordVideo() {
        handler.removeCallbacks(autoStop);
        AudioRecorderMain.stopRecordVideo(context());
        new File(getAudioCacheDir() + RAW_NAME).delete();
        new File(getAudioCacheDir() + MP3_NAME).delete();
        send(Audio.getInstance().record_video_cancel, "");
    }

    public void startPlayVideo(String url) {
        Audio audio = Audio.getInstance();
        String dir = getAudioCacheDir();
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The folder may not exist yet if nothing has been recorded, so it is created
                // before the copy; an earlier play.mp3 is replaced.
                new File(dir).mkdirs();
                Files.copy(in, Paths.get(dir + PLAY_NAME), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                send(audio.record_video_failed, audio.net_error);
                return;
            }
            // Playback starts on the main thread only after the download has completed.
            handler.post(() -> {
                AudioRecorderMain.playRecording(context(), PLAY_NAME, dir);
                audio.mCallback.callBack(audio.start_play_video, url);
            });
        }).start();
    }

    public void StopPlayVideo() {
        AudioRecorderMain.StopPlayVideo(context());
    }

    private void send(String key, String message) {
        handler.post(() -> Audio.getInstance().mCallback.callBack(key, message));
    }
}
