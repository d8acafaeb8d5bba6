package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.huawei.android.hms.agent.HMSAgent;
import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.TPFUnitySdk;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class PayTest extends SdkTestBase {
    /**
     * An unterminated JSON prefix: callers append the remaining fields and the closing brace, as
     * in ORDER + "\"Amount\":\"600\"" + "}".
     */
    private static final String ORDER = "{\"ProductId\":\"p7\",\"ProductName\":\"Gem\",\"ProductDesc\":\"d\",";

    /**
     * Waits for the next OnCommonResult message, checks its code and key, and returns the whole
     * result so callers can read its extra part.
     */
    private static JSONObject common(int code, String key) throws Exception {
        JSONObject result = awaitMessage("OnCommonResult");
        assertEquals(code, result.getInt("code"));
        assertEquals(key, result.getString("key"));
        return result;
    }

    /**
     * Sends a prePay request with the given extra fields and expects code 47. It returns the new
     * order id, found at extra.Extra.OrderId.
     */
    private static String prePay(String fields) throws Exception {
        TPFUnitySdk.getInstance().prePay(ORDER + fields + "}");
        return common(47, "CommonEventKey_PrePay").getJSONObject("extra").getJSONObject("Extra").getString("OrderId");
    }

    @Test
    public void channelPayReachesHmsAndReportsResult() throws Exception {
        TPFUnityContext unity = launch().get();
        String pay = ORDER + "\"OrderId\":\"o1\",\"Amount\":1999";
        assertTrue(unity.pay(pay + ",\"Sign\":\"s\"}"));
        // A second pay is sent while the first is still pending. The test expects one OnPayResult
        // with code 35, followed by one with code 11 and msg "pay fail".
        unity.pay(pay + ",\"Sign\":\"s\"}");
        assertEquals(35, awaitMessage("OnPayResult").getInt("code"));
        JSONObject unpaid = awaitMessage("OnPayResult");
        assertEquals(11, unpaid.getInt("code"));
        assertEquals("pay fail", unpaid.getString("msg"));
        // The request's Amount of 1999 reaches HMS as the string "19.99", that is 1999 / 100 with
        // two decimals.
        assertEquals("19.99", HMSAgent.Pay.lastPayReq.amount);
        assertEquals("890086000102012345", HMSAgent.Pay.lastPayReq.merchantId);
        assertEquals("100123456", HMSAgent.Pay.lastPayReq.applicationID);
        HMSAgent.Pay.setPaidForTest(true);
        // Events already logged are skipped, so awaitEvent only matches an event sent by the pay
        // below.
        int from = server.events().size();
        unity.pay(pay + ",\"Sign\":\"s\"}");
        assertEquals(10, awaitMessage("OnPayResult").getInt("code"));
        JSONObject event = awaitEvent("coin_pay", from);
        assertEquals("o1", event.getString("orderId"));
        assertEquals(1999, event.getInt("cyAmount"));
        // The same order without a Sign field is answered with code -4.
        unity.pay(pay + "}");
        assertEquals(-4, awaitMessage("OnPayResult").getInt("code"));
    }

    @Test
    public void prePayMakesOrderAndPaysItWithDidPay() throws Exception {
        launch();
        int from = server.events().size();
        // Amount is given as the string "600" but arrives in the coin_order event as the integer
        // 600, with itemId taken from ProductId.
        String first = prePay("\"Amount\":\"600\"");
        JSONObject event = awaitEvent("coin_order", from);
        assertEquals(first, event.getString("orderId"));
        assertEquals(600, event.getInt("cyAmount"));
        assertEquals("p7", event.getString("itemId"));
        // Without didPay, prePay only creates the order and makes no HMS pay request.
        assertNull(HMSAgent.Pay.lastPayReq);
        // With didPay "1", the new order is also paid through HMS, using the order id as
        // requestId. idle() runs the work posted to the main looper before lastPayReq is read.
        String id = prePay("\"Amount\":\"600\",\"didPay\":\"1\"");
        idle();
        assertEquals(id, HMSAgent.Pay.lastPayReq.requestId);
        // A request without Amount fails with 10083, and an Amount of 0 fails with 10084.
        TPFUnitySdk.getInstance().prePay(ORDER + "\"BuyNum\":\"1\"}");
        common(10083, "CommonEventKey_PrePay");
        TPFUnitySdk.getInstance().prePay(ORDER + "\"Amount\":\"0\"}");
        common(10084, "CommonEventKey_PrePay");
    }

    @Test
    public void ordersAreQueriedListedAndConfirmed() throws Exception {
        launch();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        String id = prePay("\"Amount\":\"300\"");
        String query = "{\"OrderId\":\"" + id + "\"}";
        // Earlier messages are cleared so the emptiness check below sees only what queryOrder
        // produced.
        UnityPlayer.messages.clear();
        sdk.queryOrder(query);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Loops for up to 500 rounds of about 10 ms. It waits until the looper's next task is
        // scheduled exactly 1000 ms after the current clock, meaning queryOrder has scheduled a
        // delayed task instead of answering at once.
        for (int i = 0; i < 500 && looper.getNextScheduledTaskTime().toMillis() != SystemClock.uptimeMillis() + 1000; i++) {
            idle();
            Thread.sleep(10);
        }
        assertEquals(SystemClock.uptimeMillis() + 1000, looper.getNextScheduledTaskTime().toMillis());
        assertTrue(UnityPlayer.messages.isEmpty());
        // Advancing the paused clock by one second runs that delayed task, which yields the query
        // answer with code 49.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JSONObject order = common(49, "CommonEventKey_QueryOrder").getJSONObject("extra").getJSONObject("Extra");
        assertEquals(id, order.getString("OrderId"));
        assertEquals("0", order.getString("Status"));
        // Confirming an order that is still unpaid (Status "0") gives 52. After server.markPaid
        // the status reads "1", confirming gives 51, and the status then reads "2".
        sdk.confirmOrder(query);
        common(52, "CommonEventKey_ConfirmOrder");
        server.markPaid(id);
        sdk.queryOrder(query);
        assertEquals("1", common(49, "CommonEventKey_QueryOrder").getJSONObject("extra").getJSONObject("Extra").getString("Status"));
        sdk.confirmOrder(query);
        common(51, "CommonEventKey_ConfirmOrder");
        sdk.queryOrder(query);
        assertEquals("2", common(49, "CommonEventKey_QueryOrder").getJSONObject("extra").getJSONObject("Extra").getString("Status"));
        // An unknown order id gives code 50, and the id is echoed back in extra.Extra.
        sdk.queryOrder("{\"OrderId\":\"nope\"}");
        assertEquals("nope", common(50, "CommonEventKey_QueryOrder").getJSONObject("extra").getJSONObject("Extra").getString("OrderId"));
        sdk.queryOrderList("{}");
        assertTrue(common(49, "CommonEventKey_QueryOrderList").getJSONObject("extra").getJSONArray("Extra").toString().contains(id));
    }
}
