/*
 * Lazily created singleton that forwards payment calls to the IPay facade obtained by init().
 * init() must run first: until then check() fails, and each call returns false or an empty string.
 * Each call is gated by isSupportMethod on its name constant.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IPay;

public class TPFPay {
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_ORDERQUERYCONFIRM = "orderQueryConfirm";
    public static final String METHOD_NAME_PRE_PAY_INFO = "payInfo";
    public static final String METHOD_NAME_PAY_REAL_NAME_INFO = "payRealNameInfo";
    private static final String TAG = TPFPay.class.getSimpleName();
    private static TPFPay instance;
    private IPay facadePay;

    public static TPFPay getInstance() {
        if (instance == null) {
            synchronized (TPFPay.class) {
                if (instance == null) {
                    instance = new TPFPay();
                }
            }
        }
        return instance;
    }

    private TPFPay() {

    }

    public void init() {
        // A later init() replaces facadePay for all following calls, and a null result makes every
        // call return its default.
        facadePay = (IPay) TPFFacade.getInstance().initFacade(IPay.FACADE_TYPE);
    }

    private boolean check() {
        return facadePay != null;
    }

    public boolean isSupportMethod(String method){
        return check() ? facadePay.isSupportMethod(method) : false;
    }

    public boolean pay(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAY) ? facadePay.pay(param) : false;
    }

    public boolean orderQueryConfirm() {
        return isSupportMethod(METHOD_NAME_ORDERQUERYCONFIRM) ? facadePay.orderQueryConfirm() : false;
    }

    public String getPayInfo() {
        // The gate uses "payInfo", while the call goes to getPrePayInfo.
        return isSupportMethod(METHOD_NAME_PRE_PAY_INFO) ? facadePay.getPrePayInfo() : "";
    }

    public String getPayRealNameInfo() {
        // The getter and setRealNameInfo share the "payRealNameInfo" gate, so one support answer
        // enables or disables both.
        return isSupportMethod(METHOD_NAME_PAY_REAL_NAME_INFO) ? facadePay.getRealNameInfo() : "";
    }

    public boolean setRealNameInfo(String param) {
        return isSupportMethod(METHOD_NAME_PAY_REAL_NAME_INFO) ? facadePay.setRealNameInfo(param) : false;
    }
}
