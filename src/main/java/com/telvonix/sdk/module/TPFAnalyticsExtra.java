package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IAnalyticsExtra;

/**
 * Gateway to the extra analytics facade. Every call returns false until init has run and the
 * facade claims the method name.
 */
public class TPFAnalyticsExtra {
    public static final String METHOD_NAME_REGISTER = "register";
    public static final String METHOD_NAME_LOGIN = "login";
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_ORDER = "order";
    private static final String TAG = TPFAnalyticsExtra.class.getSimpleName();
    private static TPFAnalyticsExtra instance;
    private IAnalyticsExtra facadeAnalyticsExtra;

    public static TPFAnalyticsExtra getInstance() {
        if (instance == null) {
            synchronized (TPFAnalyticsExtra.class) {
                if (instance == null) {
                    instance = new TPFAnalyticsExtra();
                }
            }
        }
        return instance;
    }

    private TPFAnalyticsExtra() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadeAnalyticsExtra = (IAnalyticsExtra) TPFFacade.getInstance().initFacade(IAnalyticsExtra.FACADE_TYPE);
    }

    private boolean check() {
        return facadeAnalyticsExtra != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadeAnalyticsExtra.isSupportMethod(method) : false;
    }

    public boolean register(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_REGISTER) ? facadeAnalyticsExtra.register(param) : false;
    }

    public boolean login(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_LOGIN) ? facadeAnalyticsExtra.login(param) : false;
    }

    public boolean pay(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAY) ? facadeAnalyticsExtra.pay(param) : false;
    }

    public boolean order(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_ORDER) ? facadeAnalyticsExtra.order(param) : false;
    }
}
