/*
 * Unlike the other Unity modules, these methods call TPFEventAgent directly on the calling thread,
 * make no support check, and return true on every path.
 */
package com.telvonix.sdk.unity.module;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.module.TPFEventAgent;

/**
 * Singleton that turns the game's JSON strings into TPFSdkInfo and reports them as events.
 */
public class TPFUnityEvent {
    private static TPFUnityEvent instance = null;

    public static TPFUnityEvent getInstance() {
        if (instance == null) {
            synchronized (TPFUnityEvent.class) {
                if (instance == null) {
                    instance = new TPFUnityEvent();
                }
            }
        }
        return instance;
    }

    private TPFUnityEvent() {

    }

    public boolean submitGameInfo(String param) {
        TPFEventAgent.onGameInfo(new TPFSdkInfo(param));
        return true;
    }

    public boolean customEventReport(String name, String type, String param) {
        // The three arguments are placed under eventId, eventType and eventExtra and reported as
        // "user_event"; the other methods report param parsed as-is.
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("eventId", name);
        info.put("eventType", type);
        info.put("eventExtra", param);
        TPFEventAgent.eventReport("user_event", info);
        return true;
    }

    public boolean coinTradeEventReport(String param) {
        TPFEventAgent.eventReport("coin_trade", new TPFSdkInfo(param));
        return true;
    }

    /**
     * Reported under the event name "item_trade".
     */
    public boolean propTradEvent(String param) {
        TPFEventAgent.eventReport("item_trade", new TPFSdkInfo(param));
        return true;
    }

    public boolean gameTaskEvent(String param) {
        TPFEventAgent.eventReport("game_quest", new TPFSdkInfo(param));
        return true;
    }
}
