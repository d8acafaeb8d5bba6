/*
 * Fallback IUser whose methods all return false, isSupportMethod included, so a caller that checks
 * support first, as TPFAd does with its facade, never reaches the others.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.define.TPFSdkInfo;

/**
 * Do-nothing user facade where every call fails; channel facades override what they support.
 */
public class TPFDefaultUser implements IUser {

    /**
     * A public (Activity) constructor is the shape TPFFacade.initFacade looks up by reflection;
     * the activity is not kept.
     */
    public TPFDefaultUser(Activity activity) {
    }

    /**
     * A subclass that overrides a method must also return true here for its name, or a caller that
     * checks support first never calls it.
     */
    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public boolean login() {
        return false;
    }

    @Override
    public boolean loginCallback(TPFSdkInfo param) {
        return false;
    }

    @Override
    public boolean loginCallbackEx(TPFSdkInfo param) {
        return false;
    }

    @Override
    public boolean loginCustom(String param) {
        return false;
    }

    @Override
    public boolean switchLogin() {
        return false;
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public boolean logout() {
        return false;
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo param) {
        return false;
    }

    @Override
    public boolean exit() {
        return false;
    }

    @Override
    public boolean postGiftCode(String giftCode) {
        return false;
    }

    @Override
    public boolean startVideoActivity() {
        return false;
    }

    @Override
    public boolean startVideoShow() {
        return false;
    }

    @Override
    public boolean getUserInfo() {
        return false;
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo param) {
        return false;
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo param) {
        return false;
    }
}
