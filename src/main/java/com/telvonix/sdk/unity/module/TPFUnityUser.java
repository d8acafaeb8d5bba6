package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFUser;
import com.telvonix.sdk.net.login.TPFLogin;

/**
 * Singleton that posts account and login actions to the main thread. Most methods return true as
 * soon as the work is queued, whatever the later outcome.
 */
public class TPFUnityUser {
    private static final String TAG = TPFUnityUser.class.getSimpleName();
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

    public boolean login() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().login();
            }
        });
        bRet = true;
        return bRet;
    }

    /**
     * The string is converted to TPFSdkInfo on the calling thread. loginCustom passes the raw
     * string on. The TPFLogin-based methods below convert it inside the posted task, on the main
     * thread.
     */
    public boolean loginCallback(String info) {
        boolean bRet = false;
        final TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().loginCallback(sdkInfo);
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean loginCustom(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().loginCustom(sdkInfo);
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean logout() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().logout();
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean showAccountCenter() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().showAccountCenter();
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean hideAccountCenter() {
        return false;
    }

    public boolean switchLogin() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().switchLogin();
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean submitExtraData(String info) {
        boolean bRet = false;
        final TPFSdkInfo sdkInfo = new TPFSdkInfo(info);
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().submitExtraData(sdkInfo);
            }
        });
        bRet = true;
        return bRet;
    }

    /**
     * Unlike the other actions, this checks support first. When exit is unsupported it returns
     * false and posts nothing.
     */
    public boolean exit() {
        boolean bRet = false;

        if (!TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_EXIT)) {
            bRet = false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFUser.getInstance().exit();
                }
            });
            bRet = true;
        }
        return bRet;
    }

    public boolean postGiftCode(String code) {
        boolean bRet = false;
        final String code_temp = code;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().postGiftCode(code_temp);
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean startVideoActivity() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().startVideoActivity();
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean startVideoShow() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().startVideoShow();
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean getUserInfo() {
        boolean bRet = false;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFUser.getInstance().getUserInfo();
            }
        });
        bRet = true;
        return bRet;
    }

    /**
     * register, loginOfficial, verifyCode, forgetPwd and bindAccount all go to TPFLogin rather
     * than TPFUser.
     */
    public boolean register(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().register(new TPFSdkInfo(sdkInfo));
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean loginOfficial(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().login(new TPFSdkInfo(sdkInfo));
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean verifyCode(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().verifyCode(new TPFSdkInfo(sdkInfo));
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean forgetPwd(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().forgetPwd(new TPFSdkInfo(sdkInfo));
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean bindAccount(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFLogin.getInstance().bindAccount(new TPFSdkInfo(sdkInfo));
            }
        });
        bRet = true;
        return bRet;
    }

    /**
     * The isOfficial choice is made when the posted task runs, not when this method is called.
     * Official goes through TPFLogin; otherwise TPFUser handles it.
     */
    public boolean realNameVerify(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdkInfo info = new TPFSdkInfo(sdkInfo);
                if (TPFSdk.getInstance().isOfficial()) {
                    TPFLogin.getInstance().realNameVerify(info);
                } else {
                    TPFUser.getInstance().realNameVerify(info);
                }
            }
        });
        bRet = true;
        return bRet;
    }

    /**
     * Same split as realNameVerify. Official checks the real name through TPFLogin; otherwise
     * anti-addiction status is queried through TPFUser.
     */
    public boolean queryRealName(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdkInfo info = new TPFSdkInfo(sdkInfo);
                if (TPFSdk.getInstance().isOfficial()) {
                    TPFLogin.getInstance().checkRealName(info);
                } else {
                    TPFUser.getInstance().queryAntiAddiction(info);
                }
            }
        });
        bRet = true;
        return bRet;
    }

    /**
     * Always goes to TPFLogin, whatever isOfficial reports.
     */
    public boolean queryUserBind(String info) {
        boolean bRet = false;
        final String sdkInfo = info;
        TPFSdk.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                TPFSdkInfo info = new TPFSdkInfo(sdkInfo);
                TPFLogin.getInstance().checkUserBind(info);
            }
        });
        bRet = true;
        return bRet;
    }

    public boolean isSupportStartAuth() {
        if (TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_START_AUTH)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * These capability queries ask TPFUser directly on the calling thread and post nothing to the
     * main thread.
     */
    public boolean isAutoPopAuth() {
        if (TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_AUTO_POP_AUTH)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSupportAntiAddiction() {
        if (TPFUser.getInstance().isSupportMethod(TPFUser.METHOD_NAME_ANTI_ADDICT)) {
            return true;
        } else {
            return false;
        }
    }

}
