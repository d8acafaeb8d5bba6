/*
 * Forwards string-based plugin commands and notification registrations to TPFPluginMgr, first
 * asking it whether each method is supported and returning null or false when it is not. When a
 * callback token is given, a Handler.Callback is built that reads the message object as a String
 * and hands it, with the token, to TPFSdk.onInternalCallback, so replies are matched back to the
 * caller by that token. The single shared instance holds the context given to setContext, which
 * must be set before either callPluginCmd overload runs.
 */
package com.telvonix.sdk.unity.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.module.TPFPluginMgr;

public class TPFUnityPluginMgr {
    private static final String LOG_TAG = TPFUnityPluginMgr.class.getName();
    private Context mContext;
    /**
     * Created lazily on the first getInstance call; the synchronized re-check keeps two racing
     * threads from each building an instance.
     */
    private static TPFUnityPluginMgr mInstance = null;

    public static TPFUnityPluginMgr getInstance() {
        if (mInstance == null) {
            synchronized (TPFUnityPluginMgr.class) {
                if (mInstance == null) {
                    mInstance = new TPFUnityPluginMgr();
                }
            }
        }
        return mInstance;
    }

    private TPFUnityPluginMgr() {

    }

    public void setContext(Context activity) {
        this.mContext = activity;
    }

    /**
     * The result is whatever runPluginCmd returns, or null when the command method is unsupported;
     * this overload passes null as the callback.
     */
    public String callPluginCmd(String sdkName, String cmdName, String jsonParams) {
        String ret = null;

        Log.d(LOG_TAG, "callPluginCmd: " + sdkName + ", cmd: " + cmdName + ", param: " + jsonParams);

        if (!TPFPluginMgr.getInstance().isSupportMethod(TPFPluginMgr.METHOD_NAME_RUN_PLUGIN_CMD)) {
            Log.d(LOG_TAG, "TPFPluginMgr METHOD_NAME_RUN_PLUGIN_CMD not supported");
        } else {
            // The stored context is cast to Activity, so it must have been set to an Activity or
            // left null; any other Context type throws ClassCastException here.
            ret = TPFPluginMgr.getInstance().runPluginCmd((Activity) this.mContext, sdkName, cmdName, jsonParams, null);
        }
        return ret;
    }

    public String callPluginCmd(String sdkName, String cmdName, String jsonParams, final String callbackToken) {
        String ret = null;

        Log.d(LOG_TAG, "callPluginCmd: " + sdkName + ", cmd: " + cmdName + ", param: " + jsonParams + ", callbackToken: " + callbackToken);

        if (!TPFPluginMgr.getInstance().isSupportMethod(TPFPluginMgr.METHOD_NAME_RUN_PLUGIN_CMD)) {
            Log.d(LOG_TAG, "TPFPluginMgr METHOD_NAME_RUN_PLUGIN_CMD not supported");
        } else {
            Handler.Callback callback = new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // msg.obj is cast to String, so a message carrying any other object type would
                    // throw ClassCastException inside the handler.
                    String message = (String) msg.obj;
                    TPFSdk.getInstance().onInternalCallback(callbackToken, message);
                    return true;
                }
            };
            ret = TPFPluginMgr.getInstance().runPluginCmd((Activity) this.mContext, sdkName, cmdName, jsonParams, callback);
        }

        return ret;
    }

    public boolean registerPluginNotification(String sdkName, String jsonParams, final String callbackToken) {
        boolean bRet = false;

        Log.d(LOG_TAG, "registerPluginNotification: " + sdkName + ", notification: " + jsonParams + ", callback:" + callbackToken);

        if (!TPFPluginMgr.getInstance().isSupportMethod(TPFPluginMgr.METHOD_NAME_REGISTER_PLUGIN_NOTIFICATION)) {
            Log.d(LOG_TAG, "TPFPluginMgr METHOD_NAME_REGISTER_PLUGIN_NOTIFICATION not supported");
            bRet = false;
        } else {
            // A null token registers with a null callback rather than building a handler that
            // would forward replies under a null token.
            if (callbackToken == null) {
                bRet = TPFPluginMgr.getInstance().registerPluginNotification(sdkName, jsonParams, null);
            } else {
                Handler.Callback callback = new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        String message = (String) msg.obj;
                        TPFSdk.getInstance().onInternalCallback(callbackToken, message);
                        return true;
                    }
                };
                bRet = TPFPluginMgr.getInstance().registerPluginNotification(sdkName, jsonParams, callback);
            }
        }
        return bRet;
    }
}
