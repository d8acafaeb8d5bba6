/*
 * Adapts the default SDK listener for Unity: each result override calls super, then sends one
 * callback name and a text payload to the ITPFUnityCallback given at construction. Most results go
 * through toJson, which builds a code/msg object and adds "data", "extra" and "key" only when they
 * are non-null. Download progress and plugin notifications are forwarded as plain text, and
 * internal callbacks get their own name/data wrapper. The Ex variants of register, login,
 * real-name and common reuse the plain callback name, so the receiver can tell them apart only by
 * which keys are present.
 */
package com.telvonix.sdk.unity;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultSdkListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns every SDK result into a Unity callback. super runs first, so the default listener's event
 * and analytics reports still happen.
 */
public class TPFUnitySdkListener extends TPFDefaultSdkListener {
    /**
     * Must be non-null, because every override calls it right after super returns.
     */
    private final ITPFUnityCallback callback;

    public TPFUnitySdkListener(ITPFUnityCallback callback) {
        this.callback = callback;
    }

    /**
     * {"code":..,"msg":..} plus "data" (params), "extra" (sdkExtra) and "key" when present.
     */
    private String toJson(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra, String key) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (params != null) {
                // params.toJson() is parsed back into a JSONObject so that "data" nests as an
                // object rather than as a quoted string.
                json.put("data", new JSONObject(params.toJson()));
            }
            if (sdkExtra != null) {
                json.put("extra", sdkExtra);
            }
            if (key != null) {
                json.put("key", key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Shorthand for results that carry neither sdkExtra nor a common key.
     */
    private void send(String name, int code, String msg, TPFSdkInfo params) {
        callback.sendCallback(name, toJson(code, msg, params, null, null));
    }

    @Override
    public void onInitResult(int code, String msg, TPFSdkInfo params) {
        super.onInitResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_INIT, code, msg, params);
    }

    @Override
    public void onRegisterResult(int code, String msg, TPFSdkInfo params) {
        super.onRegisterResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_REGISTER, code, msg, params);
    }

    @Override
    public void onRegisterResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        super.onRegisterResultEx(code, msg, params, sdkExtra);
        // Same callback name as onRegisterResult; only the added "extra" key marks this payload as
        // the Ex form.
        callback.sendCallback(TPFUnityContext.CALLBACK_REGISTER, toJson(code, msg, params, sdkExtra, null));
    }

    @Override
    public void onBindAccountResult(int code, String msg, TPFSdkInfo params) {
        super.onBindAccountResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_BIND_ACCOUNT, code, msg, params);
    }

    @Override
    public void onPwdChangeResult(int code, String msg, TPFSdkInfo params) {
        super.onPwdChangeResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_PWD, code, msg, params);
    }

    @Override
    public void onLoginResult(int code, String msg, TPFSdkInfo params) {
        super.onLoginResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_LOGIN, code, msg, params);
    }

    @Override
    public void onLoginResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        super.onLoginResultEx(code, msg, params, sdkExtra);
        callback.sendCallback(TPFUnityContext.CALLBACK_LOGIN, toJson(code, msg, params, sdkExtra, null));
    }

    @Override
    public void onLogoutResult(int code, String msg, TPFSdkInfo params) {
        super.onLogoutResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_LOGOUT, code, msg, params);
    }

    @Override
    public void onRealNameVerify(int code, String msg, TPFSdkInfo params) {
        super.onRealNameVerify(code, msg, params);
        send(TPFUnityContext.CALLBACK_REAL_NAME, code, msg, params);
    }

    @Override
    public void onRealNameVerifyEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        super.onRealNameVerifyEx(code, msg, params, sdkExtra);
        callback.sendCallback(TPFUnityContext.CALLBACK_REAL_NAME, toJson(code, msg, params, sdkExtra, null));
    }

    @Override
    public void onPayResult(int code, String msg, TPFSdkInfo params) {
        super.onPayResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_PAY, code, msg, params);
    }

    @Override
    public void onExitResult(int code, String msg, TPFSdkInfo params) {
        super.onExitResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_EXIT, code, msg, params);
    }

    @Override
    public void onShareResult(int code, String msg, TPFSdkInfo params) {
        super.onShareResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_SHARE, code, msg, params);
    }

    @Override
    public void onAdResult(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra) {
        super.onAdResult(code, msg, params, sdkExtra);
        callback.sendCallback(TPFUnityContext.CALLBACK_AD, toJson(code, msg, params, sdkExtra, null));
    }

    @Override
    public void onCommonResult(int code, String msg, String common_key, TPFSdkInfo params) {
        super.onCommonResult(code, msg, common_key, params);
        // common_key travels as "key", so the receiver can tell common results apart under a
        // single callback name.
        callback.sendCallback(TPFUnityContext.CALLBACK_COMMON, toJson(code, msg, params, null, common_key));
    }

    @Override
    public void onCommonResultEx(int code, String msg, String common_key, JSONObject sdkExtra) {
        super.onCommonResultEx(code, msg, common_key, sdkExtra);
        // Has no params, so the payload holds only code, msg, "extra" and "key"; with null
        // sdkExtra and a null key it reduces to code and msg.
        callback.sendCallback(TPFUnityContext.CALLBACK_COMMON, toJson(code, msg, null, sdkExtra, common_key));
    }

    @Override
    public void onDownloadResult(int code, TPFSdkInfo params) {
        super.onDownloadResult(code, params);
        // msg is passed as null, and org.json's put removes a key whose value is null, so the
        // payload is {"code":..,"data":{..}} with no msg.
        send(TPFUnityContext.CALLBACK_ON_DOWNLOAD_RESULT, code, null, params);
    }

    @Override
    public void onDownloadProgress(TPFSdkInfo params) {
        super.onDownloadProgress(params);
        // Sends the params' own JSON text with no code/msg wrapper; null params send a null param
        // string.
        callback.sendCallback(TPFUnityContext.CALLBACK_ON_DOWNLOAD_PROGRESS, params == null ? null : params.toJson());
    }

    @Override
    public void onDownloadResultEx(int code, TPFSdkInfo params) {
        super.onDownloadResultEx(code, params);
        // Unlike the register and login Ex variants, the download Ex results use their own _Ex
        // callback names.
        send(TPFUnityContext.CALLBACK_ON_DOWNLOAD_RESULT_Ex, code, null, params);
    }

    @Override
    public void onDownloadProgressEx(TPFSdkInfo params) {
        super.onDownloadProgressEx(params);
        callback.sendCallback(TPFUnityContext.CALLBACK_ON_DOWNLOAD_PROGRESS_Ex, params == null ? null : params.toJson());
    }

    @Override
    public void onPermissionsResult(int code, TPFSdkInfo params) {
        super.onPermissionsResult(code, params);
        send(TPFUnityContext.CALLBACK_ON_PERMISSIONS_RESULT, code, null, params);
    }

    @Override
    public void onScanQRCodeResult(int code, String msg, TPFSdkInfo params) {
        super.onScanQRCodeResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_ON_SCAN_QR_CODE_RESULT, code, msg, params);
    }

    @Override
    public void onVerifyCodeResult(int code, String msg, TPFSdkInfo params) {
        super.onVerifyCodeResult(code, msg, params);
        send(TPFUnityContext.CALLBACK_VERIFY_CODE, code, msg, params);
    }

    @Override
    public void onInternalCallback(String call_func_name, String json_data) {
        super.onInternalCallback(call_func_name, json_data);
        JSONObject json = new JSONObject();
        try {
            json.put("name", call_func_name);
            // json_data is stored as a string, not parsed, so it arrives escaped inside "data";
            // name "f" with data {"a":1} becomes {"name":"f","data":"{\"a\":1}"}, and a null
            // json_data leaves "data" out.
            json.put("data", json_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.sendCallback(TPFUnityContext.INTERNAL_COMMON_CALLBACK, json.toString());
    }

    @Override
    public void onPluginNotify(String jsonMessage) {
        super.onPluginNotify(jsonMessage);
        // The notification text is forwarded verbatim, without the code/msg wrapper.
        callback.sendCallback(TPFUnityContext.CALLBACK_PLUGIN_NOTIFICATION, jsonMessage);
    }
}
