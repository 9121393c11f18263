package com.gr.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fast.mixsdk.FastMixSDK;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.gr.sdk.control.YouLongSDK;
import com.oding.gamesdk.api.OUniApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J3: a login before init has succeeded starts init again, and the next init logs in. */
@RunWith(RobolectricTestRunner.class)
public class LoginBeforeInitTest {
    private final List<String> results = new ArrayList<>();

    @After
    public void tearDown() {
        YouLongSDK.getInstance().loginAfterInit = false;
    }

    @Test
    public void loginBeforeInitRetriesInitAndLogsInOnNextInit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FastCommonCallback callback = new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        };
        YouLongSDK.getInstance().state = BaseSDK.SDKState.StateDefault;
        OUniApi.authFails = true;
        FastMixSDK.getInstance().init(activity, callback);
        OUniApi.authFails = false;
        results.clear();

        FastMixSDK.getInstance().login();
        assertEquals(List.of("101 "), results);

        results.clear();
        FastMixSDK.getInstance().init(activity, callback);
        assertEquals(2, results.size());
        assertEquals("101 ", results.get(0));
        assertTrue(results.get(1).startsWith("111 "));
    }
}
