/*
 * Event calls reach the handler only after init; before that, eventReport and onGameInfo log and
 * drop them, and loginTrack goes through eventReport. The heartbeat runs on the main looper and
 * reposts itself. Only init ever removes it, and init then posts it again.
 */
package com.telvonix.sdk.module;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.telvonix.sdk.define.TPFSdkInfo;
import com.telvonix.sdk.net.event.TPFEventHandler;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;

/**
 * Static entry to event reporting. init creates the one TPFEventHandler, reports app_start and
 * starts the heartbeat, which also resends the events that failed in transport.
 */
public class TPFEventAgent {
    private static final String TAG = "TPFEvent";
    /**
     * 60 * 1000 = 60000 ms, so the first heartbeat fires one minute after init, and each later one
     * a minute after the previous.
     */
    private static final long HEART_INTERVAL = 60 * 1000;
    private static TPFEventHandler sHandler;
    /**
     * Tied to the main looper, so the heartbeat runs on the UI thread whichever thread called
     * init.
     */
    private static final Handler sHeartHandler = new Handler(Looper.getMainLooper());
    private static final Runnable sHeartTask = new Runnable() {
        @Override
        public void run() {
            // Safe to use sHandler without a check, because the task is only posted from init
            // after sHandler is set.
            sHandler.reportEvent("heart", new TPFSdkInfo());
            sHandler.reportBatchEvent();
            // Reposting itself turns one delayed post into a repeating timer.
            sHeartHandler.postDelayed(this, HEART_INTERVAL);
        }
    };

    public static void init(Activity activity) {
        sHandler = new TPFEventHandler(activity);
        sHandler.reportEvent("app_start", new TPFSdkInfo());
        // Removing first keeps a second init from starting a parallel heartbeat chain; the handler
        // just created replaces the old one.
        sHeartHandler.removeCallbacks(sHeartTask);
        sHeartHandler.postDelayed(sHeartTask, HEART_INTERVAL);
    }

    public static void eventReport(String event, TPFSdkInfo info) {
        if (sHandler == null) {
            TPFLog.d(TAG, "not init, drop event " + event);
            return;
        }
        sHandler.reportEvent(event, info);
    }

    public static void onGameInfo(TPFSdkInfo info) {
        if (sHandler == null) {
            TPFLog.d(TAG, "not init, drop game info");
            return;
        }
        sHandler.onGameInfo(info);
    }

    /**
     * For example, startLoginTrack sends step 1000 and status 1000 as "1000" strings; logId is
     * null until startLoginTrack has run.
     */
    public static void loginTrack(int step, long status, String errCode, String errMsg) {
        TPFSdkInfo info = new TPFSdkInfo();
        info.put("loginStep", String.valueOf(step));
        info.put("statusCode", String.valueOf(status));
        info.put("SdkErrCode", errCode);
        info.put("SdkErrMsg", errMsg);
        info.put("logId", TPFLogin.getInstance().getLogId());
        eventReport("login_track", info);
    }
}
