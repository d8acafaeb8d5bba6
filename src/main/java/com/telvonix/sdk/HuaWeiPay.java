/*
 * Payment module for the Huawei channel. It forwards pay and real-name queries to the shared
 * HuaWeiSDK singleton and reports only the two methods in supportedMethods as supported.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultPay;
import com.telvonix.sdk.module.TPFPay;
import com.telvonix.sdk.util.TPFArray;

public class HuaWeiPay extends TPFDefaultPay {

    /**
     * isSupportMethod checks names against this list, so any name missing here is reported
     * unsupported.
     */
    private String[] supportedMethods = {TPFPay.METHOD_NAME_PAY, TPFPay.METHOD_NAME_PAY_REAL_NAME_INFO};

    public HuaWeiPay(Activity activity) {
        super(activity);
    }

    @Override
    public boolean pay(TPFSdkInfo info) {
        return HuaWeiSDK.getInstance().pay(info);
    }

    @Override
    public String getRealNameInfo() {
        return HuaWeiSDK.getInstance().getRealNameInfo();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return TPFArray.contain(supportedMethods, methodName);
    }
}
