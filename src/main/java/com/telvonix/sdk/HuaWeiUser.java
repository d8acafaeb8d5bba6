/*
 * User module for the Huawei channel. Its constructor initializes the shared HuaWeiSDK with the
 * SDK config and registers the activity hooks. Each user call is then forwarded to that singleton,
 * with realNameRegister going to realNameVerify.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.util.TPFArray;

public class HuaWeiUser extends TPFDefaultUser {

    /**
     * isSupportMethod checks names against this list; only these names are reported as supported.
     */
    private String[] supportedMethods = {TPFUser.METHOD_NAME_LOGIN, TPFUser.METHOD_NAME_SWITCHLOGIN, TPFUser.METHOD_NAME_SUBMITEXTRADATA, TPFUser.METHOD_NAME_QUERYANTIADDICTION,
            TPFUser.METHOD_NAME_REALNAME_VERIFY, TPFUser.METHOD_NAME_START_AUTH};

    /**
     * init has to run before any payment, because it loads the appID, payID and merchantName that
     * HuaWeiSDK copies into each PayReq. setActivity registers the listener that connects to HMS
     * on create.
     */
    public HuaWeiUser(Activity activity) {
        super(activity);
        HuaWeiSDK.getInstance().init(TPFSdk.getInstance().getSdkConfig(), activity.getApplication());
        HuaWeiSDK.getInstance().setActivity(activity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return TPFArray.contain(supportedMethods, methodName);
    }

    @Override
    public boolean login() {
        return HuaWeiSDK.getInstance().login();
    }

    @Override
    public boolean loginCallbackEx(TPFSdkInfo info) {
        return HuaWeiSDK.getInstance().loginCallbackEx(info);
    }

    @Override
    public boolean switchLogin() {
        return HuaWeiSDK.getInstance().switchLogin();
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo info) {
        return HuaWeiSDK.getInstance().submitExtraData(info);
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo info) {
        return HuaWeiSDK.getInstance().realNameVerify(info);
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo info) {
        return HuaWeiSDK.getInstance().queryAntiAddiction(info);
    }

}
