package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IDroidPlugin extends IFacade {
    /**
     * Type id that TPFDroidPlugin.init passes to TPFFacade.initFacade to obtain the droid plug-in
     * facade.
     */
    int FACADE_TYPE = 10;

    boolean installPackage(TPFSdkInfo param);

    boolean deletePackage(TPFSdkInfo param);

    boolean startPackage(TPFSdkInfo param);

    String getPluginInfo(TPFSdkInfo param);
}
