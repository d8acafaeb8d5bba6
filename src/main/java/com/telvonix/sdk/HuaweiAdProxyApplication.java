/*
 * Application hook that calls R.init with the application context in every process, then
 * initializes HuaweiAdSDK only in the main process.
 */
package com.telvonix.sdk;

import android.app.Application;

import com.huawei.openalliance.ad.R;
import com.telvonix.sdk.listen.TPFDefaultApplicationListener;
import com.telvonix.sdk.util.TPFUtil;

public class HuaweiAdProxyApplication extends TPFDefaultApplicationListener {

    @Override
    public void onCreate(Application application) {
        R.init(application.getApplicationContext());
        if(TPFUtil.isMainProcess(application)){
            HuaweiAdSDK.getInstance().initSDK(application);
        }
    }
}
