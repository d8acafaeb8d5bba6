/*
 * Drives reward ads through TPFUnitySdk and checks the OnAdResult messages sent to UnityPlayer and
 * the "ad" events the test server receives. It uses the launch, await and idle helpers inherited
 * from SdkTestBase.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;

public class AdTest extends SdkTestBase {

    @Test
    public void loadedAdPlaysThroughAndReportsEvent() throws Exception {
        launch();
        // Counting the events already received lets awaitEvent skip those left over from earlier
        // activity.
        int from = server.events().size();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        sdk.loadAd(5, "{\"AdId\":\"a1\"}");
        assertAd(10030, null, "a1");
        JSONObject ad = awaitEvent("ad", from);
        assertEquals("a1", ad.getString("ad"));
        assertEquals("loadAd", ad.getString("method"));
        assertEquals("1", ad.getString("adresult"));
        sdk.showAd(5, "{\"AdId\":\"a1\"}");
        // A loaded ad that is shown must answer these four codes in this order.
        for (int code : new int[]{10031, 10033, 10034, 10035}) {
            assertAd(code, null, "a1");
        }
    }

    @Test
    public void adFailuresAnswer10036Or10037() throws Exception {
        launch();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        sdk.showAd(5, "{\"AdId\":\"a2\"}");
        assertAd(10037, "no ads", "a2");
        sdk.loadAd(1, "{\"AdId\":\"a3\"}");
        assertAd(10037, "unSupport adType", null);
        // A non-zero failCode on the fake loader makes the next load fail; it is set back to 0
        // below.
        RewardAdLoader.failCode = 3;
        sdk.loadAd(5, "{\"AdId\":\"a4\"}");
        assertAd(10037, "load fail", "a4");
        sdk.showAd(5, "{\"AdId\":\"a4\"}");
        assertAd(10036, "ad not ready", "a4");
        RewardAdLoader.failCode = 0;
        sdk.loadAd(5, "{\"AdId\":\"a5\"}");
        // A second load of the same ad while the first is still pending must answer "ad is
        // loading" before the first load's 10030.
        sdk.loadAd(5, "{\"AdId\":\"a5\"}");
        assertAd(10037, "ad is loading", "a5");
        assertAd(10030, null, "a5");
        sdk.clickAd("{\"AdId\":\"a5\"}");
        idle();
        // clickAd must not add any OnAdResult message, even after idle has run all queued tasks.
        for (String[] message : UnityPlayer.messages) {
            assertFalse(message[1].equals("OnAdResult"));
        }
    }

    /**
     * A null msg or adId skips that check. With an adId, the extra must echo that AdId and AdType
     * 5.
     */
    private static void assertAd(int code, String msg, String adId) throws Exception {
        JSONObject result = awaitMessage("OnAdResult");
        assertEquals(code, result.getInt("code"));
        if (msg != null) {
            assertEquals(msg, result.getString("msg"));
        }
        if (adId != null) {
            assertEquals(adId, result.getJSONObject("extra").getString("AdId"));
            assertEquals(5, result.getJSONObject("extra").getInt("AdType"));
        }
    }
}
