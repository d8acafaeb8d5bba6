package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IPush;

/**
 * Gateway to the push facade. Every call returns false until init has run and the facade claims
 * the method name.
 */
public class TPFPush {
    public static final String METHOD_NAME_ADD_ALIAS = "addAlias";
    public static final String METHOD_NAME_REMOVE_ALIAS = "removeAlias";
    public static final String METHOD_NAME_ADD_TAGS = "addTags";
    public static final String METHOD_NAME_REMOVE_TAGS = "removeTags";
    private static final String TAG = TPFPush.class.getSimpleName();
    private static TPFPush instance;
    private IPush facadePush;

    public static TPFPush getInstance() {
        if (instance == null) {
            synchronized (TPFPush.class) {
                if (instance == null) {
                    instance = new TPFPush();
                }
            }
        }
        return instance;
    }

    private TPFPush() {

    }

    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadePush = (IPush) TPFFacade.getInstance().initFacade(IPush.FACADE_TYPE);
    }

    private boolean check() {
        return facadePush != null;
    }

    public boolean isSupportMethod(String method) {
        return check() ? facadePush.isSupportMethod(method) : false;
    }

    public boolean addAlias(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_ADD_ALIAS) ? facadePush.addAlias(param) : false;
    }

    public boolean removeAlias(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_REMOVE_ALIAS) ? facadePush.removeAlias(param) : false;
    }

    public boolean addTags(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_ADD_TAGS) ? facadePush.addTags(param) : false;
    }

    public boolean removeTags(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_REMOVE_TAGS) ? facadePush.removeTags(param) : false;
    }
}
