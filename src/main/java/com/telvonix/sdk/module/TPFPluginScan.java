package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IPluginScan;

/**
 * Gateway to the scan facade. scanQRCode returns false until init has run and the facade claims
 * the method name.
 */
public class TPFPluginScan {
    public static final String METHOD_NAME_SCAN_QR_CODE = "scanQRCode";
    private static final String TAG = TPFPluginScan.class.getSimpleName();
    private static TPFPluginScan instance;
    private IPluginScan facadePluginScan;

    public static TPFPluginScan getInstance() {
        if (instance == null) {
            synchronized (TPFPluginScan.class) {
                if (instance == null) {
                    instance = new TPFPluginScan();
                }
            }
        }
        return instance;
    }

    private TPFPluginScan() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadePluginScan = (IPluginScan) TPFFacade.getInstance().initFacade(IPluginScan.FACADE_TYPE);
    }

    private boolean check() {
        return facadePluginScan != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadePluginScan.isSupportMethod(method) : false;
    }

    public boolean scanQRCode(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_SCAN_QR_CODE) ? facadePluginScan.scanQRCode(param) : false;
    }
}
