package com.telvonix.sdk.facade;

import android.app.Activity;
import android.os.Handler;

public interface IPluginMgr extends IFacade {
    /**
     * Type id that TPFPluginMgr.init passes to TPFFacade.initFacade to obtain the plug-in command
     * facade.
     */
    int FACADE_TYPE = 6;

    String runPluginCmd(Activity activity, String sdkName, String cmdName, String jsonParams, Handler.Callback callback);

    boolean registerPluginNotification(String sdkName, String jsonParams, Handler.Callback callback);
}
