package com.telvonix.sdk.listen;

import com.telvonix.sdk.define.TPFSdkInfo;

import org.json.JSONObject;

/**
 * Callbacks from the SDK to the game. Each Ex variant carries the SDK's extra data as a
 * JSONObject. TPFDefaultSdkListener rebuilds a TPFSdkInfo from it with sdkExtra.toString()
 * whenever the result code matches, so a null sdkExtra there throws NullPointerException. The
 * plain variants get only TPFSdkInfo.
 */
public interface ITPFSdkListener {
    /**
     * 初始化回调
     *
     * @param code       结果码
     * @param msg        提示信息
     * @param params     TPFSdkInfo
     */
    void onInitResult(int code, String msg, TPFSdkInfo params);

    /**
     * 游客注册回调
     *
     * @param code       结果码
     * @param params     TPFSdkInfo
     */
    void onRegisterResult(int code, String msg, TPFSdkInfo params);

    /**
     * 游客注册回调
     *
     * @param code  结果码
     * @param sdkExtra 额外参数
     */
    void onRegisterResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra);

    /**
     * 帐号绑定回调
     *
     * @param code       结果码
     * @param params     TPFSdkInfo
     */
    void onBindAccountResult(int code, String msg, TPFSdkInfo params);

    /**
     * 密码修改回调
     */
    void onPwdChangeResult(int code, String msg, TPFSdkInfo params);

    /**
     * 登录回调
     *
     * @param code       结果码
     * @param params     TPFSdkInfo
     */
    void onLoginResult(int code, String msg, TPFSdkInfo params);

    /**
     * 登录回调
     *
     * @param code  结果码
     * @param sdkExtra 额外参数
     */
    void onLoginResultEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra);

    /**
     * 注销回调
     *
     * @param code       结果码
     */
    void onLogoutResult(int code, String msg, TPFSdkInfo params);

    /**
     * 实名认证回调
     * @param code 结果码
     */
    void onRealNameVerify(int code, String msg, TPFSdkInfo params);

    /**
     * 实名认证回调
     * @param code 结果码
     */
    void onRealNameVerifyEx(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra);

    /**
     * 支付回调
     *
     * @param code       结果码
     */
    void onPayResult(int code, String msg, TPFSdkInfo params);

    /**
     * 退出回调
     *
     * @param code       结果码
     */
    void onExitResult(int code, String msg, TPFSdkInfo params);

    /**
     * 分享回调
     */
    void onShareResult(int code, String msg, TPFSdkInfo params);


    /**
     * 广告回调
     */
    void onAdResult(int code, String msg, TPFSdkInfo params, JSONObject sdkExtra);

    /**
     * 其他回调
     *
     * @param code       结果码
     * @param msg        回调信息标识
     * @param common_key 回调消息key值
     * @param params     TPFSdkInfo
     */
    void onCommonResult(int code, String msg, String common_key, TPFSdkInfo params);

    /**
     * 其他回调
     *
     * @param code       结果码
     * @param msg        回调信息标识
     * @param common_key 回调消息key值
     * @param sdkExtra   JSON数据
     */
    void onCommonResultEx(int code, String msg, String common_key, JSONObject sdkExtra);

    /**
     * 切换帐号回调
     */
    void onSwitchAccount();

    /**
     * 切换帐号回调
     */
    void onSwitchAccount(String common_key);

    /**
     * 下载回调
     */
    void onDownloadResult(int code, TPFSdkInfo params);

    /**
     * Unlike the result callbacks, this one has no code or message, so any progress data has to
     * travel inside params.
     */
    void onDownloadProgress(TPFSdkInfo params);
    /**
     * 下载回调
     */
    void onDownloadResultEx(int code, TPFSdkInfo params);

    /**
     * 下载进度回调
     */
    void onDownloadProgressEx(TPFSdkInfo params);
    /**
     * 权限回调
     */
    void onPermissionsResult(int code, TPFSdkInfo params);

    /**
     * PluginNotification回调
     */
    void onPluginNotify(String jsonMessage);

    /**
     * 扫码回调
     * @param code 结果码
     * @param msg  数据
     */
    void onScanQRCodeResult(int code, String msg, TPFSdkInfo params);

    /**
     * 验证码回调
     * @param code 结果码
     * @param msg 数据
     */
    void onVerifyCodeResult(int code, String msg, TPFSdkInfo params);

    /**
     * 用于sdk内部调用
     */
    void onInternalCallback(String call_func_name, String json_data);
}
