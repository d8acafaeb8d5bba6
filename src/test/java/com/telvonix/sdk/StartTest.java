package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.openalliance.ad.inter.HiAd;

import org.json.JSONObject;
import org.junit.Test;

public class StartTest extends SdkTestBase {

    @Test
    public void activityModeInitsChannelAndFollowsLifecycle() throws Exception {
        launch();
        JSONObject init = awaitMessage("OnInitResult");
        assertEquals(1, init.getInt("code"));
        assertEquals(1, HMSAgent.connectCount);
        assertTrue(HMSAgent.Game.floatWindowVisible);
        assertTrue(HiAd.initialised);
    }
}
