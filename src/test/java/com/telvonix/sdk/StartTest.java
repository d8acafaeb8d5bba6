/*
 * Tests SDK start-up in both ways it can run. In activity mode, launch drives the SDK's own
 * activity; in bridge mode, the game's activity is passed to TPFUnitySdk's lifecycle methods.
 * Other tests read device and app info, turn permission results into a Unity message, and check
 * TPFSdkInfo's JSON reading, including missing, non-numeric and invalid input.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.openalliance.ad.inter.HiAd;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends SdkTestBase {

    @Test
    public void activityModeInitsChannelAndFollowsLifecycle() throws Exception {
        ActivityController<TPFUnityContext> controller = launch();
        // Init reports code 1 after exactly one HMS connect, and ads are initialised. The float
        // window follows the lifecycle: shown on resume, hidden on pause.
        assertEquals(1, awaitMessage("OnInitResult").getInt("code"));
        assertEquals(1, HMSAgent.connectCount);
        assertTrue(HiAd.initialised);
        assertTrue(HMSAgent.Game.floatWindowVisible);
        controller.pause();
        assertFalse(HMSAgent.Game.floatWindowVisible);
        controller.resume();
        assertTrue(HMSAgent.Game.floatWindowVisible);
    }

    @Test
    public void bridgeModeSendsEveryCallbackToTheAddedListenerToo() throws Exception {
        final List<String> heard = new ArrayList<>();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        // The callback is added before onCreate, so it also hears the init result.
        sdk.addCallback((name, param) -> heard.add(name + " " + param));
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).create().get();
        // onCreate with the Application alone already sets up ads. The activity call, onStart and
        // onResume then complete the channel init.
        sdk.onCreate(RuntimeEnvironment.getApplication());
        assertTrue(HiAd.initialised);
        sdk.onCreate(game);
        sdk.onStart();
        sdk.onResume();
        assertEquals(1, awaitMessage("OnInitResult").getInt("code"));
        // The added callback receives the same OnInitResult as Unity, given as the name, a space,
        // then the JSON.
        assertTrue(heard.get(0).startsWith("OnInitResult {\"code\":1"));
        assertEquals(1, HMSAgent.connectCount);
        assertTrue(HMSAgent.Game.floatWindowVisible);
        assertEquals("{\"env\":\"test\"}", sdk.getEnvironConfig());
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        TPFUnityContext context = launch().get();
        assertEquals("2001", context.getChannelID());
        assertEquals("10086", context.getAppID());
        assertEquals(Build.MODEL, context.getSystemModel());
        // Robolectric reports no GPU, so an empty name is expected.
        assertEquals("", context.getGpuName());
        String deviceId = context.readDeviceIdentify();
        // The id has 36 characters, the length of a UUID in its standard text form.
        assertEquals(36, deviceId.length());
        // resetSdk clears only in-memory state, so an equal id after a fresh launch shows the id
        // is read back from storage rather than made anew.
        resetSdk();
        assertEquals(deviceId, launch().get().readDeviceIdentify());
    }

    @Test
    public void permissionResultsReachUnity() throws Exception {
        TPFUnityContext context = launch().get();
        // Android's grant results 0 (granted) and -1 (denied) become "1" and "0" in data, and the
        // request code 7 comes back as code.
        context.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                new int[]{0, -1});
        JSONObject result = awaitMessage("OnPermissionsResult");
        assertEquals(7, result.getInt("code"));
        assertEquals("1", result.getJSONObject("data").getString("android.permission.CAMERA"));
        assertEquals("0", result.getJSONObject("data").getString("android.permission.RECORD_AUDIO"));
    }

    @Test
    public void sdkInfoReadsNumbersAndNestedValues() {
        // getInt parses the string "1999" and getLong reads the number 1999. A non-numeric value
        // or a missing key gives null. getString on a nested object gives JSON text that can be
        // parsed again, and text that is not JSON gives an empty object, "{}".
        TPFSdkInfo info = new TPFSdkInfo("{\"a\":\"1999\",\"b\":1999,\"c\":\"x\",\"d\":{\"e\":1}}");
        assertEquals(Integer.valueOf(1999), info.getInt("a"));
        assertEquals(Long.valueOf(1999), info.getLong("b"));
        assertNull(info.getInt("c"));
        assertNull(info.getInt("missing"));
        assertEquals(1, new TPFSdkInfo(info.getString("d")).getInt("e").intValue());
        assertEquals("{}", new TPFSdkInfo("not json").toJson());
    }
}
