/*
 * Wraps the Huawei HMS agent for login, switch login, role data upload, payment, real-name
 * verification and anti-addiction queries, and turns each outcome into a result on the TPFSdk
 * singleton. One lazily created instance holds the state all these paths share: the channel
 * parameters from init, the payment lock and its timestamp, the last built PayReq and amount, the
 * switch-login flag and the adult status. init has to run before pay, because createPayReq copies
 * the appID, payID and merchantName that init sets. realNameVerify stores its info before opening
 * the certification screen, and the activity listener from setActivity reads that info back when
 * the screen returns.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationInfoHandler;
import com.huawei.android.hms.agent.game.handler.GetCertificationIntentHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;

import java.text.DecimalFormat;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class HuaWeiSDK {
    private static final String TAG = "TPF_Huawei";
    private static HuaWeiSDK instance;
    /**
     * Start time of the payment in flight. pay compares it against 3000 ms, and it is reset to 0
     * whenever the lock is released.
     */
    private long curTimeMillis;
    private String appID;
    /**
     * 商户ID
     */
    private String payID;
    private String merchantName;
    private Integer amount;
    private PayReq payReq;
    /**
     * True while an HMS payment is outstanding. It is set just before HMSAgent.Pay.pay and cleared
     * by the pay callback, by the timeout check or by an exception.
     */
    private boolean bPayLock;
    /**
     * Holds the info captured by realNameVerify so that onActivityResult can hand it to
     * queryAntiAddiction after the certification screen closes.
     */
    private TPFSdkInfo realNameInfo;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_REAL_NAME = 100001;
    /**
     * Value returned by getRealNameInfo. It stays "3" until a certification query succeeds, after
     * which it holds "1", "2" or "3".
     */
    private String adultStatus = "3";

    /**
     * Set when the HMS account changes or switchLogin is called. While set, a failed login is
     * reported as a switch-login common result instead of a login result. It is cleared after a
     * success or after that report.
     */
    private boolean mSwitchLogin;

    private HuaWeiSDK() {
        this.bPayLock = false;
        curTimeMillis = System.currentTimeMillis();
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    static HuaWeiSDK getInstance() {
        if (instance == null) {
            synchronized (HuaWeiSDK.class) {
                if (instance == null) {
                    instance = new HuaWeiSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before createPayReq, which copies these three values into every PayReq.
     */
    private void parseSDKParams(TPFSdkInfo tpfSdkInfo) {
        appID = tpfSdkInfo.getString("HuaWei_AppID");
        payID = tpfSdkInfo.getString("HuaWei_PayID");
        merchantName = tpfSdkInfo.getString("HuaWei_MerchantName");
    }

    void init(TPFSdkInfo tpfSdkInfo, Application application) {
        parseSDKParams(tpfSdkInfo);
        initSDK(application);
    }

    private void initSDK(Application application) {
        HMSAgent.init(application);
    }

    /**
     * Starts HMS game login and always returns true; the outcome arrives only through the handler.
     * On retCode 0 with data and isAuth 1, the player fields are sent as JSON under SdkLoginDetail
     * to TPFLogin.channelAuth. A nonzero code or null data is reported as a failure.
     */
    boolean login() {
        HMSAgent.Game.login(new LoginHandler() {
            @Override
            public void onResult(int retCode, GameUserData data) {
                if (retCode == 0 && data != null) {
                    if (data.getIsAuth() == 1) {
                        try {
                            TPFSdkInfo info = new TPFSdkInfo();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("playerId", data.getPlayerId());
                            jsonObject.put("displayName", data.getDisplayName());
                            jsonObject.put("isAuth", data.getIsAuth());
                            jsonObject.put("gameAuthSign", data.getGameAuthSign());
                            jsonObject.put("ts", data.getTs());
                            jsonObject.put("playerLevel", data.getPlayerLevel());
                            info.put("SdkLoginDetail", jsonObject.toString());
                            TPFLogin.getInstance().channelAuth(info.toJson());
                            mSwitchLogin = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mSwitchLogin) {
                                mSwitchLogin = false;
                                TPFSdk.getInstance().onCommonResult(5, "login fail", "CommonEventKey_SwitchLogin", null);
                            } else {
                                sendLoginCallback(-2, "exception");
                            }
                        }
                    }
                } else {
                    if (mSwitchLogin) {
                        mSwitchLogin = false;
                        TPFSdk.getInstance().onCommonResult(5, "login fail", "CommonEventKey_SwitchLogin", null);
                    } else {
                        sendLoginCallback(retCode, "fail");
                    }
                }
            }

            // HMS reports an account change. The flag is set before logging in again, so a failure
            // of the new login goes to the switch-login result.
            @Override
            public void onChange() {
                Log.e(TAG, "game login: login changed!");
                mSwitchLogin = true;
                login();
            }
        }, 1);
        return true;
    }

    /**
     * Reports a login failure with result code 5, carrying the HMS code and a short reason in
     * SdkErrCode and SdkErrMsg.
     */
    private void sendLoginCallback(int errCode, String errMsg) {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("SdkErrCode", String.valueOf(errCode));
        info.put("SdkErrMsg", errMsg);
        TPFSdk.getInstance().onLoginResult(5, "fail", info);
    }

    boolean switchLogin() {
        mSwitchLogin = true;
        login();
        return true;
    }

    /**
     * Maps roleLevel, roleName and zoneName onto the HMS player info. The save status is only
     * logged, so the caller gets true before HMS answers.
     */
    boolean submitExtraData(TPFSdkInfo info) {
        GamePlayerInfo playerInfo = new GamePlayerInfo();
        playerInfo.rank = info.getString("roleLevel");
        playerInfo.role = info.getString("roleName");
        playerInfo.area = info.getString("zoneName");
        HMSAgent.Game.savePlayerInfo(playerInfo, new SaveInfoHandler() {
            @Override
            public void onResult(int status) {
                TPFLog.d(TAG, "code:" + status);
            }
        });
        return true;
    }

    /**
     * Returns true when the request was either launched or rejected with a callback, and false
     * only after an exception. Example: a pay at t=0 takes the lock. A second call at t=2000 gets
     * 35 "repeat cur lock". A call at t=4000 with no answer yet first reports 11 "time out",
     * unlocks, then falls through and starts a new payment.
     */
    boolean pay(TPFSdkInfo info) {

        try {
            Log.d(TAG, "begin pay");
            // A pending payment older than 3 seconds is treated as timed out and unlocked
            if (bPayLock && System.currentTimeMillis() - curTimeMillis > 3000) {
                sendPayCallback(11, "huawei pay:time out");
                bPayLock = false;
                curTimeMillis = 0;
            }
            if (bPayLock && System.currentTimeMillis() - curTimeMillis <= 3000) {
                sendPayCallback(35, "huawei pay:repeat cur lock");
            } else {
                // Builds the shared payReq field, which is left null when a required field is
                // missing.
                createPayReq(info);
                if (payReq == null) {
                    sendPayCallback(-4, "pay param error");
                } else {
                    // The lock and timestamp are set before the HMS call, so a second pay arriving
                    // before the callback is rejected.
                    bPayLock = true;
                    curTimeMillis = System.currentTimeMillis();
                    HMSAgent.Pay.pay(payReq, new PayHandler() {
                        @Override
                        public void onResult(int rst, PayResultInfo info) {
                            Log.d(TAG, "payResult:" + rst);
                            // Any answer releases the lock. rst 0 with a result reports success,
                            // 30000 reports cancel, and every other case reports pay fail.
                            bPayLock = false;
                            curTimeMillis = 0;
                            if (rst == 0 && info != null) {
                                sendPayCallback(10, "success");
                            } else if(rst == 30000) {
                                sendPayCallback(11, "cancel");
                            } else {
                                sendPayCallback(11, "pay fail");
                            }
                        }
                    });
                }
            }
            return true;
        } catch (Exception e) {
            // An exception, including one thrown from createPayReq, releases the lock so the next
            // pay is not blocked. It is reported as code 11 with the exception's message.
            Log.d(TAG, "pay failed." + "content:" + e.getMessage());
            bPayLock = false;
            curTimeMillis = 0;
            sendPayCallback(11, "pay fail:" + e.getMessage());
        }
        return false;
    }

    /**
     * Merges the JSON in Extra into info, then fills payReq from info plus the channel parameters.
     * Extra keys overwrite same-named keys with their string value, so Extra can supply
     * ProductName, OrderId or Sign. Invalid JSON is only printed, and the unmerged info is used.
     */
    private void createPayReq(TPFSdkInfo info) {

        try {
            if (info.contains("Extra")) {
                String extra = info.getString("Extra");
                if (extra != null && extra.length() > 0) {
                    JSONObject jsonObject = new JSONObject(extra);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        info.put(key, String.valueOf(jsonObject.get(key)));
                    }
                }
            }
            Log.d(TAG, "支付参数解析：" + info.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        payReq = new PayReq();
        payReq.productName = info.getString("ProductName");
        payReq.productDesc = info.getString("ProductDesc");
        payReq.applicationID = appID;
        payReq.requestId = info.getString("OrderId");
        // Amount is in hundredths: 1999 becomes 19.99f, and the two-decimal pattern yields
        // "19.99"; 500 yields "5.00".
        amount = info.getInt("Amount");
        float amounts = ((float) amount) / 100;
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
        payReq.amount = decimalFormat.format(amounts);
        payReq.merchantId = payID;
        payReq.serviceCatalog = "X6";
        payReq.merchantName = merchantName;
        payReq.sdkChannel = 3;
        payReq.sign = info.getString("Sign");

        // If the amount, name, description, order id or sign is missing, the request is set to
        // null, and pay reports that as -4.
        if (payReq.amount == null || payReq.productName == null || payReq.sign == null || payReq.getProductDesc() == null || payReq.requestId == null) {
            payReq = null;
        }
    }

    /**
     * Only code 10 carries order data, read from the current payReq and amount; every other code
     * sends an empty info.
     */
    private void sendPayCallback(int code, String msg) {

        TPFSdkInfo info = new TPFSdkInfo();
        if (code == 10) {
            info.put("OrderId", payReq.requestId);
            info.put("RoleId", "0");
            info.put("ProductId", payReq.productName);
            info.put("Amount", String.valueOf(amount));
        }
        TPFSdk.getInstance().onPayResult(code, msg, info);
    }


    /**
     * ErrorCode 4 passes info to onLoginResultEx along with the same data as a JSONObject, which
     * stays null if parsing fails. Any other code is reported as login failure 5.
     */
    boolean loginCallbackEx(TPFSdkInfo info) {
        Log.d(TAG, info.toJson());
        if (info.getInt("ErrorCode") == 4) {
            JSONObject channelToken = null;
            try {
                channelToken = new JSONObject(info.toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TPFSdk.getInstance().onLoginResultEx(4, "success", info, channelToken);
        } else {
            TPFSdk.getInstance().onLoginResult(5, "verify fail", info);
        }
        return true;
    }

    /**
     * Registers lifecycle hooks on the given activity. On create it connects to HMS and checks for
     * updates only from the connect callback. On resume it shows the floating window and on pause
     * it hides it. When the certification screen returns, it reruns the anti-addiction query.
     */
    void setActivity(Activity activity) {
        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onCreate() {
                HMSAgent.connect(activity, new ConnectHandler() {
                    @Override
                    public void onConnect(int rst) {
                        Log.d(TAG, "HMS connect end:" + rst);
                        HMSAgent.checkUpdate(TPFSdk.getInstance().getContext(), new CheckUpdateHandler() {
                            @Override
                            public void onResult(int rst) {
                                Log.d(TAG, "HMS checkUpdate end:" + rst);
                            }
                        });
                    }
                });
            }

            @Override
            public void onResume() {
                HMSAgent.Game.showFloatWindow(activity);
            }

            @Override
            public void onPause() {
                HMSAgent.Game.hideFloatWindow(activity);
            }


            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                // Runs for any resultCode, because the certification outcome is read back by
                // querying HMS rather than from the intent.
                if (requestCode == REQUEST_REAL_NAME) {
                    queryAntiAddiction(realNameInfo);
                }
            }
        });
    }

    /**
     * Asks HMS for the player's certification and stores the mapped age status in adultStatus. It
     * then forwards sdkInfo, with extra set to {"status": adultStatus}, to TPFLogin.checkRealName.
     * An HMS error code, a null result or a nonzero status reports 10063. Example: hasAdault 0
     * gives "2", 1 gives "1", anything else gives "3".
     */
    boolean queryAntiAddiction(final TPFSdkInfo sdkInfo) {
        Log.d(TAG, "queryAntiAddiction:" + sdkInfo.toJson());
        HMSAgent.Game.getCertificationInfo(new GetCertificationInfoHandler() {
            @Override
            public void onResult(int resultCode, PlayerCertificationInfo playerCertificationInfo) {
                Log.d(TAG, "resultCode:" + resultCode);
                if (resultCode == 0 && playerCertificationInfo != null) {
                    int statusCode = playerCertificationInfo.getStatus().getStatusCode();
                    Log.d(TAG, "statusCode:" + statusCode);
                    if (statusCode == 0) {
                        // {“status”:1} status:1表示成年（年龄大于等于18岁），2:表示未成年（年龄小于18岁），3表示未知。
                        int hasAdault = playerCertificationInfo.hasAdault();
                        if(hasAdault == 0) {
                            adultStatus = "2";
                        } else if(hasAdault == 1) {
                            adultStatus = "1";
                        } else {
                            adultStatus = "3";
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("status", adultStatus);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sdkInfo.put("extra", jsonObject.toString());
                        TPFLogin.getInstance().checkRealName(sdkInfo);
                    } else {
                        TPFSdk.getInstance().onRealNameVerify(10063, "fail", null);
                    }
                } else {
                    TPFSdk.getInstance().onRealNameVerify(10063, "fail", null);
                }
            }
        });
        return true;
    }

    /**
     * Requests the HMS certification intent. On success it stores info with callType "1" in
     * realNameInfo and then opens the screen; otherwise it reports 10061. The store must come
     * first because onActivityResult reads realNameInfo.
     */
    boolean realNameVerify(final TPFSdkInfo info) {
        Log.d(TAG, "realNameVerify:" + info.toJson());
        HMSAgent.Game.getCertificationIntent(new GetCertificationIntentHandler() {
            @Override
            public void onResult(int resultCode, CertificateIntentResult certificateIntentResult) {
                if (resultCode == 0 && certificateIntentResult != null) {
                    int statusCode = certificateIntentResult.getStatus().getStatusCode();
                    if (statusCode == 0) {
                        realNameInfo = info;
                        realNameInfo.put("callType", "1");
                        Intent intent = certificateIntentResult.getCertificationIntent();
                        TPFSdk.getInstance().getContext().startActivityForResult(intent, REQUEST_REAL_NAME);
                    } else {
                        TPFSdk.getInstance().onRealNameVerify(10061, "fail", null);
                    }
                } else {
                    TPFSdk.getInstance().onRealNameVerify(10061, "fail", null);
                }
            }
        });
        return true;
    }

    /**
     * Builds {"type":"2","value":adultStatus} as JSON; before any successful query the value is
     * "3".
     */
    String getRealNameInfo() {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("type", "2");
        info.put("value", adultStatus);
        return info.toJson();
    }
}
