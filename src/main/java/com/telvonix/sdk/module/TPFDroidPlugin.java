package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IDroidPlugin;

/**
 * Gateway to the droid plug-in facade. Every call returns false or "" until init has run and the
 * facade claims the method name.
 */
public class TPFDroidPlugin {
    public static final String METHOD_NAME_INSTALL_PACKAGE = "installPackage";
    public static final String METHOD_NAME_DELETE_PACKAGE = "deletePackage";
    public static final String METHOD_NAME_START_PACKAGE = "startPackage";
    public static final String METHOD_NAME_GET_PLUGIN_INFO = "getPluginInfo";
    private static final String TAG = TPFDroidPlugin.class.getSimpleName();
    private static TPFDroidPlugin instance;
    private IDroidPlugin facadeDroidPlugin;

    public static TPFDroidPlugin getInstance() {
        if (instance == null) {
            synchronized (TPFDroidPlugin.class) {
                if (instance == null) {
                    instance = new TPFDroidPlugin();
                }
            }
        }
        return instance;
    }

    private TPFDroidPlugin() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadeDroidPlugin = (IDroidPlugin) TPFFacade.getInstance().initFacade(IDroidPlugin.FACADE_TYPE);
    }

    private boolean check() {
        return facadeDroidPlugin != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadeDroidPlugin.isSupportMethod(method) : false;
    }

    public boolean installPackage(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_INSTALL_PACKAGE) ? facadeDroidPlugin.installPackage(param) : false;
    }

    public boolean deletePackage(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_DELETE_PACKAGE) ? facadeDroidPlugin.deletePackage(param) : false;
    }

    public boolean startPackage(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_START_PACKAGE) ? facadeDroidPlugin.startPackage(param) : false;
    }

    public String getPluginInfo(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_GET_PLUGIN_INFO) ? facadeDroidPlugin.getPluginInfo(param) : "";
    }
}
