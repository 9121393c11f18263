/*
 * Robolectric tests of app start-up and GrAPI helpers. The test Application must be
 * DemoApplication, whose start-up is expected to hand GrSDK the application and the config values.
 * checkSDKPermissions is checked with request code 10027, and the behaviour upload is checked
 * against a StubServer. The callback records permission events as strings so that the order of
 * onGranted, onPermissionsResult and onDenied can be compared as one list.
 */
package com.solsavio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.fast.mixsdk.FastMixSDK;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** App start, SDK permissions, behaviour upload and version. */
@RunWith(RobolectricTestRunner.class)
public class GrAPITest {
    /**
     * Same permissions, in the same order, as CheckPermissionUtil.getPermissions.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    /**
     * Only the permission methods record anything; the other overrides are empty.
     */
    private final GrSDKCallBack callback = new GrSDKCallBack() {
        @Override public void onInitResult(int resultCode) {}
        @Override public void onLoginResult(GrTokenBean authResult) {}
        @Override public void onLoginCancel() {}
        @Override public void onPayResult(int resultCode) {}
        @Override public void onLogoutResult(int resultCode) {}
        @Override public void onExit() {}

        @Override
        public void onDenied(int requestCode, List<String> permissions, boolean never) {
            events.add("denied " + requestCode + " " + permissions + " " + never);
        }

        @Override
        public void onGranted(int requestCode, List<String> permissions, boolean all) {
            events.add("granted " + requestCode + " " + permissions + " " + all);
        }

        @Override
        public void onPermissionsResult(int resultCode) {
            events.add("result " + resultCode);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FastMixSDK.getInstance().init(activity, new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {}
        });
    }

    @Test
    public void appStartKeepsApplicationAndConfig() {
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(DemoApplication.class, application.getClass());
        assertSame(application, GrSDK.getInstance().getApplication());
        // GrSDK.onAppCreate reads these values from gr_sdk_config.properties, so they show that
        // the Application forwarded its start-up.
        assertEquals(1001, GrSDK.getInstance().getSDKParams().getInt("SOLSAVIO_CHANNELID"));
        assertEquals("88", GrBaseInfo.getInstance().getAgentId());
        assertEquals("6", GrBaseInfo.getInstance().getSiteId());
        assertEquals("2.7.7", GrAPI.getInstance().getVersion());
    }

    @Test
    public void permissionsHeldGiveGrantedThenResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        GrAPI.getInstance().checkSDKPermissions(activity, callback);
        // With everything already held, onGranted gets the full list with true, then result -270
        // follows, and no system request is made.
        assertEquals(List.of("granted 10027 " + List.of(PERMISSIONS) + " true", "result -270"), events);
    }

    @Test
    public void missingPermissionsAreRequestedAndDenialReported() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        GrAPI.getInstance().checkSDKPermissions(activity, callback);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10027, request.requestCode);
        assertEquals(List.of(PERMISSIONS), List.of(request.requestedPermissions));

        // The first permission is granted and the second denied, in the order they were requested.
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        FastMixSDK.getInstance().onRequestPermissionsResult(10027, request.requestedPermissions, answers);
        // The granted list carries false because one was denied; result -270 follows onGranted;
        // the denied entry carries true because the denied permission reports no rationale to
        // show.
        assertEquals(List.of("granted 10027 [" + PERMISSIONS[0] + "] false", "result -270",
                "denied 10027 [" + PERMISSIONS[1] + "] true"), events);
    }

    @Test
    public void uploadSDKBehaviorPostsActionIdToReportUrl() throws Exception {
        // Port 18777 is where the test expects uploadSDKBehavior's report to arrive.
        StubServer server = new StubServer(18777);
        try {
            GrAPI.getInstance().uploadSDKBehavior(7);
            // Polls up to 250 times, 20 ms apart (about 5 s), since the post arrives
            // asynchronously.
            for (int i = 0; i < 250 && server.received.isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(1, server.received.size());
            assertEquals("/behavior", server.received.get(0).getKey());
            // The body must be exactly this JSON, holding only the action id passed in.
            assertEquals("{\"sdk_action_id\":7}", new String(server.received.get(0).getValue(), StandardCharsets.UTF_8));
        } finally {
            // The finally block frees the fixed port even when an assertion fails, so later tests
            // can bind it.
            server.stop();
        }
    }
}
