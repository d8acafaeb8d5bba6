package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IPluginPay extends IFacade {
    /**
     * Type id that TPFPluginPay.init passes to TPFFacade.initFacade to obtain the plug-in pay facade.
     */
    int FACADE_TYPE = 4;

    boolean pay(TPFSdkInfo param);

    boolean payAli(TPFSdkInfo param);

    boolean payWechat(TPFSdkInfo param);
}
