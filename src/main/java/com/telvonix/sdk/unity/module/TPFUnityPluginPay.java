/*
 * Starts payment flows through TPFPluginPay for three entry points: generic, Ali and WeChat. Each
 * one checks that its method is supported, parses the JSON argument into a TPFSdkInfo on the
 * calling thread, and then posts the actual pay call to the main thread through
 * TPFSdk.runOnMainThread.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPluginPay;

public class TPFUnityPluginPay {
    private static final String TAG = TPFUnityPay.class.getSimpleName();
    /**
     * Lazily created on the first getInstance call; the synchronized re-check stops a second
     * instance from being made.
     */
    private static TPFUnityPluginPay instance = null;

    public static TPFUnityPluginPay getInstance() {
        if (instance == null) {
            synchronized (TPFUnityPluginPay.class) {
                if (instance == null) {
                    instance = new TPFUnityPluginPay();
                }
            }
        }
        return instance;
    }

    private TPFUnityPluginPay() {

    }

    public boolean pay(String payInfoJson) {
        if (!TPFPluginPay.getInstance().isSupportMethod(TPFPluginPay.METHOD_NAME_PAY)) {
            return false;
        } else {
            // Built before posting, so the runnable captures an already constructed object; it is
            // final so the anonymous class can capture it.
            final TPFSdkInfo info = new TPFSdkInfo(payInfoJson);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginPay.getInstance().pay(info);
                }
            });
            // True only means the method is supported and the call was queued on the main thread;
            // the payment result itself is not reported here.
            return true;
        }
    }

    public boolean payAli(String payInfoJson) {
        if (!TPFPluginPay.getInstance().isSupportMethod(TPFPluginPay.METHOD_NAME_PAYALI)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(payInfoJson);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginPay.getInstance().payAli(info);
                }
            });
            return true;
        }
    }

    public boolean payWechat(String payInfoJson) {
        if (!TPFPluginPay.getInstance().isSupportMethod(TPFPluginPay.METHOD_NAME_PAYWECHAT)) {
            return false;
        } else {
            final TPFSdkInfo info = new TPFSdkInfo(payInfoJson);
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFPluginPay.getInstance().payWechat(info);
                }
            });
            return true;
        }
    }
}
