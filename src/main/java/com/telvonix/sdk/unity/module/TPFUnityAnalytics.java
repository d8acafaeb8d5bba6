/*
 * Each public method does the same two steps: it asks TPFAnalytics whether that method's own
 * METHOD_NAME constant is supported and, if so, posts a Runnable that calls the same-named
 * TPFAnalytics method with the captured arguments. The support check runs on the calling thread at
 * call time, while the work runs later on the main thread. A true return therefore says only that
 * the call was queued, not that it took effect. No state is kept besides the singleton instance.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.module.TPFAnalytics;

/**
 * Singleton that hands the analytics calls to TPFAnalytics on the main thread.
 */
public class TPFUnityAnalytics {
    private static final String TAG = TPFUnityAnalytics.class.getSimpleName();
    /**
     * Created on the first getInstance call and then reused; the methods keep no per-call state,
     * so one shared instance serves every caller.
     */
    private static TPFUnityAnalytics instance = null;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static TPFUnityAnalytics getInstance() {
        if (instance == null) {
            synchronized (TPFUnityAnalytics.class) {
                if (instance == null) {
                    instance = new TPFUnityAnalytics();
                }
            }
        }
        return instance;
    }

    private TPFUnityAnalytics() {

    }

    /**
     * Each method returns false only when TPFAnalytics does not support it, and true once the
     * call is queued on the main thread with the same arguments.
     */
    public boolean startLevel(final String level) {
        // Support is checked before anything is posted, so an unsupported method has no side
        // effect at all.
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_START_LEVEL)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // level is forwarded as given; nothing here trims or validates it, so an empty
                    // or null level reaches TPFAnalytics unchanged.
                    TPFAnalytics.getInstance().startLevel(level);
                }
            });
            return true;
        }
    }

    /**
     * Each level method is checked against its own constant, so failLevel may be supported while
     * startLevel is not; nothing here checks that startLevel ran first.
     */
    public boolean failLevel(final String level) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_FAIL_LEVEL)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().failLevel(level);
                }
            });
            return true;
        }
    }

    public boolean finishLevel(final String level) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_FINISH_LEVEL)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().finishLevel(level);
                }
            });
            return true;
        }
    }

    /**
     * Takes both an id and a name, while failTask and finishTask pass only the id on to
     * TPFAnalytics.
     */
    public boolean startTask(final String taskId, final String taskName) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_START_TASK)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().startTask(taskId, taskName);
                }
            });
            return true;
        }
    }

    public boolean failTask(final String taskId) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_FAIL_TASK)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().failTask(taskId);
                }
            });
            return true;
        }
    }

    public boolean finishTask(final String taskId) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_FINISH_TASK)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().finishTask(taskId);
                }
            });
            return true;
        }
    }

    /**
     * Records a payment event; it does not start a payment.
     */
    public boolean pay(final double num, final int type) {
        // num and type are forwarded unchanged; there is no range check, so a zero or negative
        // amount is reported as given.
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_PAY)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().pay(num, type);
                }
            });
            return true;
        }
    }

    public boolean payEx(final double moneyAmount, final String item, final int itemNumber, final double priceInVirtualCurrency) {
        // Checked against METHOD_NAME_PAY_EX, separately from pay, so one of the two may be
        // supported without the other.
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_PAY_EX)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().payEx(moneyAmount, item, itemNumber, priceInVirtualCurrency);
                }
            });
            return true;
        }
    }

    /**
     * buy and use take the same three arguments; only the constant checked and the TPFAnalytics
     * method called differ.
     */
    public boolean buy(final String item, final int itemNumber, final double priceInVirtualCurrency) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_BUY)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().buy(item, itemNumber, priceInVirtualCurrency);
                }
            });
            return true;
        }
    }

    public boolean use(final String item, final int itemNumber, final double priceInVirtualCurrency) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_USE)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().use(item, itemNumber, priceInVirtualCurrency);
                }
            });
            return true;
        }
    }

    /**
     * Takes the buy/use arguments plus bonusType, forwarded last in the same order.
     */
    public boolean bonus(final String item, final int itemNumber, final double priceInVirtualCurrency, final int bonusType) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_BONUS)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().bonus(item, itemNumber, priceInVirtualCurrency, bonusType);
                }
            });
            return true;
        }
    }

    /**
     * userId is only forwarded; this method sets no login state of its own.
     */
    public boolean loginAnalytics(final String userId) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_LOGIN_ANALYTICS)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().loginAnalytics(userId);
                }
            });
            return true;
        }
    }

    /**
     * Takes no arguments and is not tied to an earlier loginAnalytics call by anything in this
     * class.
     */
    public boolean logoutAnalytics() {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_LOGOUT_ANALYTICS)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().logoutAnalytics();
                }
            });
            return true;
        }
    }

    /**
     * Takes an int level, whereas the startLevel, failLevel and finishLevel methods take a string.
     */
    public boolean levelup(final int level) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_LEVELUP)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().levelup(level);
                }
            });
            return true;
        }
    }

    /**
     * age, gender and level are all ints, so a call that swaps them still compiles and is
     * forwarded in the swapped order.
     */
    public boolean setUser(final String userId, final int age, final int gender, final int level, final String role) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_SET_USER)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().setUser(userId, age, gender, level, role);
                }
            });
            return true;
        }
    }

    public boolean setServer(final String server) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_SET_SERVER)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().setServer(server);
                }
            });
            return true;
        }
    }

    /**
     * The three arguments are captured as final and passed unchanged, email included as a boolean.
     */
    public boolean registerAnalytics(final String userId, final String type, final boolean email) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_REGISTER_ANALYTICS)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().registerAnalytics(userId, type, email);
                }
            });
            return true;
        }
    }

    /**
     * param is forwarded as a plain string; unlike TPFUnityEvent.customEventReport, it is not
     * wrapped in TPFSdkInfo.
     */
    public boolean customEvent(final String name, final String type, final String param) {
        if (!TPFAnalytics.getInstance().isSupportMethod(TPFAnalytics.METHOD_NAME_CUSTOM_EVENT)) {
            return false;
        } else {
            TPFSdk.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    TPFAnalytics.getInstance().customEvent(name, type, param);
                }
            });
            return true;
        }
    }
}
