/*
 * User facade contract; unlike IAd it declares no FACADE_TYPE constant. TPFDefaultUser answers
 * false to every method.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IUser extends IFacade {
    boolean login();

    boolean loginCallback(TPFSdkInfo param);

    boolean loginCallbackEx(TPFSdkInfo param);

    boolean loginCustom(String param);

    boolean switchLogin();

    boolean showAccountCenter();

    boolean logout();

    boolean submitExtraData(TPFSdkInfo param);

    boolean exit();

    boolean postGiftCode(String giftCode);

    boolean startVideoActivity();

    boolean startVideoShow();

    boolean getUserInfo();

    boolean queryAntiAddiction(TPFSdkInfo param);

    boolean realNameRegister(TPFSdkInfo param);
}
