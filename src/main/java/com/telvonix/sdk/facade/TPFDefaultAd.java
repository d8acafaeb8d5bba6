package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.define.TPFSdkInfo;

/**
 * Do-nothing ad facade where every call fails; channel facades override what they support.
 */
public class TPFDefaultAd implements IAd {

    public TPFDefaultAd(Activity activity) {
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean clickAd(TPFSdkInfo info) {
        return false;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
