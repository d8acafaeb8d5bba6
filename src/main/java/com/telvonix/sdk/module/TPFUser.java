/*
 * Lazily created singleton that wraps the IUser facade from init(), which passes 1 to
 * TPFFacade.initFacade and casts the result. Each public call first asks isSupportMethod about one
 * name constant and returns false without touching the facade when init() has not run, the facade
 * is null, or the name is unsupported. login and loginCustom also start a TPFLogin track before
 * delegating, and loginCallbackEx accepts either login name.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IUser;
import com.telvonix.sdk.net.login.TPFLogin;

public class TPFUser {
    private static final String TAG = TPFUser.class.getSimpleName();
    private static TPFUser instance;
    private IUser facadeUser;
    /**
     * These names are public and not final, so reassigning one changes which name every later gate
     * asks the facade about.
     */
    public static String METHOD_NAME_LOGIN = "login";
    public static String METHOD_NAME_LOGINCUSTOM = "loginCustom";
    public static String METHOD_NAME_SWITCHLOGIN = "switchLogin";
    public static String METHOD_NAME_SHOWACCOUNTCENTER = "showAccountCenter";
    public static String METHOD_NAME_LOGOUT = "logout";
    public static String METHOD_NAME_SUBMITEXTRADATA = "submitExtraData";
    public static String METHOD_NAME_EXIT = "exit";
    public static String METHOD_NAME_POSTGIFTCODE = "postGiftCode";
    public static String METHOD_NAME_STARTVIDEOACTIVITY = "startVideoActivity";
    public static String METHOD_NAME_STARTVIDEOSHOW = "startVideoShow";
    public static String METHOD_NAME_GETUSERINFO = "getUserInfo";
    public static String METHOD_NAME_QUERYANTIADDICTION = "queryAntiAddiction";
    public static String METHOD_NAME_REALNAME_VERIFY = "realNameVerify";
    // 登录防沉迷
    public static String METHOD_NAME_START_AUTH = "startAuth";
    public static String METHOD_NAME_AUTO_POP_AUTH = "autoPopAuth";
    //防沉迷
    public static String METHOD_NAME_ANTI_ADDICT="antiAddict";




    public static TPFUser getInstance() {
        if (instance == null) {
            synchronized (TPFUser.class) {
                if (instance == null) {
                    instance = new TPFUser();
                }
            }
        }
        return instance;
    }

    private TPFUser() {

    }

    public void init() {
        facadeUser = (IUser) TPFFacade.getInstance().initFacade(1);
    }

    private boolean check() {
        return facadeUser != null;
    }

    public boolean isSupportMethod(String method) {
        // The short-circuit keeps facadeUser.isSupportMethod from running on a null facade before
        // init().
        return check() && facadeUser.isSupportMethod(method);
    }

    /**
     * 登录
     *
     * @return 是否满足调用条件
     */
    public boolean login() {
        // Support is checked before the track starts, so an unsupported login records no track;
        // the result is whatever the facade's login returns.
        if (!isSupportMethod(METHOD_NAME_LOGIN)) return false;
        TPFLogin.getInstance().startLoginTrack();
        return facadeUser.login();
    }

    /**
     * 登录回调
     *
     * @param param login结果
     */
    public boolean loginCallback(TPFSdkInfo param) {
        // This is gated on "login" only, so a facade that supports loginCustom but not login
        // rejects this callback, unlike loginCallbackEx.
        return isSupportMethod(METHOD_NAME_LOGIN) ?
                facadeUser.loginCallback(param) : false;
    }

    /**
     * 登录回调
     */
    public boolean loginCallbackEx(TPFSdkInfo param) {
        // Either name is enough: a facade that supports only "loginCustom" still receives the
        // call, and when neither is supported isSupportMethod runs twice before returning false.
        return (isSupportMethod(METHOD_NAME_LOGIN) || isSupportMethod(METHOD_NAME_LOGINCUSTOM)) ?
                facadeUser.loginCallbackEx(param) : false;
    }

    /**
     * 自定义登录
     */
    public boolean loginCustom(String param) {
        if (!isSupportMethod(METHOD_NAME_LOGINCUSTOM)) return false;
        // The order matches login, so the track starts only after the loginCustom check passes.
        TPFLogin.getInstance().startLoginTrack();
        return facadeUser.loginCustom(param);
    }

    /**
     * 登录切换
     *
     * @return 是否满足调用条件
     */
    public boolean switchLogin() {
        return isSupportMethod(METHOD_NAME_SWITCHLOGIN) ?
                facadeUser.switchLogin() : false;
    }

    /**
     * 展示帐号中心
     *
     * @return 是否满足调用条件
     */
    public boolean showAccountCenter() {
        return isSupportMethod(METHOD_NAME_SHOWACCOUNTCENTER) ?
                facadeUser.showAccountCenter() : false;
    }

    /**
     * 注销
     *
     * @return 是否满足调用条件
     */
    public boolean logout() {
        return isSupportMethod(METHOD_NAME_LOGOUT) ?
                facadeUser.logout() : false;
    }

    /**
     * 角色登录数据提交
     *
     * @param param 角色信息
     * @return 是否满足调用条件
     */
    public boolean submitExtraData(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_SUBMITEXTRADATA) ?
                facadeUser.submitExtraData(param) : false;
    }

    /**
     * 退出
     *
     * @return 是否满足调用条件
     */
    public boolean exit() {
        return isSupportMethod(METHOD_NAME_EXIT) ?
                facadeUser.exit() : false;
    }

    /**
     * 提交礼品码
     * @param giftCode 礼品码
     * @return 是否满足调用条件
     */
    public boolean postGiftCode(String giftCode) {
        return isSupportMethod(METHOD_NAME_POSTGIFTCODE) ?
                facadeUser.postGiftCode(giftCode) : false;
    }

    /**
     * 打开Video Activity
     * @return 是否满足调用条件
     */
    public boolean startVideoActivity() {
        return isSupportMethod(METHOD_NAME_STARTVIDEOACTIVITY) ?
                facadeUser.startVideoActivity() : false;
    }

    /** 开始视频
     * @return 是否满足调用条件
     */
    public boolean startVideoShow() {
        return isSupportMethod(METHOD_NAME_STARTVIDEOSHOW) ?
                facadeUser.startVideoShow() : false;
    }

    /**
     * 获取用户信息
     * @return 是否满足调用条件
     */
    public boolean getUserInfo() {
        return isSupportMethod(METHOD_NAME_GETUSERINFO) ?
                facadeUser.getUserInfo() : false;
    }

    /**
     * 查询防沉迷
     * @return 是否满足调用条件
     */
    public boolean queryAntiAddiction(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_QUERYANTIADDICTION) ?
                facadeUser.queryAntiAddiction(param) : false;
    }
    /**
     * 注册实名认证
     * @return 是否满足调用条件
     */
    public boolean realNameVerify(TPFSdkInfo param) {
        // The gate asks about "realNameVerify", but the call goes to facadeUser.realNameRegister,
        // so the facade must report support under that name.
        return isSupportMethod(METHOD_NAME_REALNAME_VERIFY) ?
                facadeUser.realNameRegister(param) : false;
    }

}
