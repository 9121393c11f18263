/*
 * Robolectric tests for voice messages. setUp starts a StubServer on a free port (0), paces the
 * fake microphone, inits FastMixSDK and then Audio with a callback that records "code msg", and
 * grants RECORD_AUDIO. await pumps the main looper until a callback arrives and removes the oldest
 * one, so the assertions read callbacks in the order they were sent. tearDown clears the static
 * recorder source and stops the server so that neither leaks into the next test.
 */
package com.fast.mixsdk.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.fast.mixsdk.FastMixSDK;
import com.fast.mixsdk.audio.util.AudioUtil;
import com.fast.mixsdk.listener.FastCommonCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Voice messages, driven through Audio after FastMixSDK.init, as a game drives them. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final List<String> results = new ArrayList<>();
    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        // Paced like a real microphone: 8000 samples of 2 bytes a second.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Same pacing as a real microphone: 16 bytes per millisecond, so a 1600-byte
                    // read sleeps 100 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FastMixSDK.getInstance().init(activity, new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {}
        });
        Audio.getInstance().init(new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        server.stop();
    }

    /**
     * Tries up to 500 times, 20 ms apart (about 10 s), idling the main looper each time because
     * callbacks are delivered there. It returns "nothing" on timeout so that assertEquals shows a
     * readable mismatch.
     */
    private String await() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results.isEmpty() ? "nothing" : results.remove(0);
    }

    @Test
    public void recordUploadsMp3AndReports500WithItsUrl() throws Exception {
        Audio.getInstance().startRecordVideo(server.url("/voice"), "2", "60");
        // "505 " with an empty message comes first, as soon as recording starts.
        assertEquals("505 ", await());
        // 1.3 s of paced audio, far longer than the too-short case below.
        Thread.sleep(1300);
        Audio.getInstance().stopRecordVideo();
        // The stub answers uploads with /files/N, so the first upload in this test is /files/1.
        assertEquals("500 " + server.url("/files/1"), await());
        byte[] mp3 = server.received.get(0).getValue();
        assertEquals("/voice", server.received.get(0).getKey());
        // The first 11 bits are all set, an MPEG audio frame sync, which shows the upload is MP3
        // rather than raw PCM.
        assertEquals(0xFF, mp3[0] & 0xFF);
        assertEquals(0xE0, mp3[1] & 0xE0);
    }

    @Test
    public void tooShortAndRefusedPermissionReport501() throws Exception {
        Audio.getInstance().startRecordVideo(server.url("/voice"), "1", "0");
        assertEquals("505 ", await());
        // Stopping straight after the start gives "record_too_short".
        Audio.getInstance().stopRecordVideo();
        assertEquals("501 record_too_short", await());

        // With the permission denied, start triggers a system request instead of recording.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        Audio.getInstance().startRecordVideo(server.url("/voice"), "1", "0");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The test passes the denial back through FastMixSDK, as the Activity's
        // onRequestPermissionsResult would, using the request code that Audio used.
        assertEquals(3125, request.requestCode);
        FastMixSDK.getInstance().onRequestPermissionsResult(3125, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("501 rejectPermission", await());
        // Neither attempt in this test uploaded anything.
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void maxSecondsStopsByItselfAndFailedUploadReportsNetError() throws Exception {
        // The server is stopped first so that the upload fails.
        server.stop();
        // No stopRecordVideo call follows; the test name says recording stops by itself, and the
        // last argument here is "1".
        Audio.getInstance().startRecordVideo(server.url("/voice"), "3", "1");
        assertEquals("505 ", await());
        Thread.sleep(1300);
        // Advances the main looper's clock by one second so that timed tasks queued on it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("501 net_error", await());
    }

    @Test
    public void cancelReports502AndDeletesTheRecording() throws Exception {
        Audio.getInstance().startRecordVideo(server.url("/voice"), "1", "0");
        assertEquals("505 ", await());
        Thread.sleep(300);
        Audio.getInstance().cancelRecordVideo();
        assertEquals("502 ", await());
        String dir = AudioUtil.getInstance().getAudioCacheDir();
        // Cancelling removes both the raw and the MP3 recording from the cache directory.
        assertFalse(new File(dir + "record.raw").exists());
        assertFalse(new File(dir + "record.mp3").exists());
        // This wait gives any stray upload time to arrive before the test asserts that none did.
        Thread.sleep(200);
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void playDownloadsThenReports503And506AndStopReports504() throws Exception {
        // Posts four bytes straight to the stub to get a playable URL without recording; the
        // response body is that URL.
        HttpURLConnection post = (HttpURLConnection) new URL(server.url("/voice")).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xF3, 1, 2});
        }
        String url = new String(post.getInputStream().readAllBytes());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));

        Audio.getInstance().startPlayVideo(url);
        assertEquals("503 " + url, await());
        // Playback downloads the file to play.mp3 in the cache directory before 503 is reported.
        assertTrue(new File(AudioUtil.getInstance().getAudioCacheDir() + "play.mp3").exists());
        // 600 ms is past the 500 ms clip, so completion is reported with 506.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(await().startsWith("506 "));
        Audio.getInstance().stopPlayVideo();
        assertEquals("504 停止播放成功", await());

        // The stub never stored /missing, so the download fails and is reported as net_error.
        Audio.getInstance().startPlayVideo(server.url("/missing"));
        assertEquals("501 net_error", await());
    }
}
