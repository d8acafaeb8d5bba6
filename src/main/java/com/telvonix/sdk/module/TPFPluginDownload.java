package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginDownload;

/**
 * Gateway to the download facade. Every call returns false until init has run and the facade
 * claims the method name.
 */
public class TPFPluginDownload {
    public static final String METHOD_NAME_DOWNLOAD = "download";
    public static final String METHOD_NAME_PAUSE_DOWNLOAD = "pauseDownload";
    public static final String METHOD_NAME_INSTALL_APK = "installApk";
    private static final String TAG = TPFPluginDownload.class.getSimpleName();
    private static TPFPluginDownload instance;
    private IPluginDownload facadePluginDownload;

    public static TPFPluginDownload getInstance() {
        if (instance == null) {
            synchronized (TPFPluginDownload.class) {
                if (instance == null) {
                    instance = new TPFPluginDownload();
                }
            }
        }
        return instance;
    }

    private TPFPluginDownload() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadePluginDownload = (IPluginDownload) TPFFacade.getInstance().initFacade(IPluginDownload.FACADE_TYPE);
    }

    private boolean check() {
        return facadePluginDownload != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadePluginDownload.isSupportMethod(method) : false;
    }

    public boolean download(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_DOWNLOAD) ? facadePluginDownload.download(param) : false;
    }

    public boolean pauseDownload(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAUSE_DOWNLOAD) ?
                facadePluginDownload.pauseDownload(param) : false;
    }

    public boolean installApk(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_INSTALL_APK) ? facadePluginDownload.installApk(param) : false;
    }
}
