package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFPay;

/**
 * Singleton that turns a JSON string into TPFSdkInfo and hands the payment to TPFPay on the main
 * thread.
 */
public class TPFUnityPay {
    private static final String TAG = TPFUnityPay.class.getSimpleName();
    private static TPFUnityPay instance = null;

    public static TPFUnityPay getInstance() {
        if (instance == null) {
            synchronized (TPFUnityPay.class) {
                if (instance == null) {
                    instance = new TPFUnityPay();
                }
            }
        }
        return instance;
    }

    private TPFUnityPay() {

    }

    /**
     * Returns false only when the method is unsupported. True means the request was queued; the
     * payment outcome arrives through the pay callback.
     */
    public boolean pay(String payInfoJson) {
        if (!TPFPay.getInstance().isSupportMethod(TPFPay.METHOD_NAME_PAY)) {
            return false;
        }
        final TPFSdkInfo info = new TPFSdkInfo(payInfoJson);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFPay.getInstance().pay(info);
            }
        });
        return true;
    }

    public boolean orderQueryConfirm() {
        if (!TPFPay.getInstance().isSupportMethod(TPFPay.METHOD_NAME_ORDERQUERYCONFIRM)) {
            return false;
        }
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFPay.getInstance().orderQueryConfirm();
            }
        });
        return true;
    }
}
