package com.telvonix.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.telvonix.host.SdkServer;
import com.telvonix.sdk.unity.TPFUnityContext;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts each test from a fresh SDK: the singletons and stand-ins of the last test are reset, the
 * SDK server stand-in listens on the config's port, and Unity's messages are read from the
 * UnityPlayer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * Static, so the server is started once and reused by all later tests. Only refuseChannelAuth
     * is reset per test.
     */
    protected static SdkServer server;

    @Before
    public void resetSdk() throws Exception {
        // For each listed class, nulls every static field whose type is that class itself, so the
        // next getInstance builds a new object. A name that no longer exists makes Class.forName
        // throw, which fails every test.
        for (String name : new String[]{"com.telvonix.sdk.TPFSdk", "com.telvonix.sdk.HuaWeiSDK",
                "com.telvonix.sdk.HuaweiAdSDK", "com.telvonix.sdk.net.login.TPFLogin",
                "com.telvonix.sdk.unity.TPFUnitySdk"}) {
            Class<?> cls = Class.forName(name);
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The static queryOrderRetryMap is emptied so entries from an earlier test do not carry
        // over.
        Field retry = Class.forName("com.telvonix.sdk.net.pay.PayResultParse").getDeclaredField("queryOrderRetryMap");
        retry.setAccessible(true);
        ((Map<?, ?>) retry.get(null)).clear();
        HMSAgent.connectCount = 0;
        HMSAgent.Game.loginResultCode = 0;
        HMSAgent.Game.lastPlayerInfo = null;
        HMSAgent.Game.floatWindowVisible = false;
        HMSAgent.Game.certificationIntentResultCode = 0;
        HMSAgent.Game.certificationInfoResultCode = 0;
        HMSAgent.Game.hasAdault = 1;
        HMSAgent.Pay.setPaidForTest(false);
        HMSAgent.Pay.lastPayReq = null;
        HiAd.initialised = false;
        RewardAdLoader.failCode = 0;
        UnityPlayer.messages.clear();
        if (server == null) {
            server = SdkServer.startForConfig(RuntimeEnvironment.getApplication());
        }
        server.refuseChannelAuth = false;
    }

    /** Unity launches the SDK's activity: create, start, resume. */
    protected ActivityController<TPFUnityContext> launch() {
        // idle() after resume runs the init work the lifecycle posted, so callers see its effects.
        ActivityController<TPFUnityContext> controller =
                Robolectric.buildActivity(TPFUnityContext.class).create().start().resume();
        idle();
        return controller;
    }

    /**
     * Runs every task due now on the paused main looper. The clock is not advanced, so delayed
     * tasks stay queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until Unity receives the method's next message, which is returned. */
    protected static JSONObject awaitMessage(String method) throws Exception {
        // Each round idles the looper, then scans the list, where element 1 is the method name and
        // element 2 the JSON payload. It removes the first match, so a repeated call returns the
        // next message, and leaves messages for other methods in place. The list is locked while
        // scanned and edited. The 10 ms sleep gives other threads time to deliver.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            synchronized (UnityPlayer.messages) {
                for (int i = 0; i < UnityPlayer.messages.size(); i++) {
                    String[] message = UnityPlayer.messages.get(i);
                    if (message[1].equals(method)) {
                        UnityPlayer.messages.remove(i);
                        return new JSONObject(message[2]);
                    }
                }
            }
            Thread.sleep(10);
        }
        // fail throws, so the return below is never reached, but Java still requires it.
        fail("no " + method + " message");
        return null;
    }

    /** Waits for the server to receive the named event after `from` events, and returns its context. */
    protected static JSONObject awaitEvent(String event, int from) throws Exception {
        // Scans events from index from on each round and returns the context of the first match.
        // The event is not removed, so a later call with the same from finds it again.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            java.util.List<JSONObject> events = server.events();
            for (int i = from; i < events.size(); i++) {
                if (event.equals(events.get(i).optString("event"))) {
                    return events.get(i).getJSONObject("context");
                }
            }
            Thread.sleep(10);
        }
        fail("no " + event + " event");
        return null;
    }
}
