package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IAnalyticsExtra extends IFacade {
    /**
     * Type id that TPFAnalyticsExtra.init passes to TPFFacade.initFacade to obtain the extra
     * analytics facade.
     */
    int FACADE_TYPE = 12;

    boolean register(TPFSdkInfo param);

    boolean login(TPFSdkInfo param);

    boolean pay(TPFSdkInfo param);

    boolean order(TPFSdkInfo param);
}
