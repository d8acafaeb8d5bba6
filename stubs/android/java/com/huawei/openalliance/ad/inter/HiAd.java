// Stand-in for Huawei HiAd (ads) set-up: records that it was initialised, serves no ads itself.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {

    /** True once initLog has been called. */
    public static boolean initialised = false;
    /** Last value given to enableUserInfo. */
    public static boolean userInfoEnabled = false;

    private static final HiAd INSTANCE = new HiAd();

    private HiAd() {
    }

    public static HiAd getInstance(Context context) {
        return INSTANCE;
    }

    public void initLog(boolean enable, int level) {
        initialised = true;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}
