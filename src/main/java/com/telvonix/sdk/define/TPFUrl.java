/*
 * Holds the server endpoints as public mutable statics, all fifteen empty until setBaseUrl
 * rewrites every one of them by plain concatenation. Each call replaces the earlier values.
 */
package com.telvonix.sdk.define;

/**
 * Paths of the SDK server. They are empty until TPFSdk.init sets the base URL from the config's
 * "tpf_url".
 */
public class TPFUrl {
    public static String DATA_REPORT = "";
    public static String DATA_BATCH_REPORT = "";
    public static String CHANNEL_AUTH = "";
    public static String REGISTER = "";
    public static String LOGIN = "";
    public static String VERIFY_CODE = "";
    public static String FORGET_PWD = "";
    public static String BIND_ACCOUNT = "";
    public static String CHECK_BIND = "";
    public static String REAL_NAME = "";
    public static String CHECK_REAL_NAME = "";
    public static String PRE_PAY = "";
    public static String QUERY_ORDER = "";
    public static String QUERY_ORDER_LIST = "";
    public static String CONFIRM_ORDER = "";

    /**
     * The base is used as given, with no trimming or separator handling: a base "B" yields
     * "B/pay/prePay" and "B/event/report".
     */
    public static void setBaseUrl(String baseUrl) {
        DATA_REPORT = baseUrl + "/event/report";
        DATA_BATCH_REPORT = baseUrl + "/event/batchReport";
        CHANNEL_AUTH = baseUrl + "/user/channelAuth";
        REGISTER = baseUrl + "/user/register";
        LOGIN = baseUrl + "/user/login";
        VERIFY_CODE = baseUrl + "/user/verifyCode";
        FORGET_PWD = baseUrl + "/user/forgetPwd";
        BIND_ACCOUNT = baseUrl + "/user/bindAccount";
        CHECK_BIND = baseUrl + "/user/checkBind";
        REAL_NAME = baseUrl + "/user/realName";
        CHECK_REAL_NAME = baseUrl + "/user/checkRealName";
        PRE_PAY = baseUrl + "/pay/prePay";
        QUERY_ORDER = baseUrl + "/pay/queryOrder";
        QUERY_ORDER_LIST = baseUrl + "/pay/queryOrderList";
        CONFIRM_ORDER = baseUrl + "/pay/confirmOrder";
    }
}
