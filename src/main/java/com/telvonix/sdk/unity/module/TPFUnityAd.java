/*
 * Each call parses the JSON text on the calling thread and then posts a Runnable that calls TPFAd
 * with the parsed info. Because of this, the method returns before the ad call runs and has no
 * return value. No support check is made here, unlike the analytics and download modules.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFAd;

/**
 * Singleton that turns a JSON string into TPFSdkInfo and hands the ad call to TPFAd on the main
 * thread; results arrive through the ad callback.
 */
public class TPFUnityAd {
    private static TPFUnityAd instance = null;

    public static TPFUnityAd getInstance() {
        if (instance == null) {
            synchronized (TPFUnityAd.class) {
                if (instance == null) {
                    instance = new TPFUnityAd();
                }
            }
        }
        return instance;
    }

    private TPFUnityAd() {

    }

    public void loadAd(final int adType, String param) {
        // Parsed before posting so that the Runnable captures a final TPFSdkInfo; adType is passed
        // through unchanged.
        final TPFSdkInfo info = new TPFSdkInfo(param);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFAd.getInstance().loadAd(adType, info);
            }
        });
    }

    public void showAd(final int adType, String param) {
        final TPFSdkInfo info = new TPFSdkInfo(param);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFAd.getInstance().showAd(adType, info);
            }
        });
    }

    /**
     * Unlike loadAd and showAd, takes no ad type, so the info alone is handed to TPFAd.
     */
    public void clickAd(String param) {
        final TPFSdkInfo info = new TPFSdkInfo(param);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFAd.getInstance().clickAd(info);
            }
        });
    }
}
