/*
 * Declares the calls an analytics facade must answer, each returning a boolean. The implementing
 * class is named in the config's "facades" object under the key "11", which TPFFacade looks up and
 * builds through an Activity constructor.
 */
package com.telvonix.sdk.facade;

import com.telvonix.sdk.define.TPFSdkInfo;

public interface IAnalytics extends IFacade {
    /**
     * Type id that TPFAnalytics.init passes to TPFFacade.initFacade to obtain the analytics facade.
     */
    int FACADE_TYPE = 11;

    /**
     * Takes a key/value holder, whereas registerAnalytics takes its fields as separate arguments.
     */
    boolean register(TPFSdkInfo param);

    boolean payV2(TPFSdkInfo param);

    boolean startLevel(String level);

    boolean failLevel(String level);

    boolean finishLevel(String level);

    boolean startTask(String taskId, String taskName);

    boolean failTask(String taskId);

    boolean finishTask(String taskId);

    /**
     * Records a payment event; it does not start a payment.
     */
    boolean pay(double num, int type);

    boolean payEx(double moneyAmount, String item, int itemNumber, double priceInVirtualCurrency);

    boolean buy(String item, int itemNumber, double priceInVirtualCurrency);

    boolean use(String item, int itemNumber, double priceInVirtualCurrency);

    boolean bonus(String item, int itemNumber, double priceInVirtualCurrency, int bonusType);

    boolean loginAnalytics(String userId);

    boolean logoutAnalytics();

    boolean levelup(int level);

    boolean setUser(String userId, int age, int gender, int level, String role);

    boolean setServer(String server);

    boolean registerAnalytics(String userId, String type, boolean email);

    boolean customEvent(String name, String type, String param);
}
