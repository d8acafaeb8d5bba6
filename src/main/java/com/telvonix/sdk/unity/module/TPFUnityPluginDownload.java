/*
 * Each method first checks support by its own TPFPluginDownload constant. Only after that check
 * passes does it parse param into TPFSdkInfo and post the call to the main thread, so the return
 * value reflects the support check alone. No download state or result is kept in this class.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPluginDownload;

/**
 * Singleton that turns a JSON string into TPFSdkInfo and hands download calls to
 * TPFPluginDownload on the main thread.
 */
public class TPFUnityPluginDownload {
    private static final String TAG = TPFUnityPluginDownload.class.getSimpleName();
    private static TPFUnityPluginDownload instance = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TPFUnityPluginDownload getInstance() {
        if (instance == null) {
            synchronized (TPFUnityPluginDownload.class) {
                if (instance == null) {
                    instance = new TPFUnityPluginDownload();
                }
            }
        }
        return instance;
    }

    private TPFUnityPluginDownload() {

    }

    /**
     * Returns false only when the method is unsupported, and true once the call is queued on the
     * main thread. The same holds for download and pauseDownload.
     */
    public boolean installApk(String param) {
        if (!TPFPluginDownload.getInstance().isSupportMethod(TPFPluginDownload.METHOD_NAME_INSTALL_APK)) {
            return false;
        } else {
            // Parsing happens inside the else branch, so an unsupported call never parses the
            // JSON; TPFUnityAd, by contrast, parses before posting.
            final TPFSdkInfo info = new TPFSdkInfo(param);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginDownload.getInstance().installApk(info);
                }
            });
            return true;
        }
    }

    public boolean download(String param) {
        if (!TPFPluginDownload.getInstance().isSupportMethod(TPFPluginDownload.METHOD_NAME_DOWNLOAD)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(param);
            // The download is started later on the main thread, so its progress and outcome are
            // not known when this method returns true.
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginDownload.getInstance().download(info);
                }
            });
            return true;
        }
    }

    public boolean pauseDownload(String param) {
        if (!TPFPluginDownload.getInstance().isSupportMethod(TPFPluginDownload.METHOD_NAME_PAUSE_DOWNLOAD)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(param);
            // pauseDownload takes its own param, which is parsed on its own and not matched here
            // against any earlier download call.
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginDownload.getInstance().pauseDownload(info);
                }
            });
            return true;
        }
    }
}
