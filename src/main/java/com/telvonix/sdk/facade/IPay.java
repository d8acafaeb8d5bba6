/*
 * Payment contract that TPFPay calls only after isSupportMethod accepts the matching name;
 * TPFPay.init passes FACADE_TYPE to TPFFacade.initFacade.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IPay extends IFacade {
    int FACADE_TYPE = 2;

    /**
     * 支付
     */
    boolean pay(TPFSdkInfo param);

    /**
     * 查询支付结果
     */
    boolean orderQueryConfirm();

    /**
     * 获取支付信息
     */
    String getPrePayInfo();

    String getRealNameInfo();

    boolean setRealNameInfo(String param);
}
