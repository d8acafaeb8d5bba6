package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.define.TPFUrl;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.util.OkHttpUtil;
import com.telvonix.sdk.util.TPFLog;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account client of the SDK server. Every request is a JSON POST of the caller's fields plus appId,
 * channelId and the current UserId/Token. A reply is {"retcode":0,"msg":"..","data":{..}} and
 * succeeds only with HTTP 200 and retcode 0. The UserId and Token of the last successful login are
 * kept for later requests.
 */
public class TPFLogin {
    private static final String TAG = "TPFLogin";
    private static TPFLogin instance;
    private String userId;
    private String token;
    private String logId;

    /**
     * A server answer with its HTTP status; data is never null.
     */
    private interface Reply {
        void onReply(int statusCode, int retCode, String msg, JSONObject data);
    }

    public static TPFLogin getInstance() {
        if (instance == null) {
            synchronized (TPFLogin.class) {
                if (instance == null) {
                    instance = new TPFLogin();
                }
            }
        }
        return instance;
    }

    private TPFLogin() {

    }

    /**
     * Id of the current login tracking session, null before the first one.
     */
    public String getLogId() {
        return logId;
    }

    /**
     * Starts a login tracking session: a new log id, then the first track step.
     */
    public void startLoginTrack() {
        logId = UUID.randomUUID().toString();
        TPFEventAgent.loginTrack(1000, 1000L, "0", "start");
    }

    /**
     * The server's answer goes to the user facade with ErrorCode "4" or "5"; a request that fails
     * is reported as login result 5 directly.
     *
     * @param json the channel login detail
     */
    public void channelAuth(final String json) {
        post(TPFUrl.CHANNEL_AUTH, new TPFSdkInfo(json), new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                TPFSdkInfo info = new TPFSdkInfo(data.toString());
                info.put("channelAuth", json);
                if (statusCode != 200) {
                    putError(info, statusCode, retCode, msg);
                    TPFSdk.getInstance().onLoginResult(5, msg, info);
                    return;
                }
                if (retCode == 0) {
                    keepLogin(data);
                    info.put("ErrorCode", "4");
                } else {
                    putError(info, statusCode, retCode, msg);
                    info.put("ErrorCode", "5");
                }
                TPFUser.getInstance().loginCallbackEx(info);
            }
        });
    }

    public void register(final TPFSdkInfo info) {
        post(TPFUrl.REGISTER, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                if (isSuccess(statusCode, retCode)) {
                    TPFSdk.getInstance().onRegisterResultEx(10010, msg, info, data);
                } else {
                    TPFSdk.getInstance().onRegisterResult(10011, msg, info);
                }
            }
        });
    }

    /**
     * Official account login; on success the reply's UserId and Token become the current ones.
     */
    public void login(final TPFSdkInfo info) {
        post(TPFUrl.LOGIN, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                if (isSuccess(statusCode, retCode)) {
                    keepLogin(data);
                    info.put("UserId", userId);
                    TPFSdk.getInstance().onLoginResultEx(4, msg, info, data);
                } else {
                    putError(info, statusCode, retCode, msg);
                    TPFSdk.getInstance().onLoginResult(5, msg, info);
                }
            }
        });
    }

    public void verifyCode(final TPFSdkInfo info) {
        post(TPFUrl.VERIFY_CODE, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                int code = isSuccess(statusCode, retCode) ? 10012 : 10013;
                TPFSdk.getInstance().onVerifyCodeResult(code, msg, info);
            }
        });
    }

    public void forgetPwd(final TPFSdkInfo info) {
        post(TPFUrl.FORGET_PWD, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                int code = isSuccess(statusCode, retCode) ? 10014 : 10015;
                TPFSdk.getInstance().onPwdChangeResult(code, msg, info);
            }
        });
    }

    public void bindAccount(final TPFSdkInfo info) {
        post(TPFUrl.BIND_ACCOUNT, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                int code = isSuccess(statusCode, retCode) ? 10016 : 10017;
                TPFSdk.getInstance().onBindAccountResult(code, msg, info);
            }
        });
    }

    /**
     * The reply's data is copied into info for both results.
     */
    public void checkUserBind(final TPFSdkInfo info) {
        post(TPFUrl.CHECK_BIND, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                int code = isSuccess(statusCode, retCode) ? 10018 : 10019;
                putAll(info, data);
                TPFSdk.getInstance().onCommonResult(code, msg, "CommonEventKey_QueryUserBind", info);
            }
        });
    }

    /**
     * On success the reply's data (the status) is copied into info.
     */
    public void realNameVerify(final TPFSdkInfo info) {
        post(TPFUrl.REAL_NAME, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                if (isSuccess(statusCode, retCode)) {
                    putAll(info, data);
                    TPFSdk.getInstance().onRealNameVerify(10060, msg, info);
                } else {
                    TPFSdk.getInstance().onRealNameVerify(10061, msg, info);
                }
            }
        });
    }

    public void checkRealName(final TPFSdkInfo info) {
        post(TPFUrl.CHECK_REAL_NAME, info, new Reply() {
            @Override
            public void onReply(int statusCode, int retCode, String msg, JSONObject data) {
                if (isSuccess(statusCode, retCode)) {
                    TPFSdk.getInstance().onRealNameVerifyEx(10062, msg, info, data);
                } else {
                    TPFSdk.getInstance().onRealNameVerify(10063, msg, info);
                }
            }
        });
    }

    /**
     * A request body for the SDK server: info's fields plus appId, channelId and the current
     * UserId/Token. The caller's info is left as it is.
     */
    public String requestBody(TPFSdkInfo info) {
        TPFSdkInfo body = new TPFSdkInfo(info.toJson());
        body.put("appId", TPFSdk.getInstance().getAppIDEx());
        body.put("channelId", TPFSdk.getInstance().getChannelIDEx());
        if (userId != null) {
            body.put("UserId", userId);
        }
        if (token != null) {
            body.put("Token", token);
        }
        return body.toJson();
    }

    /**
     * Posts requestBody(info) and reads the reply on the main thread. A body that is not JSON
     * reads as retcode -1; an empty msg is filled in so callbacks always carry one.
     */
    private void post(String url, TPFSdkInfo info, final Reply reply) {
        OkHttpUtil.postJson(url, requestBody(info), new OkHttpUtil.ResultCallback() {
            @Override
            public void onResult(int statusCode, String result) {
                int retCode = -1;
                String msg = "";
                JSONObject data = null;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    retCode = jsonObject.optInt("retcode");
                    msg = jsonObject.optString("msg");
                    data = jsonObject.optJSONObject("data");
                } catch (JSONException e) {
                    TPFLog.d(TAG, "reply parse error: " + result);
                }
                if (data == null) {
                    data = new JSONObject();
                }
                if (msg.isEmpty()) {
                    if (statusCode != 200) {
                        msg = "request fail: " + statusCode;
                    } else {
                        msg = retCode == 0 ? "success" : "fail";
                    }
                }
                reply.onReply(statusCode, retCode, msg, data);
            }
        });
    }

    private static boolean isSuccess(int statusCode, int retCode) {
        return statusCode == 200 && retCode == 0;
    }

    private void keepLogin(JSONObject data) {
        userId = data.optString("UserId", null);
        token = data.optString("Token", null);
    }

    /**
     * SdkErrCode is the retcode, or the HTTP status when the request itself failed.
     */
    private static void putError(TPFSdkInfo info, int statusCode, int retCode, String msg) {
        info.put("SdkErrCode", String.valueOf(statusCode == 200 ? retCode : statusCode));
        info.put("SdkErrMsg", msg);
    }

    private static void putAll(TPFSdkInfo info, JSONObject data) {
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            info.put(key, String.valueOf(data.opt(key)));
        }
    }
}
