/*
 * Captures microphone audio on a background thread into the raw file at rawPath, then on stop
 * encodes that file into MP3 at mp3Path and returns its length. It also plays any file with
 * MediaPlayer and reports the end of playback through Audio's callback. setRawPath and setMp3Path
 * must be called before startRecording, because both paths are read while recording and encoding.
 * isRecording is the only state that the caller thread and the record thread share.
 */
package com.fast.mixsdk.audio.audiomp3;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.fast.mixsdk.audio.Audio;
import com.fast.mixsdk.utils.Logger;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the microphone as raw PCM16 mono, encodes it to MP3 with jump3r, and plays a file.
 */
public class AudioRecorder2Mp3Util {
    /**
     * At 8000 samples a second, 16-bit mono audio takes 16000 bytes per second, which the duration
     * sum in stopRecordingAndConvertFile relies on.
     */
    private static final int SAMPLE_RATE = 8000;
    private final int kbps;
    private String rawPath;
    private String mp3Path;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile so the record thread sees the false written by stopRecordingAndConvertFile and
     * leaves its loop.
     */
    private volatile boolean isRecording;
    private MediaPlayer player;

    public AudioRecorder2Mp3Util(int kbps, Context context) {
        this.kbps = kbps;
    }

    public void setRawPath(String rawPath) {
        this.rawPath = rawPath;
    }

    public void setMp3Path(String mp3Path) {
        this.mp3Path = mp3Path;
    }

    /** Throws when the microphone cannot record, e.g. without RECORD_AUDIO. */
    public void startRecording() throws IOException {
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
        audioRecord.startRecording();
        // The record thread owns this stream from here on; its try-with-resources closes it when
        // the loop ends.
        OutputStream out = new FileOutputStream(rawPath);
        isRecording = true;
        recordThread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            try (OutputStream raw = out) {
                while (isRecording) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    // Only positive counts are written; zero or a negative error code is skipped
                    // and the loop reads again.
                    if (read > 0) {
                        raw.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                Logger.e("record write failed " + e);
            }
        });
        recordThread.start();
    }

    /** Stops recording and encodes the raw file to MP3; returns the recording's length in ms. */
    public long stopRecordingAndConvertFile() throws IOException, InterruptedException {
        // A stop without an active recording returns 0 and touches no file.
        if (!isRecording) {
            return 0;
        }
        isRecording = false;
        // Joining first makes sure the raw file is complete and closed before it is read, and that
        // no read is in progress when the recorder is released.
        recordThread.join();
        audioRecord.stop();
        audioRecord.release();
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        LameEncoder encoder = new LameEncoder(format, kbps, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] pcm = new byte[encoder.getPCMBufferSize()];
        byte[] mp3 = new byte[encoder.getMP3BufferSize()];
        try (InputStream in = new FileInputStream(rawPath); OutputStream out = new FileOutputStream(mp3Path)) {
            int read;
            // readNBytes fills the whole buffer except at the end of the file, and returns 0
            // there, which ends the loop.
            while ((read = in.readNBytes(pcm, 0, pcm.length)) > 0) {
                out.write(mp3, 0, encoder.encodeBuffer(pcm, 0, read, mp3));
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } finally {
            encoder.close();
        }
        // Bytes divided by 2 give samples, and samples times 1000 over 8000 give ms: a 160000-byte
        // file is 80000 samples, which is 10000 ms. Integer division truncates the result.
        return new File(rawPath).length() / 2 * 1000 / SAMPLE_RATE;
    }

    /** 1 deletes the raw file, 2 the MP3, 3 both. */
    public void cleanFile(int which) {
        // Bit 1 selects the raw file and bit 2 the MP3, so 3 deletes both and 0 deletes neither.
        if ((which & 1) != 0) new File(rawPath).delete();
        if ((which & 2) != 0) new File(mp3Path).delete();
    }

    public void startPlayPath(String path) throws IOException {
        stopPlayingVideo();
        player = new MediaPlayer();
        player.setDataSource(path);
        player.setOnCompletionListener(mp -> Audio.getInstance().mCallback.callBack(Audio.getInstance().complete_play_video, path));
        player.prepare();
        player.start();
    }

    public void stopPlayingVideo() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
