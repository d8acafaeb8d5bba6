/*
 * Checks that when no plugin is installed, the plugin, payment, push, download, package, analytics
 * and exit gateways of TPFUnityContext all answer false or null and send nothing to Unity. Login
 * still works through the channel. A second test checks ResourceUtil's lookups by name and its
 * dp/px conversions against the device's display metrics.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.module.TPFUnityPluginMgr;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;

public class GatewayTest extends SdkTestBase {

    @Test
    public void gatewaysWithoutPluginAnswerNothingBesideTheChannel() throws Exception {
        TPFUnityContext context = launch().get();
        // Waits for the init message first, so the later check for zero messages is not upset by
        // it.
        awaitMessage("OnInitResult");
        String json = "{\"a\":\"1\"}";
        TPFUnityPluginMgr mgr = (TPFUnityPluginMgr) context.getTPFPluginMgr("u1");
        assertNull(mgr.callPluginCmd("sdk", "cmd", json));
        assertNull(mgr.callPluginCmd("sdk", "cmd", json, "token"));
        assertFalse(mgr.registerPluginNotification("sdk", json, "token"));
        // The calls are joined with ||, so any true fails the test. Calls after the first true are
        // not made.
        assertFalse(context.pluginPay(json) || context.pluginPayAli(json) || context.pluginPayWechat(json));
        assertFalse(context.scanQRCode(json) || context.share(json));
        assertFalse(context.addAlias(json) || context.removeAlias(json) || context.addTags(json) || context.removeTags(json));
        assertFalse(context.download(json) || context.pauseDownload(json) || context.installApk(json));
        assertFalse(context.installPackage(json) || context.deletePackage(json) || context.startPackage(json));
        assertNull(context.getPluginInfo(json));
        assertFalse(context.startLevel("1") || context.failLevel("1") || context.finishLevel("1"));
        assertFalse(context.startTask("t", "n") || context.failTask("t") || context.finishTask("t"));
        assertFalse(context.pay(9.9, 1) || context.payEx(9.9, "i", 1, 1.0) || context.buy("i", 1, 1.0));
        assertFalse(context.use("i", 1, 1.0) || context.bonus("i", 1, 1.0, 1) || context.levelup(2));
        assertFalse(context.loginAnalytics("u") || context.logoutAnalytics() || context.setServer("s"));
        assertFalse(context.setUser("u", 1, 1, 1, "r") || context.registerAnalytics("u", "t", true));
        assertFalse(context.customEvent("n", "t", json) || context.exit() || context.orderQueryConfirm());
        // Running the queued main-thread tasks lets any message that was posted show up before the
        // count is checked.
        idle();
        assertEquals(0, UnityPlayer.messages.size());
        assertEquals(true, context.login());
        assertEquals(4, awaitMessage("OnLoginResult").getInt("code"));
    }

    @Test
    public void resourceUtilFindsIdsByNameAndConvertsSizes() throws Exception {
        TPFUnityContext context = launch().get();
        assertEquals(R.string.app_name, ResourceUtil.getStringId(context, "app_name"));
        // Unknown names, and a null context, give id 0.
        assertEquals(0, ResourceUtil.getStringId(context, "no_such_string"));
        assertEquals(0, ResourceUtil.getLayoutId(null, "app_name"));
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds by adding 0.5 before truncating; for example, density 2 gives 10.3*2+0.5 = 21.1,
        // which becomes 21.
        assertEquals((int) (10.3f * density + 0.5f), ResourceUtil.dip2px(context, 10.3f));
        // With density 2, 100/2+0.5 = 50.5 truncates to 50.
        assertEquals((int) (100 / density + 0.5f), ResourceUtil.px2dip(context, 100));
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, ResourceUtil.getScreenWidth(context));
    }
}
