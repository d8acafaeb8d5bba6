// Stand-in for the Huawei HMS agent (connect, update check, game sign-in, real-name, billing):
// answers at once on the calling thread from public static codes a test may set, except Pay.pay,
// which answers later on the main looper and reports UNPAID unless a test asks for paid.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationIntentHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {

    private static final String TAG = "HMSAgentStandIn";

    /** Number of connect calls so far. */
    public static int connectCount = 0;
    /** Code given to ConnectHandler.onConnect. */
    public static int connectResultCode = 0;
    /** Code given to CheckUpdateHandler.onResult. */
    public static int checkUpdateResultCode = 0;

    private HMSAgent() {
    }

    public static void init(Application application) {
        Log.d(TAG, "init");
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        connectCount++;
        handler.onConnect(connectResultCode);
    }

    public static void checkUpdate(Activity activity, CheckUpdateHandler handler) {
        handler.onResult(checkUpdateResultCode);
    }

    public static final class Game {

        public static final String PLAYER_ID = "100000001";
        public static final String DISPLAY_NAME = "StandInPlayer";
        public static final int PLAYER_LEVEL = 1;

        /** Code given to LoginHandler.onResult; the player data is passed only when it is 0. */
        public static int loginResultCode = 0;
        /** Code given to SaveInfoHandler.onResult. */
        public static int saveInfoResultCode = 0;
        /** The last GamePlayerInfo passed to savePlayerInfo, or null. */
        public static GamePlayerInfo lastPlayerInfo;
        /** True after showFloatWindow, false after hideFloatWindow. */
        public static boolean floatWindowVisible = false;
        /** Code given to GetCertificationIntentHandler.onResult; the result is passed only when it is 0. */
        public static int certificationIntentResultCode = 0;
        /** Status code inside the CertificateIntentResult. */
        public static int certificationIntentStatusCode = 0;
        /** Code given to GetCertificationInfoHandler.onResult; the info is passed only when it is 0. */
        public static int certificationInfoResultCode = 0;
        /** Status code inside the PlayerCertificationInfo. */
        public static int certificationInfoStatusCode = 0;
        /** hasAdault() of the PlayerCertificationInfo: 1 adult, 0 minor. */
        public static int hasAdault = 1;

        private Game() {
        }

        public static void login(LoginHandler handler, int forceLogin) {
            if (loginResultCode != 0) {
                handler.onResult(loginResultCode, null);
                return;
            }
            String ts = String.valueOf(System.currentTimeMillis());
            String sign = "standin-sign-" + PLAYER_ID + "-" + ts;
            handler.onResult(0, new GameUserData(PLAYER_ID, DISPLAY_NAME, 1, sign, ts, PLAYER_LEVEL));
        }

        public static void savePlayerInfo(GamePlayerInfo playerInfo, SaveInfoHandler handler) {
            lastPlayerInfo = playerInfo;
            handler.onResult(saveInfoResultCode);
        }

        public static void showFloatWindow(Activity activity) {
            Log.d(TAG, "showFloatWindow");
            floatWindowVisible = true;
        }

        public static void hideFloatWindow(Activity activity) {
            Log.d(TAG, "hideFloatWindow");
            floatWindowVisible = false;
        }

        public static void getCertificationIntent(GetCertificationIntentHandler handler) {
            if (certificationIntentResultCode != 0) {
                handler.onResult(certificationIntentResultCode, null);
                return;
            }
            Intent intent = new Intent("com.huawei.hms.action.CERTIFICATION");
            handler.onResult(0, new CertificateIntentResult(new Status(certificationIntentStatusCode), intent));
        }

        public static void getCertificationInfo(GetCertificationInfoHandler handler) {
            if (certificationInfoResultCode != 0) {
                handler.onResult(certificationInfoResultCode, null);
                return;
            }
            handler.onResult(0, new PlayerCertificationInfo(new Status(certificationInfoStatusCode), hasAdault));
        }
    }

    public static final class Pay {

        /** Code given when the payment is not paid; never 0 or 30000 by default. */
        public static int payResultCode = -1;
        /** The last PayReq passed to pay, or null. */
        public static PayReq lastPayReq;

        private static boolean paidForTest = false;

        private Pay() {
        }

        /** Only a test calls this: true makes later payments answer 0 with a PayResultInfo. */
        public static void setPaidForTest(boolean paid) {
            paidForTest = paid;
        }

        public static void pay(PayReq payReq, final PayHandler handler) {
            lastPayReq = payReq;
            final boolean paid = paidForTest;
            final int code = payResultCode;
            // The payment stays pending until the main looper runs, as while the pay screen is open.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (paid) {
                        handler.onResult(0, new PayResultInfo());
                    } else {
                        handler.onResult(code, null);
                    }
                }
            });
        }
    }
}
