package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IShare extends IFacade {
    /**
     * Type id that TPFShare.init passes to TPFFacade.initFacade to obtain the share facade.
     */
    int FACADE_TYPE = 7;

    boolean share(TPFSdkInfo param);
}
