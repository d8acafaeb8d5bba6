package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginPay;

/**
 * Gateway to the plug-in pay facade. Every call returns false until init has run and the facade
 * claims the method name.
 */
public class TPFPluginPay {
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_PAYALI = "payAli";
    public static final String METHOD_NAME_PAYWECHAT = "payWechat";
    private static final String TAG = TPFPluginPay.class.getSimpleName();
    private static TPFPluginPay instance;
    private IPluginPay facadePluginPay;

    public static TPFPluginPay getInstance() {
        if (instance == null) {
            synchronized (TPFPluginPay.class) {
                if (instance == null) {
                    instance = new TPFPluginPay();
                }
            }
        }
        return instance;
    }

    private TPFPluginPay() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadePluginPay = (IPluginPay) TPFFacade.getInstance().initFacade(IPluginPay.FACADE_TYPE);
    }

    private boolean check() {
        return facadePluginPay != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadePluginPay.isSupportMethod(method) : false;
    }

    public boolean pay(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAY) ? facadePluginPay.pay(param) : false;
    }

    public boolean payAli(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAYALI) ? facadePluginPay.payAli(param) : false;
    }

    public boolean payWechat(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAYWECHAT) ? facadePluginPay.payWechat(param) : false;
    }
}
