/*
 * Most callbacks are empty, but the login, logout, pay, onRegisterResultEx and common-result
 * callbacks forward data to TPFEventAgent, TPFAnalytics and TPFAnalyticsExtra. Login and logout
 * both report a "login" event and are told apart by the LoginType value put on params. The Ex
 * variants build a fresh TPFSdkInfo from the sdkExtra JSON text rather than reusing params. A
 * subclass that overrides a reporting method without calling super drops that reporting.
 */
package com.telvonix.sdk.listen;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFAnalytics;
import com.telvonix.sdk.module.TPFAnalyticsExtra;
import com.telvonix.sdk.module.TPFEventAgent;

import org.json.JSONObject;

public class TPFDefaultSdkListener implements ITPFSdkListener {
    @Override
    public void onInitResult(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onRegisterResult(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onRegisterResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        // Only code 10010 is handled, and sdkExtra must then be non-null because its toString()
        // text builds the TPFSdkInfo that TPFAnalyticsExtra and then TPFAnalytics receive.
        if (code == 10010) {
            TPFSdkInfo registerInfo = new TPFSdkInfo(sdkExtra.toString());
            TPFAnalyticsExtra.getInstance().register(registerInfo);
            TPFAnalytics.getInstance().register(registerInfo);
        }
    }

    @Override
    public void onBindAccountResult(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onPwdChangeResult(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onLoginResult(int code, String msg, TPFSdkInfo params) {
        // For code 4, LoginType "0" is put on the received params before the "login" event, and a
        // track is then logged with 1200, 2000L, "0" and "success".
        if (code == 4) {
            params.put("LoginType", "0");
            TPFEventAgent.eventReport("login", params);
            TPFEventAgent.loginTrack(1200, 2000L, "0", "success");
        } else {
            // Any other code uses 1200 when params contains channelAuth and 1050 otherwise, with
            // SdkErrCode and SdkErrMsg read from params; for example, code 5 without channelAuth
            // logs 1050 and 4000L.
            boolean isAgent = params.contains("channelAuth");
            TPFEventAgent.loginTrack(isAgent ? 1200 : 1050, 4000L,
                    params.getString("SdkErrCode"),
                    params.getString("SdkErrMsg"));
        }
    }

    @Override
    public void onLoginResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        // This matches onLoginResult, except that the code 4 branch first passes a TPFSdkInfo
        // built from sdkExtra's text to TPFAnalyticsExtra.login, so sdkExtra must be non-null
        // there.
        if (code == 4) {
            TPFAnalyticsExtra.getInstance().login(new TPFSdkInfo(sdkExtra.toString()));
            params.put("LoginType", "0");
            TPFEventAgent.eventReport("login", params);
            TPFEventAgent.loginTrack(1200, 2000L, "0", "success");
        } else {
            boolean isAgent = params.contains("channelAuth");
            TPFEventAgent.loginTrack(isAgent ? 1200 : 1050, 4000L,
                    params.getString("SdkErrCode"),
                    params.getString("SdkErrMsg"));
        }
    }

    @Override
    public void onLogoutResult(int code, String msg, TPFSdkInfo params) {
        // Runs for any code and reuses the "login" event name, with LoginType "1" in place of "0".
        params.put("LoginType", "1");
        TPFEventAgent.eventReport("login", params);
    }

    @Override
    public void onRealNameVerify(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onRealNameVerifyEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {

    }

    @Override
    public void onPayResult(int code, String msg, TPFSdkInfo params) {
        // Only code 10 reports, sending the same params to "coin_pay", TPFAnalyticsExtra.pay and
        // TPFAnalytics.payV2, in that order.
        if (code == 10) {
            TPFEventAgent.eventReport("coin_pay", params);
            TPFAnalyticsExtra.getInstance().pay(params);
            TPFAnalytics.getInstance().payV2(params);
        }
    }

    @Override
    public void onExitResult(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onShareResult(int code, String msg, TPFSdkInfo params) {

    }

    @Override
    public void onAdResult(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {

    }

    @Override
    public void onCommonResult(int code, String msg, String common_key, TPFSdkInfo params) {
        if (code == 47) {
            TPFEventAgent.eventReport("coin_order", params);
        }
    }

    @Override
    public void onCommonResultEx(int code, String msg, String common_key, JSONObject sdkExtra) {
        // Two separate TPFSdkInfo objects are built from the same sdkExtra text, one for the event
        // and one for TPFAnalyticsExtra.order.
        if (code == 47) {
            TPFEventAgent.eventReport("coin_order", new TPFSdkInfo(sdkExtra.toString()));
            TPFAnalyticsExtra.getInstance().order(new TPFSdkInfo(sdkExtra.toString()));
        }
    }

    @Override
    public void onSwitchAccount() {

    }

    @Override
    public void onSwitchAccount(String common_key) {
    }

    @Override
    public void onDownloadResult(int code, TPFSdkInfo params) {
    }

    @Override
    public void onDownloadProgress(TPFSdkInfo params) {
    }

    @Override
    public void onDownloadResultEx(int code, TPFSdkInfo params) {
    }

    @Override
    public void onDownloadProgressEx(TPFSdkInfo params) {
    }

    @Override
    public void onPermissionsResult(int code, TPFSdkInfo params) {
    }

    @Override
    public void onScanQRCodeResult(int code, String msg, TPFSdkInfo params) {
    }

    @Override
    public void onVerifyCodeResult(int code, String msg, TPFSdkInfo params) {
    }

    @Override
    public void onInternalCallback(String call_func_name, String json_data) {
    }

    @Override
    public void onPluginNotify(String jsonMessage) {
    }
}
