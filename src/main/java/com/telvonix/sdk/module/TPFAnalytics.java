/*
 * Routes in-game analytics events (registration, payments, level and task progress, item trade and
 * use, login, user and server details, custom events) to the one IAnalytics implementation that
 * TPFFacade builds. A caller gets the shared instance through getInstance, calls init to load the
 * facade, then calls the event methods. Each event method first asks the facade, through
 * isSupportMethod, whether it handles that method's name constant, then forwards the arguments
 * unchanged and hands back the facade's own boolean. The facade reference is the only state, and
 * each init call replaces it.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.TPFFacade;
import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.facade.IAnalytics;

/**
 * Gateway to the analytics facade. Every call returns false until init has run and the facade
 * claims the method name.
 */
public class TPFAnalytics {
    /**
     * These strings are what the facade's isSupportMethod sees; each wrapper below checks exactly
     * one of them, so changing a value changes which facade capability switches that wrapper on.
     */
    public static final String METHOD_NAME_REGISTER = "register";
    public static final String METHOD_NAME_PAY_V2 = "payV2";
    public static final String METHOD_NAME_START_LEVEL = "startLevel";
    public static final String METHOD_NAME_FAIL_LEVEL = "failLevel";
    public static final String METHOD_NAME_FINISH_LEVEL = "finishLevel";
    public static final String METHOD_NAME_START_TASK = "startTask";
    public static final String METHOD_NAME_FAIL_TASK = "failTask";
    public static final String METHOD_NAME_FINISH_TASK = "finishTask";
    public static final String METHOD_NAME_PAY = "pay";
    public static final String METHOD_NAME_PAY_EX = "payEx";
    public static final String METHOD_NAME_BUY = "buy";
    public static final String METHOD_NAME_USE = "use";
    public static final String METHOD_NAME_BONUS = "bonus";
    public static final String METHOD_NAME_LOGIN_ANALYTICS = "loginAnalytics";
    public static final String METHOD_NAME_LOGOUT_ANALYTICS = "logoutAnalytics";
    public static final String METHOD_NAME_LEVELUP = "levelup";
    public static final String METHOD_NAME_SET_USER = "setUser";
    public static final String METHOD_NAME_SET_SERVER = "setServer";
    public static final String METHOD_NAME_REGISTER_ANALYTICS = "registerAnalytics";
    public static final String METHOD_NAME_CUSTOM_EVENT = "customEvent";
    private static final String TAG = TPFAnalytics.class.getSimpleName();
    private static TPFAnalytics instance;
    /**
     * Null until init, and still null if initFacade yielded nothing; check() looks at this field
     * alone.
     */
    private IAnalytics facadeAnalytics;

    /**
     * Builds the instance on first use; the second null test under the class lock stops two
     * threads that both saw null from each creating one.
     */
    public static TPFAnalytics getInstance() {
        if (instance == null) {
            synchronized (TPFAnalytics.class) {
                if (instance == null) {
                    instance = new TPFAnalytics();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private TPFAnalytics() {

    }

    /**
     * May be called again; each call overwrites the facade with the new initFacade result, so a
     * later null result switches every wrapper back off.
     */
    public void init() {
        // initFacade returns null when the config names no class for this type, and then every
        // wrapper below returns its default.
        facadeAnalytics = (IAnalytics) TPFFacade.getInstance().initFacade(IAnalytics.FACADE_TYPE);
    }

    private boolean check() {
        return facadeAnalytics != null;
    }

    /**
     * The check() guard keeps a null facade from being dereferenced; once a facade exists the
     * answer is entirely its own, for any string, including names not defined here.
     */
    public boolean isSupportMethod(String method) {
        return check() ? facadeAnalytics.isSupportMethod(method) : false;
    }

    /**
     * Gated by "register", separate from registerAnalytics, so a facade can support one without
     * the other.
     */
    public boolean register(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_REGISTER) ? facadeAnalytics.register(param) : false;
    }

    /**
     * Has its own gate, separate from pay and payEx.
     */
    public boolean payV2(TPFSdkInfo param) {
        return isSupportMethod(METHOD_NAME_PAY_V2) ? facadeAnalytics.payV2(param) : false;
    }

    public boolean startLevel(String level) {
        return isSupportMethod(METHOD_NAME_START_LEVEL) ? facadeAnalytics.startLevel(level) : false;
    }

    public boolean failLevel(String level) {
        return isSupportMethod(METHOD_NAME_FAIL_LEVEL) ? facadeAnalytics.failLevel(level) : false;
    }

    public boolean finishLevel(String level) {
        return isSupportMethod(METHOD_NAME_FINISH_LEVEL) ? facadeAnalytics.finishLevel(level) : false;
    }

    /**
     * Only the start event carries a task name; failTask and finishTask identify the task by id
     * alone.
     */
    public boolean startTask(String taskId, String taskName) {
        return isSupportMethod(METHOD_NAME_START_TASK) ? facadeAnalytics.startTask(taskId, taskName) : false;
    }

    public boolean failTask(String taskId) {
        return isSupportMethod(METHOD_NAME_FAIL_TASK) ? facadeAnalytics.failTask(taskId) : false;
    }

    public boolean finishTask(String taskId) {
        return isSupportMethod(METHOD_NAME_FINISH_TASK) ? facadeAnalytics.finishTask(taskId) : false;
    }

    /**
     * Records a payment event; it does not start a payment.
     */
    public boolean pay(double num, int type) {
        // A false result covers three cases the caller cannot tell apart: no facade, an
        // unsupported name, or the facade itself returning false.
        return isSupportMethod(METHOD_NAME_PAY) ? facadeAnalytics.pay(num, type) : false;
    }

    /**
     * Values pass through with no range check, so zero or negative amounts and counts reach the
     * facade as given.
     */
    public boolean payEx(double moneyAmount, String item, int itemNumber, double priceInVirtualCurrency) {
        return isSupportMethod(METHOD_NAME_PAY_EX) ?
                facadeAnalytics.payEx(moneyAmount, item, itemNumber, priceInVirtualCurrency) : false;
    }

    public boolean buy(String item, int itemNumber, double priceInVirtualCurrency) {
        return isSupportMethod(METHOD_NAME_BUY) ?
                facadeAnalytics.buy(item, itemNumber, priceInVirtualCurrency) : false;
    }

    public boolean use(String item, int itemNumber, double priceInVirtualCurrency) {
        return isSupportMethod(METHOD_NAME_USE) ?
                facadeAnalytics.use(item, itemNumber, priceInVirtualCurrency) : false;
    }

    /**
     * bonusType is forwarded as a raw int; its meaning is left to the facade.
     */
    public boolean bonus(String item, int itemNumber, double priceInVirtualCurrency, int bonusType) {
        return isSupportMethod(METHOD_NAME_BONUS) ?
                facadeAnalytics.bonus(item, itemNumber, priceInVirtualCurrency, bonusType) : false;
    }

    public boolean loginAnalytics(String userId) {
        return isSupportMethod(METHOD_NAME_LOGIN_ANALYTICS) ? facadeAnalytics.loginAnalytics(userId) : false;
    }

    /**
     * Takes no user id; any user reference is left to the facade.
     */
    public boolean logoutAnalytics() {
        return isSupportMethod(METHOD_NAME_LOGOUT_ANALYTICS) ? facadeAnalytics.logoutAnalytics() : false;
    }

    public boolean levelup(int level) {
        return isSupportMethod(METHOD_NAME_LEVELUP) ? facadeAnalytics.levelup(level) : false;
    }

    /**
     * All five fields are forwarded in the same order the facade method declares them.
     */
    public boolean setUser(String userId, int age, int gender, int level, String role) {
        return isSupportMethod(METHOD_NAME_SET_USER) ?
                facadeAnalytics.setUser(userId, age, gender, level, role) : false;
    }

    public boolean setServer(String server) {
        return isSupportMethod(METHOD_NAME_SET_SERVER) ? facadeAnalytics.setServer(server) : false;
    }

    public boolean registerAnalytics(String userId, String type, boolean email) {
        return isSupportMethod(METHOD_NAME_REGISTER_ANALYTICS) ?
                facadeAnalytics.registerAnalytics(userId, type, email) : false;
    }

    /**
     * The three strings are passed through as they are, with no null or empty check.
     */
    public boolean customEvent(String name, String type, String param) {
        return isSupportMethod(METHOD_NAME_CUSTOM_EVENT) ?
                facadeAnalytics.customEvent(name, type, param) : false;
    }
}
