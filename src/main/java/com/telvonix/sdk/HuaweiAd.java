/*
 * Ad module for the Huawei channel. It forwards show and load requests, with their ad type and
 * info, to the HuaweiAdSDK singleton and reports only those two methods as supported.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.util.Log;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.module.TPFAd;
import com.telvonix.sdk.util.TPFArray;

public class HuaweiAd extends TPFDefaultAd {

    private static final String TAG = "TPFAd";
    private static final String[] SUPPORT_METHODS = new String[]{
            TPFAd.METHOD_NAME_SHOW_AD,
            TPFAd.METHOD_NAME_LOAD_AD
    };

    public HuaweiAd(Activity context) {
        super(context);
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo info) {
        Log.d(TAG, "showAd type:" + adType + ",info=" +info.toJson());
        HuaweiAdSDK.getInstance().showAd(adType, info);
        return true;
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo info) {
        Log.d(TAG, "loadAd" + adType + ",info:" + info.toJson());
        HuaweiAdSDK.getInstance().loadAd(adType, info);
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return TPFArray.contain(SUPPORT_METHODS, methodName);
    }
}
