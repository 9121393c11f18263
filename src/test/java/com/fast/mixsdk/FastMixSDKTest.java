/*
 * Robolectric tests drive FastMixSDK against the OUniApi test double, which is set up through
 * static flags. Each callback is collected as a "code msg" string. setUp resets those flags and
 * the pay click-time guard, builds an Activity and calls init, so each test starts from a freshly
 * initialised SDK with "101 " already recorded. The SDK and OUniApi keep static or singleton
 * state, so this reset is what keeps tests independent of one another.
 */
package com.fast.mixsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.fast.mixsdk.adapter.FastActivityCallbackAdapter;
import com.fast.mixsdk.listener.FastCommonCallback;
import com.fast.mixsdk.model.pay.FastPayParams;
import com.fast.mixsdk.model.user.FastGameData;
import com.oding.gamesdk.api.OUniApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Init, login, pay, role report, logout, exit and lifecycle, driven through FastMixSDK as a game
 * drives them.
 */
@RunWith(RobolectricTestRunner.class)
public class FastMixSDKTest {
    /**
     * Each entry is the code, a space, then the message, so an empty message leaves a trailing
     * space as in "101 ".
     */
    private final List<String> results = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        OUniApi.authFails = false;
        OUniApi.cancelLogin = false;
        OUniApi.setPaid(false);
        // Zeroing the last click time stops the pay repeat guard from rejecting the first payment
        // in a test.
        BajiuyouSDK.INSTANCE.setLastClickTime(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        init();
    }

    private void init() {
        results.clear();
        FastMixSDK.getInstance().init(activity, new FastCommonCallback() {
            @Override
            public void onResult(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
    }

    @Test
    public void initReports101And102WhenChannelAuthFails() {
        // This entry was left by setUp's init; results changes only through init and the explicit
        // clear calls.
        assertEquals(List.of("101 "), results);
        OUniApi.authFails = true;
        // init clears results first, so only the failure callback remains afterwards.
        init();
        OUniApi.authFails = false;
        assertEquals(List.of("102 sdk init failed"), results);
    }

    @Test
    public void loginReports111WithUserTokenAndTime() throws Exception {
        results.clear();
        FastMixSDK.getInstance().login();
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("111 "));
        // substring(4) skips "111 ", leaving the JSON user payload.
        JSONObject user = new JSONObject(results.get(0).substring(4));
        assertEquals(OUniApi.TEST_ACCOUNT, user.getString("userID"));
        assertTrue(user.getString("token").length() > 0);
        assertTrue(user.getLong("time") > 0);
    }

    @Test
    public void loginCancelReports112AndNoNetworkReportsNothing() {
        OUniApi.cancelLogin = true;
        results.clear();
        FastMixSDK.getInstance().login();
        assertEquals(List.of("112 onLoginCancel"), results);

        OUniApi.cancelLogin = false;
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, login produces no callback at all, success or failure.
        shadowOf(cm).setActiveNetworkInfo(null);
        results.clear();
        FastMixSDK.getInstance().login();
        assertEquals(List.of(), results);
    }

    @Test
    public void payIsUnpaidUntilSetPaidAndIgnoresRepeatWithin3s() {
        FastPayParams params = new FastPayParams();
        params.setOrderID("order-1");
        params.setPrice(600);
        results.clear();
        FastMixSDK.getInstance().pay(params);
        // The second call falls inside the repeat window and adds nothing, so only one "122" is
        // recorded.
        FastMixSDK.getInstance().pay(params);
        assertEquals(List.of("122 Pay Fail"), results);

        // Resetting the click time lets the third call through without waiting 3 s.
        BajiuyouSDK.INSTANCE.setLastClickTime(0);
        OUniApi.setPaid(true);
        FastMixSDK.getInstance().pay(params);
        assertEquals(List.of("122 Pay Fail", "121 Pay Success"), results);
    }

    @Test
    public void submitGameDataMapsDataTypeToSubmitType() {
        // Pairs of dataType and expected submit type: 2→1, 3→2, 4→3, 5→4, while 6 and 1 both map
        // to 0.
        int[][] cases = {{2, 1}, {3, 2}, {4, 3}, {5, 4}, {6, 0}, {1, 0}};
        for (int[] c : cases) {
            FastGameData data = new FastGameData();
            data.setDataType(c[0]);
            data.setRoleId("role-7");
            data.setRoleLevel("12");
            // An empty create time and a non-numeric vip level must not stop the report.
            data.setCreateRoleTime("");
            data.setVipLevel("x");
            FastMixSDK.getInstance().submitGameData(data);
            assertEquals("dataType " + c[0], c[1], OUniApi.lastRole.getSubmitType());
            assertEquals("role-7", OUniApi.lastRole.getRoleId());
        }
    }

    @Test
    public void logoutReports161() {
        // Logs in first so that logout has a session to end.
        FastMixSDK.getInstance().login();
        results.clear();
        FastMixSDK.getInstance().logout();
        assertEquals(List.of("161 Logout Success"), results);
    }

    @Test
    public void exitShowsTheChannelExitDialog() {
        FastMixSDK.getInstance().exit();
        // The channel's exit shows an AlertDialog; the test only checks that it is showing and
        // does not confirm it.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lifecycleReachesEveryCallbackAndTheChannel() {
        List<String> seen = new ArrayList<>();
        // Only onStart is overridden; the adapter supplies the other methods.
        FastMixSDK.getInstance().setActivityCallback(new FastActivityCallbackAdapter() {
            @Override
            public void onStart() {
                seen.add("onStart");
            }
        });
        OUniApi.calls.clear();
        FastMixSDK.getInstance().onStart();
        FastMixSDK.getInstance().onActivityResult(1, 2, null);
        // onActivityResult leaves seen unchanged because only onStart records, while the channel
        // log shows both calls arrived.
        assertEquals(List.of("onStart"), seen);
        assertTrue(OUniApi.calls.contains("onStart"));
        assertTrue(OUniApi.calls.contains("onActivityResult"));
    }
}
