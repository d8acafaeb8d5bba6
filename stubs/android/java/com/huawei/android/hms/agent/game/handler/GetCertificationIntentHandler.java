// Stand-in for the Huawei HMS agent's callback giving the real-name certification screen intent.
package com.huawei.android.hms.agent.game.handler;

import com.huawei.hms.support.api.game.CertificateIntentResult;

public interface GetCertificationIntentHandler {
    void onResult(int retCode, CertificateIntentResult result);
}
