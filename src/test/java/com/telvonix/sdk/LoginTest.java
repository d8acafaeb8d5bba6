/*
 * Runs login, real-name and official-account flows against fake HMSAgent.Game fields and the test
 * server. Tests set fields such as loginResultCode, hasAdault and the certification result codes
 * to steer the fake outcomes. Results are read from UnityPlayer messages: 4 or 5 for login, 10061
 * to 10063 for real name, and 10010 to 10018 for account operations.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huawei.android.hms.agent.HMSAgent;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.unity.TPFUnityContext;
import com.telvonix.sdk.unity.TPFUnitySdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LoginTest extends SdkTestBase {

    // Channel login through the server check (ok / refused / HMS failure), switch-login failure, role info.
    @Test
    public void channelLoginSwitchLoginAndRoleInfo() throws Exception {
        TPFUnityContext ctx = launch().get();
        ctx.login();
        JSONObject ok = awaitMessage("OnLoginResult");
        assertEquals(4, ok.getInt("code"));
        // The server-issued UserId must contain digits only.
        assertTrue(ok.getJSONObject("data").getString("UserId").matches("\\d+"));
        // The server refuses the channel check, so login ends in 5.
        server.refuseChannelAuth = true;
        ctx.login();
        assertEquals(5, awaitMessage("OnLoginResult").getInt("code"));
        // Result code 6 makes the fake HMS login fail. A failed switch login answers through
        // OnCommonResult with the switch key, not through OnLoginResult. The later plain login
        // passes the 6 through as the string SdkErrCode.
        HMSAgent.Game.loginResultCode = 6;
        ctx.switchLogin();
        JSONObject sw = awaitMessage("OnCommonResult");
        assertEquals("CommonEventKey_SwitchLogin", sw.getString("key"));
        assertEquals(5, sw.getInt("code"));
        ctx.login();
        JSONObject fail = awaitMessage("OnLoginResult");
        assertEquals(5, fail.getInt("code"));
        assertEquals("6", fail.getJSONObject("data").getString("SdkErrCode"));
        // Keys map onto the player info: roleLevel to rank, roleName to role, and zoneName to
        // area.
        ctx.submitExtraData("{\"roleLevel\":\"12\",\"roleName\":\"Hero\",\"zoneName\":\"S1\"}");
        // Lets the posted submit run before lastPlayerInfo is read.
        idle();
        assertEquals("12", HMSAgent.Game.lastPlayerInfo.rank);
        assertEquals("Hero", HMSAgent.Game.lastPlayerInfo.role);
        assertEquals("S1", HMSAgent.Game.lastPlayerInfo.area);
    }

    // After a successful switch login, a failed plain login must still end in OnLoginResult 5.
    @Test
    public void loginFailureAfterSwitchLoginGivesLoginResult() throws Exception {
        TPFUnityContext ctx = launch().get();
        ctx.switchLogin();
        // Unlike a failed one, a successful switch login answers through OnLoginResult.
        assertEquals(4, awaitMessage("OnLoginResult").getInt("code"));
        HMSAgent.Game.loginResultCode = 6;
        ctx.login();
        assertEquals(5, awaitMessage("OnLoginResult").getInt("code"));
    }

    // Certification screen, its result checked with the server; intent failure 10061; capability queries.
    @Test
    public void realNameVerifyAndCapabilities() throws Exception {
        TPFUnityContext ctx = launch().get();
        ctx.realNameVerify("{}");
        idle();
        // The certification screen is started for a result. receiveResult then plays back its
        // return with RESULT_OK.
        ShadowActivity.IntentForResult started = shadowOf(ctx).getNextStartedActivityForResult();
        assertEquals("com.huawei.hms.action.CERTIFICATION", started.intent.getAction());
        shadowOf(ctx).receiveResult(started.intent, Activity.RESULT_OK, null);
        JSONObject done = awaitMessage("OnRealNameResult");
        assertEquals(10062, done.getInt("code"));
        assertEquals("1", done.getJSONObject("extra").getString("status"));
        // A non-zero code makes fetching the certification intent fail.
        HMSAgent.Game.certificationIntentResultCode = 3;
        ctx.realNameVerify("{}");
        assertEquals(10061, awaitMessage("OnRealNameResult").getInt("code"));
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        assertTrue(sdk.isSupportStartAuth());
        assertFalse(sdk.isAutoPopAuth());
        assertFalse(sdk.isSupportAntiAddiction());
    }

    // hasAdault 0/1/other -> "2"/"1"/"3" through checkRealName and getPayRealNameInfo; info failure 10063.
    @Test
    public void queryRealNameMapsAdultStatus() throws Exception {
        TPFUnityContext ctx = launch().get();
        int[] adult = {0, 1, 7};
        String[] status = {"2", "1", "3"};
        for (int i = 0; i < 3; i++) {
            HMSAgent.Game.hasAdault = adult[i];
            ctx.queryRealName("{}");
            JSONObject q = awaitMessage("OnRealNameResult");
            assertEquals(10062, q.getInt("code"));
            assertEquals(status[i], q.getJSONObject("extra").getString("status"));
            // The payment real-name info must carry type "2" and the same status value that the
            // query just reported.
            JSONObject info = new JSONObject(TPFPay.getInstance().getPayRealNameInfo());
            assertEquals("2", info.getString("type"));
            assertEquals(status[i], info.getString("value"));
        }
        // A non-zero code makes the certification info query fail.
        HMSAgent.Game.certificationInfoResultCode = 2;
        ctx.queryRealName("{}");
        assertEquals(10063, awaitMessage("OnRealNameResult").getInt("code"));
    }

    // Official accounts: register / duplicate, login, verify code and password reset, bind and query bind.
    @Test
    public void officialAccounts() throws Exception {
        TPFUnityContext ctx = launch().get();
        TPFUnitySdk sdk = TPFUnitySdk.getInstance();
        // nanoTime makes the account name differ from run to run. The phone is "1" plus n mod
        // 10^10; for example, n=123456789012345 gives "16789012345".
        long n = System.nanoTime();
        String phone = "1" + n % 10000000000L;
        // The JSON is left unclosed so each call can close it or append a Code field.
        String account = "{\"Account\":\"u" + n + "\",\"Password\":\"p1\",\"Phone\":\"" + phone + "\"";
        sdk.register(account + "}");
        JSONObject reg = awaitMessage("OnRegisterResult");
        assertEquals(10010, reg.getInt("code"));
        sdk.register(account + "}");
        // Registering the same account a second time must answer 10011.
        assertEquals(10011, awaitMessage("OnRegisterResult").getInt("code"));
        ctx.loginOfficial(account + "}");
        JSONObject login = awaitMessage("OnLoginResult");
        assertEquals(4, login.getInt("code"));
        // Logging in to the official account must return the UserId that registration returned.
        assertEquals(reg.getJSONObject("extra").getString("UserId"), login.getJSONObject("data").getString("UserId"));
        sdk.verifyCode("{\"Phone\":\"" + phone + "\"}");
        assertEquals(10012, awaitMessage("OnVerifyCodeResult").getInt("code"));
        // A wrong code answers 10015. The server's last issued code then answers 10014.
        sdk.forgetPwd(account + ",\"Code\":\"x\"}");
        assertEquals(10015, awaitMessage("OnPasswordResult").getInt("code"));
        sdk.forgetPwd(account + ",\"Code\":\"" + server.lastVerifyCode() + "\"}");
        assertEquals(10014, awaitMessage("OnPasswordResult").getInt("code"));
        // Binding and the bind query below follow a channel login.
        ctx.login();
        assertEquals(4, awaitMessage("OnLoginResult").getInt("code"));
        sdk.bindAccount("{\"Account\":\"b" + n + "\",\"Password\":\"p\"}");
        assertEquals(10016, awaitMessage("OnBindAccountResult").getInt("code"));
        sdk.queryUserBind("{}");
        JSONObject bind = awaitMessage("OnCommonResult");
        assertEquals(10018, bind.getInt("code"));
        assertEquals("CommonEventKey_QueryUserBind", bind.getString("key"));
        // After the successful bind, the query must report Bind "1".
        assertEquals("1", bind.getJSONObject("data").getString("Bind"));
    }
}
