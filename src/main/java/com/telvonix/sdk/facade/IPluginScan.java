package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IPluginScan extends IFacade {
    /**
     * Type id that TPFPluginScan.init passes to TPFFacade.initFacade to obtain the scan facade.
     */
    int FACADE_TYPE = 5;

    boolean scanQRCode(TPFSdkInfo param);
}
