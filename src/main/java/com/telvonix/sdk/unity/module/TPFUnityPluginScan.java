/*
 * Asks TPFPluginScan whether QR scanning is supported and, if it is, parses the input into a
 * TPFSdkInfo and posts the scan to the main thread.
 */
package com.telvonix.sdk.unity.module;

import android.util.Log;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPluginScan;

public class TPFUnityPluginScan {
    private static TPFUnityPluginScan instance = null;
    private static final String LOG_TAG = TPFUnityPluginScan.class.getName();

    public static TPFUnityPluginScan getInstance() {
        if (instance == null) {
            synchronized (TPFUnityPluginScan.class) {
                if (instance == null) {
                    instance = new TPFUnityPluginScan();
                }
            }
        }
        return instance;
    }

    private TPFUnityPluginScan() {

    }

    public boolean scanQRCode(String input) {
        boolean ret = false;
        Log.d(LOG_TAG, "scanQRCode");
        if (!TPFPluginScan.getInstance().isSupportMethod(TPFPluginScan.METHOD_NAME_SCAN_QR_CODE)) {
            Log.d(LOG_TAG, "scanQRCode METHOD_NAME_SCAN_QR_CODE not supported");
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(input);
            // The scan runs later on the main thread, so scanQRCode returns before the scan
            // starts.
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginScan.getInstance().scanQRCode(info);
                }
            });
            // Set once the scan is queued, not when it finishes; false means only that the method
            // is unsupported.
            ret = true;
        }
        return ret;
    }
}
