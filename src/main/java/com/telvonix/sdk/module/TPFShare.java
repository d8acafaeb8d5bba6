package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IShare;

/**
 * Gateway to the share facade. share returns false until init has run and the facade claims the
 * method name.
 */
public class TPFShare {
    public static final String METHOD_NAME_SHARE = "share";
    private static final String TAG = TPFShare.class.getSimpleName();
    private static TPFShare instance;
    private IShare facadeShare;

    public static TPFShare getInstance() {
        if (instance == null) {
            synchronized (TPFShare.class) {
                if (instance == null) {
                    instance = new TPFShare();
                }
            }
        }
        return instance;
    }

    private TPFShare() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadeShare = (IShare) TPFFacade.getInstance().initFacade(IShare.FACADE_TYPE);
    }

    private boolean check() {
        return facadeShare != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadeShare.isSupportMethod(method) : false;
    }

    public boolean share(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_SHARE) ? facadeShare.share(param) : false;
    }
}
