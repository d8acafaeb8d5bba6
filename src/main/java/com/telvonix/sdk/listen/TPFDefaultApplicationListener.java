package com.telvonix.sdk.listen;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * Application lifecycle adapter for the listeners named in the config's "applications"; every
 * method is empty.
 */
public class TPFDefaultApplicationListener {
    public void attachBaseContext(Application application, Context base) {
    }

    public void onCreate(Application application) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void onLowMemory(Application application) {
    }

    public void onTrimMemory(Application application, int level) {
    }
}
