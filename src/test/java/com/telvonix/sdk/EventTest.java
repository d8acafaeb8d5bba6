/*
 * Checks that game calls through TPFUnitySdk reach the test server as events, with the game's keys
 * mapped to the event field names. It also checks that an event sent while the server is down is
 * kept in TPFEventHandler's fail list and delivered once the main looper advances. Each test notes
 * the server's event count first, so it only searches events that come after it.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telvonix.sdk.define.TPFUrl;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.event.TPFEventHandler;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.telvonix.sdk.util.TPFDeviceEx;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class EventTest extends SdkTestBase {

    @Test
    public void userEventCarriesIdsAndGameFields() throws Exception {
        launch();
        int from = server.events().size();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        sdk.submitInfo("{\"RoleId\":\"r1\",\"RoleName\":\"Ann\",\"RoleLevel\":\"3\",\"ServerId\":\"7\"}");
        sdk.eventReport("ev1", "click", "{\"k\":1}");
        JSONObject ctx = awaitEvent("user_event", from);
        assertEquals("ev1", ctx.getString("eventId"));
        assertEquals("click", ctx.getString("eventType"));
        assertEquals("{\"k\":1}", ctx.getString("extra"));
        // With no login, both deviceId and userId must equal the install id, and that id must not
        // be empty.
        assertFalse(TPFDeviceEx.tpfUID.isEmpty());
        assertEquals(TPFDeviceEx.tpfUID, ctx.getString("deviceId"));
        assertEquals(TPFDeviceEx.tpfUID, ctx.getString("userId"));
    }

    @Test
    public void tradeAndQuestEventsCarryTheirFields() throws Exception {
        launch();
        int from = server.events().size();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        // Game keys map to event keys, for example TradeTag to tag, AccountType to acType, and
        // CoinAmount to coinAmount.
        sdk.coinTradeEvent("{\"TradeType\":\"1\",\"OrderId\":\"o1\",\"TradeTag\":\"shop\",\"Free\":1,"
                + "\"AccountType\":2,\"CoinId\":\"gold\",\"CoinAmount\":50,\"BalanceAmount\":150}");
        sdk.propTradeEvent("{\"TradeType\":\"2\",\"OrderId\":\"o2\",\"PropId\":\"sword\",\"PropAmount\":3}");
        // The empty TaskType and the place, status and coin fields that are left out must all be
        // reported as "0". The string "7" must come through as the int 7.
        sdk.gameTaskEvent("{\"TaskId\":\"q1\",\"TaskType\":\"\",\"TaskCoinAmount\":\"7\"}");
        JSONObject coin = awaitEvent("coin_trade", from);
        assertEquals("o1", coin.getString("orderId"));
        assertEquals("shop", coin.getString("tag"));
        assertEquals(1, coin.getInt("free"));
        assertEquals(2, coin.getInt("acType"));
        assertEquals("gold", coin.getString("coinId"));
        assertEquals(50, coin.getLong("coinAmount"));
        assertEquals(150, coin.getLong("balanceAmount"));
        JSONObject item = awaitEvent("item_trade", from);
        assertEquals("2", item.getString("type"));
        assertEquals("sword", item.getString("itemId"));
        assertEquals(3, item.getLong("itemAmount"));
        JSONObject quest = awaitEvent("game_quest", from);
        assertEquals("q1", quest.getString("questId"));
        assertEquals(7, quest.getInt("coinAmount"));
        for (String key : new String[]{"questType", "placeId", "placeType", "questStatus", "coinId"}) {
            assertEquals(key, "0", quest.getString(key));
        }
    }

    @Test
    public void channelLoginReportsLoginAndTrack() throws Exception {
        // The count is taken before launch so that events caused by the login are included in the
        // search.
        int from = server.events().size();
        launch().get().login();
        JSONObject result = awaitMessage("OnLoginResult");
        assertEquals(4, result.getInt("code"));
        JSONObject login = awaitEvent("login", from);
        assertEquals(0, login.getInt("type"));
        // The login event's userId must match the UserId that Unity received in OnLoginResult.
        assertEquals(result.getJSONObject("data").getString("UserId"), login.getString("userId"));
        assertFalse(awaitEvent("login_track", from).optString("extra").isEmpty());
    }

    @Test
    public void eventFailedWhileServerDownIsResentOnHeartbeat() throws Exception {
        int from = server.events().size();
        launch();
        awaitEvent("app_start", from);
        // The port is read from TPFUrl.DATA_REPORT so the server can be restarted at the same
        // address.
        int port = URI.create(TPFUrl.DATA_REPORT).getPort();
        server.stop();
        try {
            TPFUnitySdk.getInstance().eventReport("lost", "t", "x");
            // Reflection reaches the private static sHandler and its private mFailList to see the
            // failed send.
            Field handler = TPFEventAgent.class.getDeclaredField("sHandler");
            Field fails = TPFEventHandler.class.getDeclaredField("mFailList");
            handler.setAccessible(true);
            fails.setAccessible(true);
            List<?> kept = (List<?>) fails.get(handler.get(null));
            // Polls up to 500 times, 10 ms apart, which is about 5 seconds, for the failed send to
            // be recorded.
            for (int i = 0; i < 500 && kept.isEmpty(); i++) {
                Thread.sleep(10);
            }
            assertEquals(1, kept.size());
        } finally {
            // Restarts the server in finally, so later tests have it even if the assertion above
            // fails.
            server.start(port);
        }
        from = server.events().size();
        // Advancing the main looper by 60 simulated seconds runs the posted retry that resends the
        // kept event.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("lost", awaitEvent("user_event", from).getString("eventId"));
    }
}
