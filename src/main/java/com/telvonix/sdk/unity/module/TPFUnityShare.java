package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFShare;

/**
 * Singleton that turns a JSON string into TPFSdkInfo and hands the share to TPFShare on the main
 * thread.
 */
public class TPFUnityShare {
    private static final String TAG = TPFUnityShare.class.getSimpleName();
    private static TPFUnityShare instance = null;

    public static TPFUnityShare getInstance() {
        if (instance == null) {
            synchronized (TPFUnityShare.class) {
                if (instance == null) {
                    instance = new TPFUnityShare();
                }
            }
        }
        return instance;
    }

    private TPFUnityShare() {

    }

    /**
     * Returns false only when the method is unsupported. True means the request was queued, not
     * that the share succeeded. The string is converted to TPFSdkInfo on the calling thread,
     * before posting.
     */
    public boolean share(String param) {
        if (!TPFShare.getInstance().isSupportMethod(TPFShare.METHOD_NAME_SHARE)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(param);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFShare.getInstance().share(info);
                }
            });
            return true;
        }
    }
}
