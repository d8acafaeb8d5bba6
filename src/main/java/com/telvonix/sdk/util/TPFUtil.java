/*
 * Finds whether the current process is the app's main process by matching its pid in
 * ActivityManager's list of running processes.
 */
package com.telvonix.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class TPFUtil {
    /**
     * True when this process's name equals the package name.
     */
    public static boolean isMainProcess(Application application) {
        ActivityManager am = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list is unavailable, the answer is false.
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // Secondary processes of an app are named "package:suffix", so they do not equal
                // the package name.
                return application.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
