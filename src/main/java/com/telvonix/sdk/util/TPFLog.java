/*
 * Passes debug messages through to Android's Log.d unchanged.
 */
package com.telvonix.sdk.util;

import android.util.Log;

public class TPFLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
