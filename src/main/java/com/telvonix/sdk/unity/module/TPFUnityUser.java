/*
 * Exposes user account actions as boolean-returning calls that each post their work to the main
 * thread through TPFSdk.runOnMainThread and return at once. Most actions go to TPFUser;
 * registration, official login, code verification, password reset, account binding and user-bind
 * queries go to TPFLogin, and the real-name calls choose between the two with TPFSdk.isOfficial.
 * Methods taking a string turn it into a TPFSdkInfo, either before posting or inside the runnable,
 * except loginCustom and postGiftCode, which pass the raw string. Support checks come first only
 * in exit and the three support queries at the end.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.login.TPFLogin;

public class TPFUnityUser {
    private static final String TAG = TPFUnityUser.class.getSimpleName();
    /**
     * Lazily created on the first getInstance call; the synchronized re-check keeps it to one
     * instance.
     */
    private static TPFUnityUser instance = null;

    public static TPFUnityUser getInstance() {
        if (instance == null) {
            synchronized (TPFUnityUser.class) {
                if (instance == null) {
                    instance = new TPFUnityUser();
                }
            }
        }
        return instance;
    }

    private TPFUnityUser() {

    }

    /**
     * Returns true as soon as the login is queued; the outcome of the login is not reflected in
     * this return value.
     */
    public boolean login() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().login();
            }
        });
        return true;
    }

    public boolean loginCallback(String info) {
        // Parsed on the calling thread before posting, so the runnable captures an already built
        // object.
        final TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().loginCallback(sdkInfo);
            }
        });
        return true;
    }

    /**
     * The raw string is captured by the runnable, which needs info to be effectively final; it is
     * not wrapped in a TPFSdkInfo.
     */
    public boolean loginCustom(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().loginCustom(info);
            }
        });
        return true;
    }

    public boolean logout() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().logout();
            }
        });
        return true;
    }

    public boolean showAccountCenter() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().showAccountCenter();
            }
        });
        return true;
    }

    /**
     * Posts nothing and reports false, unlike the other account actions.
     */
    public boolean hideAccountCenter() {
        return false;
    }

    public boolean switchLogin() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().switchLogin();
            }
        });
        return true;
    }

    /**
     * Parsed before posting, in the same way as loginCallback.
     */
    public boolean submitExtraData(String info) {
        final TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().submitExtraData(sdkInfo);
            }
        });
        return true;
    }

    /**
     * Unlike most actions here, exit first asks TPFUser whether it is supported and returns false
     * without posting anything when it is not.
     */
    public boolean exit() {
        if (!TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_EXIT)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFUser.getInstance().exit();
                }
            });
            return true;
        }
    }

    /**
     * The gift code string goes to TPFUser unparsed and is queued like the other actions.
     */
    public boolean postGiftCode(String code) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().postGiftCode(code);
            }
        });
        return true;
    }

    public boolean startVideoActivity() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().startVideoActivity();
            }
        });
        return true;
    }

    public boolean startVideoShow() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().startVideoShow();
            }
        });
        return true;
    }

    public boolean getUserInfo() {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().getUserInfo();
            }
        });
        return true;
    }

    public boolean register(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The TPFSdkInfo is built inside the runnable, so parsing happens on the main
                // thread rather than on the caller's thread.
                TPFLogin.getInstance().register(new TPFSdkInfo(info));
            }
        });
        return true;
    }

    public boolean loginOfficial(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().login(new TPFSdkInfo(info));
            }
        });
        return true;
    }

    public boolean verifyCode(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().verifyCode(new TPFSdkInfo(info));
            }
        });
        return true;
    }

    public boolean forgetPwd(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().forgetPwd(new TPFSdkInfo(info));
            }
        });
        return true;
    }

    public boolean bindAccount(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().bindAccount(new TPFSdkInfo(info));
            }
        });
        return true;
    }

    /**
     * The target is chosen when the runnable runs, not when the call is made: with isOfficial true
     * the request goes to TPFLogin.realNameVerify, otherwise to TPFUser.realNameVerify.
     */
    public boolean realNameVerify(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
                if (TPFSdk.getInstance().isOfficial()) {
                    TPFLogin.getInstance().realNameVerify(sdkInfo);
                } else {
                    TPFUser.getInstance().realNameVerify(sdkInfo);
                }
            }
        });
        return true;
    }

    /**
     * The target is chosen at run time as in realNameVerify, but the two branches call differently
     * named methods: TPFLogin.checkRealName when official and TPFUser.queryAntiAddiction
     * otherwise.
     */
    public boolean queryRealName(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
                if (TPFSdk.getInstance().isOfficial()) {
                    TPFLogin.getInstance().checkRealName(sdkInfo);
                } else {
                    TPFUser.getInstance().queryAntiAddiction(sdkInfo);
                }
            }
        });
        return true;
    }

    /**
     * Goes to TPFLogin whatever isOfficial returns.
     */
    public boolean queryUserBind(String info) {
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
                TPFLogin.getInstance().checkUserBind(sdkInfo);
            }
        });
        return true;
    }

    /**
     * These three queries run on the calling thread and return TPFUser's support answer directly,
     * without posting to the main thread.
     */
    public boolean isSupportStartAuth() {
        return TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_START_AUTH);
    }

    public boolean isAutoPopAuth() {
        return TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_AUTO_POP_AUTH);
    }

    public boolean isSupportAntiAddiction() {
        return TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_ANTI_ADDICT);
    }

}
