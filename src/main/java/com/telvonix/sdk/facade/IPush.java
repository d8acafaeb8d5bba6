package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IPush extends IFacade {
    /**
     * Type id that TPFPush.init passes to TPFFacade.initFacade to obtain the push facade.
     */
    int FACADE_TYPE = 8;

    boolean addAlias(TPFSdkInfo param);

    boolean removeAlias(TPFSdkInfo param);

    boolean addTags(TPFSdkInfo param);

    boolean removeTags(TPFSdkInfo param);
}
