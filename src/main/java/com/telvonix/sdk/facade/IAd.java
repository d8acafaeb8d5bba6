package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IAd extends IFacade {
    /**
     * Type id that TPFAd.init passes to TPFFacade.initFacade to obtain the ad facade.
     */
    int FACADE_TYPE = 3;

    boolean loadAd(int adType, TPFSdkInfo info);

    boolean showAd(int adType, TPFSdkInfo info);

    boolean clickAd(TPFSdkInfo info);
}
