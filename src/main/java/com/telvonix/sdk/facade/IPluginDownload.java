package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IPluginDownload extends IFacade {
    /**
     * Type id that TPFPluginDownload.init passes to TPFFacade.initFacade to obtain the download
     * facade.
     */
    int FACADE_TYPE = 9;

    boolean download(TPFSdkInfo param);

    boolean pauseDownload(TPFSdkInfo param);

    boolean installApk(TPFSdkInfo param);
}
