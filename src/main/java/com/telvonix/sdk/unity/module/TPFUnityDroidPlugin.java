package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFDroidPlugin;

/**
 * Singleton that turns a JSON string into TPFSdkInfo and hands droid plug-in calls to
 * TPFDroidPlugin.
 */
public class TPFUnityDroidPlugin {
    private static final String TAG = TPFUnityDroidPlugin.class.getSimpleName();
    private static TPFUnityDroidPlugin instance = null;

    public static TPFUnityDroidPlugin getInstance() {
        if (instance == null) {
            synchronized (TPFUnityDroidPlugin.class) {
                if (instance == null) {
                    instance = new TPFUnityDroidPlugin();
                }
            }
        }
        return instance;
    }

    private TPFUnityDroidPlugin() {

    }

    /**
     * Returns false only when the method is unsupported, and true once the call is queued on the
     * main thread. The same holds for deletePackage and startPackage.
     */
    public boolean installPackage(String data) {
        if (!TPFDroidPlugin.getInstance().isSupportMethod(TPFDroidPlugin.METHOD_NAME_INSTALL_PACKAGE)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(data);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFDroidPlugin.getInstance().installPackage(info);
                }
            });
            return true;
        }
    }

    public boolean deletePackage(String data) {
        if (!TPFDroidPlugin.getInstance().isSupportMethod(TPFDroidPlugin.METHOD_NAME_DELETE_PACKAGE)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(data);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFDroidPlugin.getInstance().deletePackage(info);
                }
            });
            return true;
        }
    }

    public boolean startPackage(String data) {
        if (!TPFDroidPlugin.getInstance().isSupportMethod(TPFDroidPlugin.METHOD_NAME_START_PACKAGE)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(data);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFDroidPlugin.getInstance().startPackage(info);
                }
            });
            return true;
        }
    }

    /**
     * Returns null when the method is unsupported; otherwise returns what TPFDroidPlugin returns,
     * on the calling thread, without posting.
     */
    public String getPluginInfo(String data) {
        if (!TPFDroidPlugin.getInstance().isSupportMethod(TPFDroidPlugin.METHOD_NAME_GET_PLUGIN_INFO)) {
            return null;
        } else {
            return TPFDroidPlugin.getInstance().getPluginInfo(new TPFSdkInfo(data));
        }
    }
}
