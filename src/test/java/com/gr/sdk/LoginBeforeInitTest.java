/*
 * Checks that a login issued before init has succeeded is not lost. This covers two cases: init
 * failed and login retries it, and init's auth is still pending. setUp resets YouLongSDK's state
 * to StateDefault. tearDown clears loginAfterInit and the OUniApi flags, because all of this is
 * static or singleton state shared between tests.
 */
package com.gr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fast.mixsdk.FastMixSDK;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.gr.sdk.control.YouLongSDK;
import com.oding.gamesdk.api.OUniApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A login before init has succeeded is performed once the channel's auth reports success. */
@RunWith(RobolectricTestRunner.class)
public class LoginBeforeInitTest {
    private final List<String> results = new ArrayList<>();
    private Activity activity;
    private final FastCommonCallback callback = new FastCommonCallback() {
        @Override
        public void onResult(int code, String msg) {
            results.add(code + " " + msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        YouLongSDK.getInstance().state = BaseSDK.SDKState.StateDefault;
    }

    @After
    public void tearDown() {
        YouLongSDK.getInstance().loginAfterInit = false;
        OUniApi.deferAuth = false;
        OUniApi.authFails = false;
    }

    @Test
    public void loginAfterFailedInitRetriesInitAndLogsIn() {
        OUniApi.authFails = true;
        FastMixSDK.getInstance().init(activity, callback);
        // Auth works again for the retry that login triggers.
        OUniApi.authFails = false;
        results.clear();

        FastMixSDK.getInstance().login();
        // login first reports the now successful init (101), then the login itself (111).
        assertEquals(2, results.size());
        assertEquals("101 ", results.get(0));
        assertTrue(results.get(1).startsWith("111 "));

        results.clear();
        // A later init reports only 101 and does not repeat the login.
        FastMixSDK.getInstance().init(activity, callback);
        assertEquals(List.of("101 "), results);
    }

    @Test
    public void loginWhileAuthIsPendingLogsInWhenAuthSucceeds() {
        OUniApi.deferAuth = true;
        OUniApi.calls.clear();
        FastMixSDK.getInstance().init(activity, callback);
        FastMixSDK.getInstance().login();
        // The deferred init reached the channel's onCreate once; the login while it was pending
        // did not start a second one.
        assertEquals(1, OUniApi.calls.stream().filter("onCreate"::equals).count());
        assertTrue(results.isEmpty());

        // Completing the held auth delivers init's result and then the waiting login.
        OUniApi.pendingAuth.onAuthSuccess();
        assertEquals(2, results.size());
        assertEquals("101 ", results.get(0));
        assertTrue(results.get(1).startsWith("111 "));
    }
}
