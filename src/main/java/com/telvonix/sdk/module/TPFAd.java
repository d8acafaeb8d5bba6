/*
 * Wraps the ad facade built from the config key "3"; init, which TPFSdk.init runs, must come
 * before any call can succeed. loadAd and showAd report an "ad" event even when the facade is
 * absent or refuses, while clickAd reports nothing.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IAd;

/**
 * Gateway to the ad facade. Every call returns false until init has run and the facade claims the
 * method name; load and show are also reported as "ad" events.
 */
public class TPFAd {
    public static final String METHOD_NAME_LOAD_AD = "loadAd";
    public static final String METHOD_NAME_SHOW_AD = "showAd";
    public static final String METHOD_NAME_CLICK_AD = "clickAd";
    private static TPFAd instance;
    /**
     * Null before init, and after init too when the config names no class or creation failed; each
     * init call replaces it.
     */
    private IAd facadeAd;

    public static TPFAd getInstance() {
        if (instance == null) {
            synchronized (TPFAd.class) {
                if (instance == null) {
                    instance = new TPFAd();
                }
            }
        }
        return instance;
    }

    private TPFAd() {

    }

    public void init() {
        facadeAd = (IAd) TPFFacade.getInstance().initFacade(IAd.FACADE_TYPE);
    }

    private boolean check() {
        return facadeAd != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadeAd.isSupportMethod(method) : false;
    }

    public boolean loadAd(int adType, TPFSdkInfo info) {
        // The event below is reported whether or not the facade was called.
        boolean ret = isSupportMethod(METHOD_NAME_LOAD_AD) ? facadeAd.loadAd(adType, info) : false;
        reportAdEvent(METHOD_NAME_LOAD_AD, adType, info, ret);
        return ret;
    }

    public boolean showAd(int adType, TPFSdkInfo info) {
        boolean ret = isSupportMethod(METHOD_NAME_SHOW_AD) ? facadeAd.showAd(adType, info) : false;
        reportAdEvent(METHOD_NAME_SHOW_AD, adType, info, ret);
        return ret;
    }

    public boolean clickAd(TPFSdkInfo info) {
        return isSupportMethod(METHOD_NAME_CLICK_AD) ? facadeAd.clickAd(info) : false;
    }

    private void reportAdEvent(String method, int adType, TPFSdkInfo info, boolean accepted) {
        TPFSdkInfo event = new TPFSdkInfo();
        // info must not be null: it is read here even when no facade handled the call. A missing
        // AdId puts null, which leaves no AdId key in the event.
        event.put("AdId", info.getString("AdId"));
        event.put("AdType", String.valueOf(adType));
        event.put("AdMethod", method);
        // "1" only when the facade itself returned true.
        event.put("AdResult", accepted ? "1" : "0");
        TPFEventAgent.eventReport("ad", event);
    }
}
