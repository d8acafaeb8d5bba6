// Stand-in for the Huawei HMS agent's callback giving the player's real-name (adult) status.
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.game.PlayerCertificationInfo;

public interface GetCertificationInfoHandler {
    void onResult(int retCode, PlayerCertificationInfo info);
}
