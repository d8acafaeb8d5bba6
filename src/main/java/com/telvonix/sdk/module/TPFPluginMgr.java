package com.telvonix.sdk.module;

import android.app.Activity;
import android.os.Handler;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.facade.IPluginMgr;

/**
 * Gateway to the plug-in command facade. Every call returns "" or false until init has run and
 * the facade claims the method name.
 */
public class TPFPluginMgr {
    public static final String METHOD_NAME_RUN_PLUGIN_CMD = "runPluginCmd";
    public static final String METHOD_NAME_REGISTER_PLUGIN_NOTIFICATION = "registerPluginNotification";
    private static final String TAG = TPFPluginMgr.class.getSimpleName();
    private static TPFPluginMgr instance;
    private IPluginMgr facadePluginMgr;

    public static TPFPluginMgr getInstance() {
        if (instance == null) {
            synchronized (TPFPluginMgr.class) {
                if (instance == null) {
                    instance = new TPFPluginMgr();
                }
            }
        }
        return instance;
    }

    private TPFPluginMgr() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadePluginMgr = (IPluginMgr) TPFFacade.getInstance().initFacade(IPluginMgr.FACADE_TYPE);
    }

    private boolean check() {
        return facadePluginMgr != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadePluginMgr.isSupportMethod(method) : false;
    }

    public String runPluginCmd(Activity activity, String sdkName, String cmdName, String jsonParams, Handler.Callback callback) {
        return isSupportMethod(METHOD_NAME_RUN_PLUGIN_CMD) ?
                facadePluginMgr.runPluginCmd(activity, sdkName, cmdName, jsonParams, callback) : "";
    }

    public boolean registerPluginNotification(String sdkName, String jsonParams, Handler.Callback callback) {
        return isSupportMethod(METHOD_NAME_REGISTER_PLUGIN_NOTIFICATION) ?
                facadePluginMgr.registerPluginNotification(sdkName, jsonParams, callback) : false;
    }
}
