/*
 * No-op payment facade: the constructor ignores its Activity, and each method returns false or an
 * empty string. Because isSupportMethod returns false, TPFPay's guarded calls never reach the
 * other methods here.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.define.TPFSdkInfo;

public class TPFDefaultPay implements IPay {

    public TPFDefaultPay(Activity activity) {
    }

    @Override
    public boolean pay(TPFSdkInfo param) {
        return false;
    }

    @Override
    public boolean orderQueryConfirm() {
        return false;
    }

    @Override
    public String getPrePayInfo() {
        return "";
    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public String getRealNameInfo() {
        return "";
    }

    @Override
    public boolean setRealNameInfo(String param) {
        return false;
    }
}
