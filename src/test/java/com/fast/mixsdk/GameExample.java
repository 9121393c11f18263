/*
 * Walkthrough of the game's side rather than an assertion test. It prints each callback while it
 * goes through init, login, a 600 payment, a role report, a behaviour upload, recording and
 * replaying a voice message, logout and exit. A StubServer on port 18777 receives the behaviour
 * report and the voice upload; GrAPITest expects behaviour reports on that same port.
 */
package com.fast.mixsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.fast.mixsdk.audio.Audio;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.fast.mixsdk.model.pay.FastPayParams;
import com.fast.mixsdk.model.user.FastGameData;
import com.solsavio.sdk.GrAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import stubserver.StubServer;

/** The game's side of the SDK, start to exit; run with: mvn test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Set by the voice callback on code 500 and read by the polling loop below.
     */
    private String voiceUrl;

    @Test
    public void play() throws Exception {
        StubServer server = new StubServer(18777);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FastMixSDK sdk = FastMixSDK.getInstance();
        sdk.init(activity, new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("game callback: " + code + " " + msg);
            }
        });
        sdk.login();

        FastPayParams order = new FastPayParams();
        order.setOrderID("order-1001");
        order.setProductId("gems_60");
        order.setProductName("60 gems");
        order.setPrice(600);
        sdk.pay(order);

        FastGameData role = new FastGameData();
        role.setDataType(3);
        role.setRoleId("r1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setCreateRoleTime("1700000000");
        role.setVipLevel("1");
        sdk.submitGameData(role);

        GrAPI.getInstance().uploadSDKBehavior(5);
        // The report arrives asynchronously; this fixed wait gives it time before the first
        // received entry is read.
        Thread.sleep(300);
        System.out.println("report endpoint received: " + new String(server.received.get(0).getValue()));

        // A microphone that gives silence at its real pace, and a player that plays for half a second.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeping size/16 ms matches 16000 bytes a second (8000 two-byte samples).
                    // For example, a 3200-byte read takes 200 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        // Every media source reports a 500 ms length, so playback can finish within the idle
        // below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Granting the microphone lets recording start without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Audio.getInstance().init(new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {
                System.out.println("voice callback: " + code + " " + msg);
                if (code == 500) {
                    voiceUrl = msg;
                }
            }
        });
        Audio.getInstance().startRecordVideo(server.url("/voice"), "2", "60");
        // About 1.5 s of paced silence is recorded before stopping.
        Thread.sleep(1500);
        Audio.getInstance().stopRecordVideo();
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper so that posted
        // callbacks run and can set voiceUrl.
        for (int i = 0; i < 100 && voiceUrl == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Audio.getInstance().startPlayVideo(voiceUrl);
        Thread.sleep(500);
        // Advancing the main looper by one second lets the 500 ms clip finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Audio.getInstance().stopPlayVideo();

        sdk.logout();
        sdk.exit();
        System.out.println("exit dialog showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing()
                + " (not confirmed: confirming ends the process)");
        server.stop();
    }
}
